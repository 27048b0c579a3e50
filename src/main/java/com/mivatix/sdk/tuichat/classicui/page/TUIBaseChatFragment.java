package com.mivatix.sdk.tuichat.classicui.page;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The chat page's fragment.
 */
public class TUIBaseChatFragment extends Fragment {

    /** A page that the chat was opened for answers with the result and closes. */
    public static void onResult(TUIBaseChatFragment fragment, Object result) {
        Activity activity = fragment.getActivity();
        if (activity != null && result instanceof Intent) {
            activity.setResult(Activity.RESULT_OK, (Intent) result);
            activity.finish();
        }
    }
}
