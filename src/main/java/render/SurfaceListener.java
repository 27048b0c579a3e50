/*
 * Receives Android Surface lifecycle callbacks: availability, resizing with the new width and
 * height, updates and destruction.
 */
package render;

import android.view.Surface;

public
interface SurfaceListener
{
    void onSurfaceAvailable(Surface surface);
    void onSurfaceSizeChanged(Surface surface, int width, int height);
    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
