package com.mivatix.sdk.tuichat;

import android.content.Context;

import com.mivatix.lib.base.utils.Utils;
import com.mivatix.sdk.timcommon.bean.TUIMessageBean;
import com.mivatix.sdk.tuicore.TUICore;

import java.util.Collections;

/**
 * Entry of the chat module; its context is the SDK's Application.
 */
public class TUIChatService {

    public static Context getAppContext() {
        return Utils.getContext();
    }

    /** Tells the chat UI's listeners of the key about a message. */
    public static void notifyMessage(String key, TUIMessageBean messageBean) {
        TUICore.notifyEvent(key, "", Collections.singletonMap("messageBean", messageBean));
    }
}
