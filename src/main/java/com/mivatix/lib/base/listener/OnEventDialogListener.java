/*
 * Single-method callback that receives one DialogEventType code as a plain int.
 */
package com.mivatix.lib.base.listener;

public interface OnEventDialogListener {

    void onEventDialog(@DialogEventType int eventType);
}
