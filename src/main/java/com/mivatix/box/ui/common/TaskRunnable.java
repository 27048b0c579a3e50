/*
 * Wraps a Kotlin Function0 so it can run wherever a Runnable is accepted; run invokes the function
 * and discards its result.
 */
package com.mivatix.box.ui.common;

import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Function0<?> task;

    /**
     * The task is stored as given, so a null one makes run throw NullPointerException.
     */
    public TaskRunnable(int kind, Function0<?> uploadTask) {
        this.kind = kind;
        this.task = uploadTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.invoke();
                return;
            default:
                this.task.invoke();
                return;
        }
    }
}
