/*
 * Data-binding adapters for EditText that place the cursor and wire editor-action and text-change
 * listeners from layout attributes.
 */
package com.mivatix.lib.base.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BindingEditText {
  public static final BindingEditText INSTANCE = new BindingEditText();

  private BindingEditText() {

  }

  @BindingAdapter({"selectPosition"})
  public static final void addActionListener(EditText editText, int textLength) {
    if (textLength <= editText.getText().length()) {
      editText.setSelection(textLength);
    } else {
      // A position past the text puts the cursor at the text end.
      editText.setSelection(editText.getText().length());
    }
  }

  @BindingAdapter("actionListener")
  public static final void addActionListener(EditText editText, TextView.OnEditorActionListener listener) {
    editText.setOnEditorActionListener(listener);
  }

  @BindingAdapter("addTextChangedListener")
  public static final void addTextChangedListener(EditText editText, TextWatcher watcher) {
    // Each binding adds another watcher rather than replacing the previous one, so repeated
    // bindings stack up and all of them run.
    editText.addTextChangedListener(watcher);
  }

  @BindingAdapter("afterTextChanged")
  public static final void afterTextChanged(EditText editText, Function1<? super String, Unit> action) {
    // Like the watcher above, each binding adds a new anonymous watcher on top of any earlier
    // ones.
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        action.invoke(String.valueOf(text));
      }
    });
  }
}
