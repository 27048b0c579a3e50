// Stand-in for what Flutter's two platform-view controllers (io.flutter.plugin.platform
// PlatformViewsController and PlatformViewsController2) each keep: the platform views by id and
// the accessibility bridge (the Flutter engine is not served by Maven Central).
package io.flutter.plugin.platform;

import android.util.SparseArray;
import android.view.View;

import io.flutter.view.AccessibilityBridge;

public abstract class PlatformViewsHolder implements PlatformViewsAccessibilityDelegate {
    final SparseArray<View> views = new SparseArray<>();
    AccessibilityBridge accessibilityBridge;

    View viewOf(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            throw new IllegalStateException("Unknown platform view id: " + viewId);
        }
        return view;
    }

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
