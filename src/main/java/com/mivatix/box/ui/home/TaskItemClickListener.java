/*
 * Shares one click listener across five targets: task rows, QR-code and link steps, video playback
 * toggling and chat video browsing. The three Object slots are untyped, and the classId given at
 * construction decides how each is cast before the matching static handler runs.
 */
package com.mivatix.box.ui.home;

import android.view.View;

import com.mivatix.box.model.TaskItemBean;
import com.mivatix.box.model.TaskStepBean;
import com.mivatix.box.ui.store.detail.TaskStepAdapter;
import com.mivatix.box.ui.store.detail.ViewPictureVideoActivity;
import com.mivatix.box.weight.AppVideoView;
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder;
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepLinkBinding;
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepQrCodeBinding;
import com.mivatix.sdk.app.databinding.XsSdkItemViewPictureVideoBinding;
import com.mivatix.sdk.tuichat.bean.message.VideoMessageBean;
import com.mivatix.sdk.tuichat.component.imagevideobrowse.ImageVideoBrowseAdapter;

public final class TaskItemClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick; it must match the kinds of object placed in first, second
     * and third.
     */
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskItemClickListener(Object first, int classId, Object second, Object third) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                TaskAdapter.onRowClick((TaskAdapter) this.first, (BaseViewBindingHolder) this.second, (TaskItemBean) this.third, view);
                return;
            case 1:
                TaskStepAdapter.onQrCodeScanClick((TaskStepAdapter) this.first, (XsSdkItemTaskStepQrCodeBinding) this.second, (TaskStepBean) this.third, view);
                return;
            case 2:
                TaskStepAdapter.onLinkOpenClick((TaskStepAdapter) this.first, (XsSdkItemTaskStepLinkBinding) this.second, (TaskStepBean) this.third, view);
                return;
            // Unlike the other cases, id 3 holds a binding, a video view and the activity, in that
            // order, rather than an adapter, a holder and an item.
            case 3:
                ViewPictureVideoActivity.togglePlayback((XsSdkItemViewPictureVideoBinding) this.first, (AppVideoView) this.second, (ViewPictureVideoActivity) this.third, view);
                return;
            // Every id outside 0 to 3 lands here and expects an ImageVideoBrowseAdapter, its
            // ViewHolder and a VideoMessageBean.
            default:
                ImageVideoBrowseAdapter.onVideoItemClick((ImageVideoBrowseAdapter) this.first, (ImageVideoBrowseAdapter.ViewHolder) this.second, (VideoMessageBean) this.third, view);
                return;
        }
    }
}
