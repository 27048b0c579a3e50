package com.fc.tjcpl.sdk;

/**
 * Told when the Taojin task page shows, closes or fails to open.
 */
public interface TJListener {
    void onShow();

    void onClose();

    void onError(int code, String message);
}
