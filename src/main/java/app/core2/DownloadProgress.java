/*
 * Serializable pair of bytes received and total bytes.
 */
package app.core2;

import java.io.Serializable;

public final class DownloadProgress implements Serializable {
    public long currentBytes;
    public long totalBytes;

    @Override
    public final String toString() {
        // For example, 10 of 100 bytes prints as "Progress{currentBytes=10, totalBytes=100}".
        return "Progress{"
                + "currentBytes=" + currentBytes
                + ", totalBytes=" + totalBytes
                + '}';
    }
}
