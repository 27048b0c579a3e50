package gallery;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import selbera.log.LogUtil;

/** The picker's video helper: thumbnails no larger than maxThumbSize, the size of a video, and results posted on the main thread. */
public final class Compressor {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int maxThumbSize = 480;

    /** The bitmap scaled so that its longer side is maxThumbSize. */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        float scale = (float) maxThumbSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** The bitmap as JPEG bytes; recycle frees the bitmap after. */
    public byte[] toBytes(boolean recycle, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** The video's width and height; 0 where they can't be read. */
    public VideoInfo getVideoInfo(String path) {
        VideoInfo info = new VideoInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            info.width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            LogUtil.debug("video info of " + path + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    /** Where a compression's result goes (a CallbackHolder). */
    public interface ResultCallback {
    }

    public static final class VideoInfo {
        public int width;
        public int height;
        public long fileSize;

        public void print(String prefix) {
            LogUtil.debug(prefix + width + "x" + height + ", " + fileSize + " bytes");
        }
    }
}
