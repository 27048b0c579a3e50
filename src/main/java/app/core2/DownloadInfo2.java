/*
 * Mutable record of a download's URL, path, name and integer state.
 */
package app.core2;

public final class DownloadInfo2 {
    /**
     * The string fields start empty rather than null.
     */
    public String url = "";
    public String path = "";
    public String name = "";
    public int state = 0;
}
