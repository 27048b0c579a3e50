/*
 * Read-only view of a web request: its URI and whether it is for the main frame.
 */
package webview.log;

import android.net.Uri;

public interface WebResourceInfo
{
    Uri getUrl();

    boolean isForMainFrame();
}
