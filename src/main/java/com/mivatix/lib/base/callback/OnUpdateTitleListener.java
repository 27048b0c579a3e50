/*
 * Callback interface with a single method that hands its implementer a title string.
 */
package com.mivatix.lib.base.callback;

public interface OnUpdateTitleListener {
    void updateTitle(String title);
}
