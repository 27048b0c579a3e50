// Stand-in for the Flutter embedding's FlutterActivityAndFragmentDelegate (the Flutter engine is not
// served by Maven Central): the engine binding of a host, and the check that the host still lives.
package app.bridge;

import engine.Binding;

public final class HostDelegate {
    public Binding binding;
    public boolean destroyed;

    public void ensureAttached() {
        if (destroyed) {
            throw new IllegalStateException("Cannot execute method on a destroyed FlutterActivityAndFragmentDelegate.");
        }
    }
}
