package com.mivatix.box.weight;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 视频播放控件：系统 VideoView 加一个返回按钮。
 * 状态值：0 未开始，1 准备中，2 播放中，5 暂停，6 播放完成，7 出错。
 */
public class AppVideoView extends FrameLayout {
    private static final int CURRENT_STATE_NORMAL = 0;
    private static final int CURRENT_STATE_PREPARING = 1;
    private static final int CURRENT_STATE_PLAYING = 2;
    private static final int CURRENT_STATE_PAUSE = 5;
    private static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    private static final int CURRENT_STATE_ERROR = 7;

    private final VideoView videoView;
    private final ImageView backButton;
    private int currentState = CURRENT_STATE_NORMAL;
    private String url;
    // Kept for the caller's bookkeeping; this player has no list manager or full-screen mode that
    // reads them.
    private String playTag = "";
    private int playPosition = -1;
    private boolean lockLand;

    public AppVideoView(@NonNull Context context) {
        this(context, null);
    }

    public AppVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backButton.setColorFilter(0xFFFFFFFF);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        videoView.setOnPreparedListener(mp -> currentState = CURRENT_STATE_PLAYING);
        videoView.setOnCompletionListener(mp -> {
            if (currentState != CURRENT_STATE_ERROR) currentState = CURRENT_STATE_AUTO_COMPLETE;
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            currentState = CURRENT_STATE_ERROR;
            return false;
        });
    }

    /**
     * This player has no full-screen mode, so there is no full-screen button.
     */
    @Nullable
    public View getFullscreenButton() {
        return null;
    }

    @NonNull
    public View getBackButton() {
        return backButton;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Keeps the url; nothing is loaded until startPlayLogic. Caching and headers are not
     * supported by the system player.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, @Nullable File cachePath,
                             @Nullable Map<String, String> mapHeadData, String title) {
        this.url = url;
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void startPlayLogic() {
        if (url == null) return;
        currentState = CURRENT_STATE_PREPARING;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            currentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (currentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            currentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        videoView.stopPlayback();
        currentState = CURRENT_STATE_NORMAL;
    }
}
