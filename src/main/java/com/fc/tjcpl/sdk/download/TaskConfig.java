package com.fc.tjcpl.sdk.download;

import android.content.Context;

/** The download manager's settings: the context whose storage the files go to. */
public class TaskConfig {
    public final Options options;

    public TaskConfig(Context context) {
        this.options = new Options(context.getApplicationContext());
    }

    public static class Options {
        public final Context context;

        Options(Context context) {
            this.context = context;
        }
    }
}
