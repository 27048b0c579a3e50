package image;

import android.graphics.Bitmap;

/** A picture to be saved. */
public final class ImageRequest {
    public Bitmap bitmap;
}
