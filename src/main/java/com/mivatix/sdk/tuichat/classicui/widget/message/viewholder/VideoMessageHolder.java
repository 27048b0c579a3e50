package com.mivatix.sdk.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import com.mivatix.sdk.tuichat.bean.message.VideoMessageBean;
import com.mivatix.sdk.tuichat.component.imagevideobrowse.ImageVideoBrowseAdapter;

/**
 * Holder of a video message in the chat's message list.
 */
public class VideoMessageHolder {

    /**
     * A click on the message's video plays it, or pauses it while it plays, as the browser's video page
     * does.
     */
    public static void onVideoClick(VideoMessageHolder holder, VideoMessageBean bean, View view) {
        ImageVideoBrowseAdapter.onVideoItemClick(null, null, bean, view);
    }
}
