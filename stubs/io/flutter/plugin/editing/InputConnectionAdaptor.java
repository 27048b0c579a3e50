// Stand-in for io.flutter.plugin.editing.InputConnectionAdaptor (the Flutter engine is not served by
// Maven Central): an input connection over an editable that moves the caret on arrow keys.
package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

public class InputConnectionAdaptor extends BaseInputConnection {
    public final EditorInfo editorInfo;
    private final Editable editable;

    public InputConnectionAdaptor(View view, EditorInfo editorInfo, Editable editable) {
        super(view, true);
        this.editorInfo = editorInfo;
        this.editable = editable;
    }

    @Override
    public Editable getEditable() {
        return editable;
    }

    /** Moves the caret one character left or right; with shift the selection grows instead. */
    public boolean handleHorizontalMovement(boolean left, boolean shift) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0) {
            return false;
        }
        int caret = Math.max(0, Math.min(editable.length(), end + (left ? -1 : 1)));
        setSelection(shift ? start : caret, caret);
        return true;
    }

    /** Moves the caret to the start or the end of the text; with shift the selection grows instead. */
    public boolean handleVerticalMovement(boolean up, boolean shift) {
        int start = Selection.getSelectionStart(editable);
        if (start < 0) {
            return false;
        }
        int caret = up ? 0 : editable.length();
        setSelection(shift ? start : caret, caret);
        return true;
    }
}
