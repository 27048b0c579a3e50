package selbera.callbacks;

import android.graphics.Bitmap;
import android.view.View;

/** Told when an image for a view has loaded, or has failed to. */
public interface LoadCallback {
    void onLoaded(String uri, View view, Bitmap loadedImage);

    void onFailed(String uri, View view, String message);
}
