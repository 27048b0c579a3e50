package com.mivatix.sdk.tuichat.component.imagevideobrowse;

import android.view.View;
import android.widget.VideoView;

import com.mivatix.sdk.tuichat.bean.message.VideoMessageBean;

/**
 * Pages of the chat's image and video browser.
 */
public class ImageVideoBrowseAdapter {

    /**
     * A click on a video page plays its video, or pauses it while it plays.
     */
    public static void onVideoItemClick(ImageVideoBrowseAdapter adapter, ViewHolder holder, VideoMessageBean bean, View view) {
        if (view instanceof VideoView) {
            VideoView video = (VideoView) view;
            if (video.isPlaying()) {
                video.pause();
            } else {
                video.start();
            }
        }
    }

    /** Holder of one page of the browser. */
    public static class ViewHolder {
    }
}
