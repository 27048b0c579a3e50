package webview.log;

/**
 * Base of the web view's listener interfaces (ConsoleListener); it declares no callback itself.
 */
public interface BaseListener
{
}
