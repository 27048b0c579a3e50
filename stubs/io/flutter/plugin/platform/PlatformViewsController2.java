// Stand-in for io.flutter.plugin.platform.PlatformViewsController2 (the Flutter engine is not
// served by Maven Central): the platform views of the hybrid-composition path, served through
// channelHandler. This app registers no platform-view factory, so a create request fails as it
// does for an unregistered view type; the other requests act on the views held here.
package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;
import platformchannel.ViewCreationRequest;
import platformchannel.ViewTouch;

public class PlatformViewsController2 extends PlatformViewsHolder {
    /** The engine's JNI bridge; null while no engine is attached. */
    public FlutterJNI flutterJNI;

    /** The requests of the hybrid platform-view channel. */
    public final class ChannelHandler {
        public void createPlatformView(ViewCreationRequest request) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
        }

        public void dispose(int viewId) {
            views.remove(viewId);
        }

        public void onTouch(ViewTouch touch) {
            viewOf(touch.viewId);
        }

        public void setDirection(int viewId, int direction) {
            viewOf(viewId).setLayoutDirection(direction);
        }

        public void clearFocus(int viewId) {
            viewOf(viewId).clearFocus();
        }
    }

    public final ChannelHandler channelHandler = new ChannelHandler();
}
