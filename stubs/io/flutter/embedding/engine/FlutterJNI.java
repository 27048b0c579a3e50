// Stand-in for io.flutter.embedding.engine.FlutterJNI (the Flutter engine is not served by Maven
// Central). There is no engine here, so semantics actions and font prefetches go nowhere and are dropped.
package io.flutter.embedding.engine;

import io.flutter.view.AccessibilityBridge;

public class FlutterJNI {
    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        dispatchSemanticsAction(nodeId, action, null);
    }

    public void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action, Object args) {
    }

    /** Loads the system fonts ahead of the first frame; no engine draws here. */
    public void prefetchDefaultFontManager() {
    }

    /** Whether the engine composites through SurfaceControl; never, with no engine. */
    public boolean IsSurfaceControlEnabled() {
        return false;
    }

    /** Makes the JNI bridge for the engine loader. */
    public static class Factory {
    }
}
