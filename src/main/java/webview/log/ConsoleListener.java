/*
 * Marker subtype of BaseListener that adds no methods of its own.
 */
package webview.log;

public interface ConsoleListener extends BaseListener
{
}
