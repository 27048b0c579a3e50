package selbera.web;

/** The web view of an XS page. */
public interface WebViewDelegate {
}
