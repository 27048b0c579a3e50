package com.callator.mivatix.core.data.model;

/** Told when the hall has no page left to go back to, so that the host may close it. */
public interface XSBackPressListener {
    void onExit();
}
