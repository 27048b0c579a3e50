// Stand-in for the helper that com.rd PageIndicatorView's manager makes on first use (the page
// indicator library is not on Maven Central).
package app.helpers;

public final class SharedHelper {
}
