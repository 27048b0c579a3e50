// Stand-in for io.flutter.plugin.editing.TextInputPlugin (the Flutter engine is not served by Maven
// Central): the input method manager and the input connection last handed to it.
package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class TextInputPlugin {
    private final InputMethodManager imm;
    private InputConnection lastInputConnection;

    public TextInputPlugin(InputMethodManager imm) {
        this.imm = imm;
    }

    public InputMethodManager getInputMethodManager() {
        return imm;
    }

    public InputConnection getLastInputConnection() {
        return lastInputConnection;
    }

    public void setLastInputConnection(InputConnection connection) {
        lastInputConnection = connection;
    }
}
