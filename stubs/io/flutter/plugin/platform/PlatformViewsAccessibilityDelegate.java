// Stand-in for io.flutter.plugin.platform.PlatformViewsAccessibilityDelegate (the Flutter engine
// is not served by Maven Central): what the accessibility bridge asks of the platform views.
package io.flutter.plugin.platform;

import android.view.View;

import io.flutter.view.AccessibilityBridge;

public interface PlatformViewsAccessibilityDelegate {
    View getPlatformViewById(int viewId);

    boolean usesVirtualDisplay(int viewId);

    void attachAccessibilityBridge(AccessibilityBridge accessibilityBridge);

    void detachAccessibilityBridge();
}
