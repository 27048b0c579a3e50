// Stand-in for io.flutter.plugin.platform.PlatformViewsController (the Flutter engine is not
// served by Maven Central): the platform views of the texture and virtual-display path, served
// through channelHandler. This app registers no platform-view factory, so a create request fails
// as it does for an unregistered view type; the other requests act on the views held here.
package io.flutter.plugin.platform;

import android.view.View;

import platformchannel.ViewBufferResized;
import platformchannel.ViewChannelHandler;
import platformchannel.ViewCreationRequest;
import platformchannel.ViewResizeRequest;
import platformchannel.ViewTouch;

public class PlatformViewsController extends PlatformViewsHolder {
    boolean synchronizeToNativeViewHierarchy = true;

    public final ViewChannelHandler channelHandler = new ViewChannelHandler() {
        @Override
        public void createForPlatformViewLayer(ViewCreationRequest request) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
        }

        @Override
        public long createForTextureLayer(ViewCreationRequest request) {
            throw new IllegalStateException("Trying to create a platform view of unregistered type: " + request.viewType);
        }

        @Override
        public void dispose(int viewId) {
            views.remove(viewId);
        }

        @Override
        public void resize(ViewResizeRequest request, ViewBufferResized callback) {
            View view = viewOf(request.viewId);
            float density = view.getResources().getDisplayMetrics().density;
            callback.run((int) Math.round(request.newLogicalWidth * density), (int) Math.round(request.newLogicalHeight * density));
        }

        @Override
        public void offset(int viewId, double top, double left) {
            View view = viewOf(viewId);
            view.setTranslationX((float) left);
            view.setTranslationY((float) top);
        }

        @Override
        public void onTouch(ViewTouch touch) {
            viewOf(touch.viewId);
        }

        @Override
        public void setDirection(int viewId, int direction) {
            viewOf(viewId).setLayoutDirection(direction);
        }

        @Override
        public void clearFocus(int viewId) {
            viewOf(viewId).clearFocus();
        }

        @Override
        public void synchronizeToNativeViewHierarchy(boolean yes) {
            synchronizeToNativeViewHierarchy = yes;
        }
    };
}
