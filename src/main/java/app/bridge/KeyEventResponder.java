package app.bridge;

/**
 * Told once whether the framework handled a key event.
 */
public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}
