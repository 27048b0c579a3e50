package com.callator.mivatix.core.data.model;

/**
 * Told when the XS task hall is shown, closed, or fails to open.
 */
public interface XSListener {
    void onShow();

    void onClose();

    void onError(int code, String message);
}
