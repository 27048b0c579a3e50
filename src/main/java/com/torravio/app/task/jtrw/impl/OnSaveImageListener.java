package com.torravio.app.task.jtrw.impl;

/**
 * Told where a saved picture went, or why it was not saved.
 */
public interface OnSaveImageListener {
    void onSaveSuccess(String path);

    void onSaveFailure(String msg);
}
