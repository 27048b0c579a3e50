package com.mivatix.sdk.tuichat.bean.message;

/**
 * A chat message that carries a video. Its click handlers (VideoMessageHolder.onVideoClick,
 * ImageVideoBrowseAdapter.onVideoItemClick) read no member of it.
 */
public class VideoMessageBean {
}
