// Stand-in for the key-data sender of the Flutter embedding's KeyEmbedderResponder (the Flutter
// engine is not served by Maven Central): sends one key event to the framework.
package app.bridge;

public interface KeyEventDispatcher {
    void dispatch(boolean isDown, Long physicalKey, long logicalKey, long timestamp);
}
