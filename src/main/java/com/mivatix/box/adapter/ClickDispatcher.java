/*
 * Routes a click to one of eighteen static handlers in adapters, activities, dialogs and chat
 * message holders, chosen by an integer code fixed at construction. Each case casts the stored
 * target and argument to the types its handler expects and passes them on with the clicked view.
 * The code value alone decides which cast happens. Any code outside 0 to 17 falls to the default
 * branch, which treats the argument as a RecyclerView holder and clicks its item view.
 */
package com.mivatix.box.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import com.mivatix.box.model.BannerBean;
import com.mivatix.box.model.PublishTaskBean;
import com.mivatix.box.model.TaskImageBean;
import com.mivatix.box.model.TaskItemBean;
import com.mivatix.box.ui.appeal.AppealOrderChatActivity;
import com.mivatix.box.ui.appeal.AppealRejectEditActivity;
import com.mivatix.box.ui.hall.SearchTaskActivity;
import com.mivatix.box.ui.home.BannerAdapter;
import com.mivatix.box.ui.store.detail.AbandonTaskDialog;
import com.mivatix.box.ui.store.detail.AppealRejectOrderDialog;
import com.mivatix.box.ui.store.detail.TaskCommentActivity;
import com.mivatix.box.ui.store.detail.TaskDetailActivity;
import com.mivatix.box.ui.store.detail.TaskFeedbackActivity;
import com.mivatix.box.ui.store.detail.TaskRejectPictureAdapter;
import com.mivatix.box.ui.store.detail.TaskStepAdapter;
import com.mivatix.box.ui.store.publish.CancelOrderAdapter;
import com.mivatix.box.ui.store.publish.OrderAdapter;
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder;
import com.mivatix.sdk.app.databinding.XsSdkActivityAppealOrderChatBinding;
import com.mivatix.sdk.app.databinding.XsSdkActivityAppealRejectEditBinding;
import com.mivatix.sdk.app.databinding.XsSdkActivitySearchTaskBinding;
import com.mivatix.sdk.app.databinding.XsSdkActivityTaskCommentBinding;
import com.mivatix.sdk.app.databinding.XsSdkActivityTaskFeedbackBinding;
import com.mivatix.sdk.app.databinding.XsSdkDialogAbandonTaskBinding;
import com.mivatix.sdk.app.databinding.XsSdkDialogAppealRejectOrderBinding;
import com.mivatix.sdk.tuichat.bean.message.TextMessageBean;
import com.mivatix.sdk.tuichat.bean.message.VideoMessageBean;
import com.mivatix.sdk.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.mivatix.sdk.tuichat.classicui.widget.message.viewholder.VideoMessageHolder;

/**
 * One instance is built per listener site, so this single class serves every handler without a
 * separate listener type for each. The fields are final, so a dispatcher cannot be retargeted
 * after it is attached.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch case and must match the kinds of target and argument. A mismatch surfaces
     * as a ClassCastException only when the view is clicked, not when the listener is created.
     */
    public final int type;
    /**
     * First object passed to the handler. Depending on the case it is the owning adapter,
     * activity, holder, binding or a plain view.
     */
    public final Object target;
    /**
     * Second object passed to the handler, such as the bound item bean, a view holder, the owning
     * activity or a callback.
     */
    public final Object argument;

    public ClickDispatcher(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The order of the two stored objects differs per case. In cases 3, 4, 5, 7, 8 and 9 the
        // target is the view binding and the argument is its owner, while in case 11 the activity
        // comes first and the binding second.
        switch (this.type) {
            case 0: TaskImageAdapter.previewImageItem((TaskImageAdapter) this.target, (BaseViewBindingHolder) this.argument, view); break;
            case 1: TaskImageAdapter.deleteImageItem((TaskImageAdapter) this.target, (TaskImageBean) this.argument, view); break;
            case 2: AppealOrderChatActivity.onTaskInfoClick((AppealOrderChatActivity) this.target, (PublishTaskBean) this.argument, view); break;
            case 3: AppealOrderChatActivity.onEditRejectClick((XsSdkActivityAppealOrderChatBinding) this.target, (AppealOrderChatActivity) this.argument, view); break;
            case 4: AppealRejectEditActivity.onSendClick((XsSdkActivityAppealRejectEditBinding) this.target, (AppealRejectEditActivity) this.argument, view); break;
            case 5: SearchTaskActivity.onSearchClick((XsSdkActivitySearchTaskBinding) this.target, (SearchTaskActivity) this.argument, view); break;
            case 6: BannerAdapter.onImageClick((ImageView) this.target, (BannerBean) this.argument, view); break;
            case 7: AbandonTaskDialog.onAbandonClick((XsSdkDialogAbandonTaskBinding) this.target, (AbandonTaskDialog) this.argument, view); break;
            case 8: AppealRejectOrderDialog.onSubmitClick((XsSdkDialogAppealRejectOrderBinding) this.target, (AppealRejectOrderDialog) this.argument, view); break;
            case 9: TaskCommentActivity.onPublishClick((XsSdkActivityTaskCommentBinding) this.target, (TaskCommentActivity) this.argument, view); break;
            // Here the target is a bare View and the argument a Kotlin Function0, so the handler
            // receives a callback rather than a bean or holder.
            case 10: TaskDetailActivity.onGuideClick((View) this.target, (Function0) this.argument, view); break;
            case 11: TaskFeedbackActivity.onCommitClick((TaskFeedbackActivity) this.target, (XsSdkActivityTaskFeedbackBinding) this.argument, view); break;
            case 12: TaskRejectPictureAdapter.onPictureClick((TaskRejectPictureAdapter) this.target, (BaseViewBindingHolder) this.argument, view); break;
            case 13: TaskStepAdapter.onParentChildTaskClick((TaskStepAdapter) this.target, (TaskItemBean) this.argument, view); break;
            case 14: CancelOrderAdapter.onItemClick((CancelOrderAdapter) this.target, (BaseViewBindingHolder) this.argument, view); break;
            case 15: OrderAdapter.onRootClick((OrderAdapter) this.target, (BaseViewBindingHolder) this.argument, view); break;
            case 16: TextMessageHolder.onTextClick((TextMessageHolder) this.target, (TextMessageBean) this.argument, view); break;
            case 17: VideoMessageHolder.onVideoClick((VideoMessageHolder) this.target, (VideoMessageBean) this.argument, view); break;
            // The banner adapter's own item listener (a private lambda of the library) hands the click on.
            default: ((RecyclerView.ViewHolder) this.argument).itemView.performClick(); break;
        }
    }
}
