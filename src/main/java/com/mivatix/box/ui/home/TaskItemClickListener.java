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

/**
 * Click listener shared by five handlers; the meaning of first, second and third depends on
 * classId. For 0, 1, 2 and the default, first is the adapter, second the holder or binding, and
 * third the bean. For 3, first is the binding, second the video view and third the activity.
 */
public final class TaskItemClickListener implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * classId is the second argument, placed between first and the other two objects.
     */
    public TaskItemClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.second;
        Object obj2 = this.first;
        Object obj3 = this.third;
        switch (this.classId) {
            case 0:
                TaskAdapter.onRowClick((TaskAdapter) obj2, (BaseViewBindingHolder) obj, (TaskItemBean) obj3, view);
                return;
            case 1:
                TaskStepAdapter.onQrCodeScanClick((TaskStepAdapter) obj2, (XsSdkItemTaskStepQrCodeBinding) obj, (TaskStepBean) obj3, view);
                return;
            case 2:
                TaskStepAdapter.onLinkOpenClick((TaskStepAdapter) obj2, (XsSdkItemTaskStepLinkBinding) obj, (TaskStepBean) obj3, view);
                return;
            case 3:
                ViewPictureVideoActivity.togglePlayback((XsSdkItemViewPictureVideoBinding) obj2, (AppVideoView) obj, (ViewPictureVideoActivity) obj3, view);
                return;
            default:
                ImageVideoBrowseAdapter.onVideoItemClick((ImageVideoBrowseAdapter) obj2, (ImageVideoBrowseAdapter.ViewHolder) obj, (VideoMessageBean) obj3, view);
                return;
        }
    }
}
