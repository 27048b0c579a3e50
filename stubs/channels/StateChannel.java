// Stand-in for the Flutter embedding's LifecycleChannel (the Flutter engine is not served by Maven
// Central): keeps the last lifecycle state and window focus that the host reported.
package channels;

public final class StateChannel {
    public String state;
    public boolean focused;

    public void sendState(String state, boolean hasFocus) {
        this.state = state;
        this.focused = hasFocus;
    }
}
