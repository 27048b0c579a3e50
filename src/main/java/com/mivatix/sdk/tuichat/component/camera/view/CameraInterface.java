package com.mivatix.sdk.tuichat.component.camera.view;

import android.graphics.Bitmap;

/**
 * The camera of the chat's recorder: the video that it recorded last and that video's first frame.
 */
public class CameraInterface {
    public interface StopRecordCallback {
        void recordResult(String url, Bitmap firstFrame);
    }

    public String videoFileAbsPath;
    public Bitmap videoFirstFrame;

    /** Once recording has stopped, the callback gets the video and its first frame. */
    public static void finishStopRecord(CameraInterface camera, StopRecordCallback callback) {
        if (callback != null) {
            callback.recordResult(camera.videoFileAbsPath, camera.videoFirstFrame);
        }
    }
}
