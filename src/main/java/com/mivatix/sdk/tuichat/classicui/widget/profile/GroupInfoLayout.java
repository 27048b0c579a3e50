package com.mivatix.sdk.tuichat.classicui.widget.profile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

/**
 * The chat kit's group profile; the photo picked for the group comes back here.
 */
public class GroupInfoLayout extends LinearLayout {
    public Uri groupPhoto;

    public GroupInfoLayout(Context context) {
        super(context);
    }

    public static void chooseGroupPhoto$lambda$11(GroupInfoLayout layout, ActivityResult result) {
        // A cancelled pick keeps the photo shown before.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            layout.groupPhoto = result.getData().getData();
        }
    }
}
