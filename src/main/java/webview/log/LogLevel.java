/*
 * Five console message levels; their ordinals follow the declaration order.
 */
package webview.log;

public enum LogLevel
{
    TIP,
    LOG,
    WARNING,
    ERROR,
    DEBUG
}
