package com.mivatix.sdk.timcommon.component.face;

import android.text.SpannableStringBuilder;

/**
 * Emoji text of chat messages. The SDK ships no emoji set, so no "[name]" code is replaced by a
 * picture and the text comes back as it was given.
 */
public final class FaceManager {
    private FaceManager() {
    }

    public static CharSequence emojiJudge(CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
