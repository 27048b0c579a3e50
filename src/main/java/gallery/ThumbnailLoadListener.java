/*
 * Callback for plain thumbnail loads that shows a non-null loaded bitmap in the stored ImageView.
 * Failures are ignored and the adapter argument is not kept.
 */
package gallery;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import selbera.callbacks.LoadCallback;

public class ThumbnailLoadListener implements LoadCallback {

    public final ImageView imageView;

    public ThumbnailLoadListener(AlbumAdapter albumAdapter, ImageView imageView) {

        this.imageView = imageView;
    }

    @Override
    public void onLoaded(String uri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onFailed(String uri, View view, String message) {

    }
}
