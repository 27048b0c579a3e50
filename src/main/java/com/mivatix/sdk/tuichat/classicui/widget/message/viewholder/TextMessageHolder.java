package com.mivatix.sdk.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.mivatix.sdk.tuichat.bean.message.TextMessageBean;

/**
 * Holder of a text message in the chat's message list.
 */
public class TextMessageHolder {

    /**
     * A click on the message's text opens the message's menu, as a long press does.
     */
    public static void onTextClick(TextMessageHolder holder, TextMessageBean bean, View view) {
        view.performLongClick();
    }
}
