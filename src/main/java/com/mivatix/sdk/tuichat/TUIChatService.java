package com.mivatix.sdk.tuichat;

import android.content.Context;

import com.mivatix.lib.base.utils.Utils;

/**
 * Entry of the chat module; its context is the SDK's Application.
 */
public class TUIChatService {

    public static Context getAppContext() {
        return Utils.getContext();
    }
}
