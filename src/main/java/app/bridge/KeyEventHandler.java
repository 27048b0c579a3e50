/*
 * Declares a single callback that takes a key event together with a QikuOaidProvider.
 */
package app.bridge;

import android.view.KeyEvent;

public interface KeyEventHandler {
    void handleKeyEvent(KeyEvent kE, QikuOaidProvider oaidProv);
}
