package image;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;

import app.util.AppUtils2;

/**
 * Saves pictures into the gallery and tells handler: message 1 on start, 0 with the saved URI,
 * 2 with the error.
 */
public final class ImageSaver {
    public Handler handler;

    public static String saveImage(ImageSaver saver, Context context, ImageRequest request) throws IOException {
        try {
            return AppUtils2.saveBitmapToGallery(context, request.bitmap);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
