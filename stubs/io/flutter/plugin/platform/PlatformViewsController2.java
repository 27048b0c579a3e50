// Stand-in for io.flutter.plugin.platform.PlatformViewsController2 (the Flutter engine is not
// served by Maven Central): the platform views of the hybrid-composition path, served through
// channelHandler. This app registers no platform-view factory, so a create request fails as it
// does for an unregistered view type; the other requests act on the views held here.
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;
import platformchannel.ViewCreationRequest;
import platformchannel.ViewTouch;

public class PlatformViewsController2 implements PlatformViewsAccessibilityDelegate {
    final SparseArray<View> views = new SparseArray<>();
    AccessibilityBridge accessibilityBridge;
    /** The engine's JNI bridge; null while no engine is attached. */
    public FlutterJNI flutterJNI;

    View viewOf(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            throw new IllegalStateException("Unknown platform view id: " + viewId);
        }
        return view;
    }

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

    @Override
    public View getPlatformViewById(int viewId) {
        return views.get(viewId);
    }

    @Override
    public boolean usesVirtualDisplay(int viewId) {
        return false;
    }

    @Override
    public void attachAccessibilityBridge(AccessibilityBridge accessibilityBridge) {
        this.accessibilityBridge = accessibilityBridge;
    }

    @Override
    public void detachAccessibilityBridge() {
        accessibilityBridge = null;
    }
}
