// Stand-in for the video transcoder that the XS SDK's picker calls (a re-encoder over the device's codecs; no
// served package does that work here, and Robolectric has no codecs): it says that it can't, and the caller
// keeps the original file, as it does when a compression fails.
package selbera.compress;

import android.content.Context;

import java.io.IOException;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static VideoCompressor with(Context context) {
        return new VideoCompressor();
    }

    /** Would write the video at path into dir at width x height (0: as it is) and bitrate, and return the new file. */
    public String compress(String path, String dir, int width, int height, int bitrate) throws IOException {
        throw new IOException("no video encoder here: " + path + " stays as it is");
    }
}
