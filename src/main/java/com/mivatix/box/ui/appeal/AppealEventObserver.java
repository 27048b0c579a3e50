/*
 * Acts as one LiveData observer class for many owners. The selector fixed at construction decides
 * which static handler receives the target and each emitted value. In every case both the target
 * and the value are cast to that handler's types, so a wrong selector, target or LiveData type is
 * not caught when the observer is built. It fails with ClassCastException on the first emission
 * instead.
 */
package com.mivatix.box.ui.appeal;

import androidx.lifecycle.Observer;

import com.mivatix.box.model.AppealChatBean;
import com.mivatix.box.model.ServiceConfig;
import com.mivatix.box.ui.me.ContactUsActivity;
import com.mivatix.box.ui.store.detail.AbandonTaskDialog;
import com.mivatix.box.ui.store.detail.AppealRejectOrderDialog;
import com.mivatix.box.ui.store.detail.CommitTaskDialog;
import com.mivatix.box.utils.RedDotProvider;
import com.mivatix.lib.base.base.BaseVMDialogFragment;
import com.mivatix.lib.base.base.BaseVMDialogTransFragment;
import com.mivatix.lib.base.base.BaseVMFragment;
import com.mivatix.lib.base.base.BaseVMScrollDialogFragment;
import com.mivatix.lib.base.extensions.LifecycleExtKt;
import com.mivatix.lib.base.livedata.ActivityEvent;
import com.mivatix.lib.base.livedata.MessageEvent;
import com.mivatix.lib.base.livedata.StatusEvent;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// One observer class shared by many owners; selector picks the handler for the target.
public final class AppealEventObserver implements Observer {
    /**
     * The expected type of target depends entirely on selector. Both fields are final, so an
     * observer cannot be reused for a different handler.
     */
    public final int selector;
    public final Object target;

    public AppealEventObserver(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // For example, selector 2 expects an AppealRejectEditActivity target and Integer values.
        // Attached to a LiveData of String, it would throw here on the first change. A null value
        // passes every cast and reaches the handler as null.
        switch (this.selector) {
            case 0:
                AppealChatMemberActivity.onMembersChanged((AppealChatMemberActivity) this.target, (List) obj);
                return;
            case 1:
                AppealOrderChatActivity.onAppealChatChanged((AppealOrderChatActivity) this.target, (AppealChatBean) obj);
                return;
            case 2:
                AppealRejectEditActivity.onStateChanged((AppealRejectEditActivity) this.target, (Integer) obj);
                return;
            case 3:
                ContactUsActivity.onServiceConfigChanged((ContactUsActivity) this.target, (ServiceConfig) obj);
                return;
            case 4:
                AbandonTaskDialog.onAbandonResult((AbandonTaskDialog) this.target, (Boolean) obj);
                return;
            case 5:
                AppealRejectOrderDialog.onRejectResult((AppealRejectOrderDialog) this.target, (Boolean) obj);
                return;
            case 6:
                CommitTaskDialog.onCommitResult((CommitTaskDialog) this.target, (Boolean) obj);
                return;
            case 7:
                // The target must be a Function0 here, even though the handler belongs to
                // RedDotProvider.
                RedDotProvider.onRedDotChanged((Function0) this.target, (Map) obj);
                return;
            case 8:
                BaseVMDialogFragment.onLoadingChanged((BaseVMDialogFragment) this.target, (Boolean) obj);
                return;
            case 9:
                BaseVMDialogTransFragment.onLoadingChanged((BaseVMDialogTransFragment) this.target, (Boolean) obj);
                return;
            case 10:
                BaseVMFragment.onLoadingChanged((BaseVMFragment) this.target, (Boolean) obj);
                return;
            case 11:
                BaseVMScrollDialogFragment.onLoadingChanged((BaseVMScrollDialogFragment) this.target, (Boolean) obj);
                return;
            case 12:
                // This is the only case that passes the value without a cast, so the Function1
                // target receives whatever the LiveData emits.
                LifecycleExtKt.onObserved((Function1) this.target, obj);
                return;
            case 13:
                ActivityEvent.dispatchMessage((ActivityEvent.MessageObserver) this.target, (Integer) obj);
                return;
            case 14:
                MessageEvent.dispatchMessage((MessageEvent.MessageObserver) this.target, (String) obj);
                return;
            // Every selector outside 0 to 14, negatives included, ends here. A mistyped selector
            // then fails on the StatusObserver cast instead of being silently ignored.
            default:
                StatusEvent.dispatchStatus((StatusEvent.StatusObserver) this.target, (Integer) obj);
                return;
        }
    }
}
