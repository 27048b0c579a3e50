package com.mivatix.box.ui.common;

import upload.UploadTask;
import com.mivatix.lib.base.utils.ExtFunctionKt;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final UploadTask task;

    public TaskRunnable(int kind, UploadTask uploadTask) {
        this.kind = kind;
        this.task = uploadTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                UploadFileUtil$uploadFile$1.runSuccess(this.task);
                return;
            default:
                ExtFunctionKt.invokeAction(this.task);
                return;
        }
    }
}
