// Stand-in for io.flutter.view.AccessibilityBridge (the Flutter engine is not served by Maven
// Central): only the type of the semantics actions sent to the engine.
package io.flutter.view;

public final class AccessibilityBridge {
    /** A semantics action sent to the engine. */
    public enum Action {
    }
}
