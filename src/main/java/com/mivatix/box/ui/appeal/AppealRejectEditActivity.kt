/*
 * Lets the user rewrite the reason for an existing appeal and attach pictures or videos, then
 * submits it through RejectEditChatVM. jump opens the screen with four extras, and initView reads
 * them back under the same keys and copies the ids into the view model's LiveData. Picked media
 * goes from the image picker fragment into the grid adapter. On send, the trimmed text and the
 * adapter's image and video lists go to uploadImageAndAppeal. The screen closes as soon as
 * appealSubmitBean emits.
 */
package com.mivatix.box.ui.appeal

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mivatix.box.adapter.TaskImageAdapter
import com.mivatix.box.model.TaskImageBean
import com.mivatix.box.ui.me.ImagePickerFragment
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityAppealRejectEditBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskImageAddBinding

class AppealRejectEditActivity : BaseVMActivity<RejectEditChatVM, XsSdkActivityAppealRejectEditBinding>(), ImagePickerFragment.IImageChooseResult {
    var appealId: String? = null
    var acceptId: String? = null
    /**
     * Combined with a null taskId, this flag switches the title, hint and input placeholder to the
     * alternative wording.
     */
    var isPublishUser: Boolean = false
    var taskId: String? = null

    override val mViewModel: RejectEditChatVM by viewModels()

    private val imagePickerFragment = ImagePickerFragment()
    /**
     * Created lazily on first use in initView. The anonymous subclass only restyles the background
     * of the add tile.
     */
    private val imageAdapter by lazy {
        object : TaskImageAdapter("h,1:1", 6, true) {
            override fun setAddItemStyle(binding: XsSdkItemTaskImageAddBinding, bean: TaskImageBean) {
                binding.ivBg.setBackgroundResource(R.drawable.xs_sdk_bg_ffff_c8)
            }
        }
    }


    companion object {
        fun jump (
            context: Context,
            appealId: String?,
            acceptId: String?,
            isPublishUser: Boolean,
            taskId: String?,
        ) {
            // These map keys must match the extra names read in initView. A mismatched key arrives
            // as null, or as false for isPublishUser.
            PageUtils.jumpPage(context, "/app/page/store/AppealRejectEditActivity", mapOf(
                "appealId" to appealId,
                "acceptId" to acceptId,
                "isPublishUser" to isPublishUser,
                "taskId" to taskId
            ))
        }

        @JvmStatic
        fun onSendClick(binding: XsSdkActivityAppealRejectEditBinding, activity: AppealRejectEditActivity, v: View?) {
            val reason = binding.etReject.text.toString().trim()
            // This check is the real guard against a blank reason. tvSend's selected state only
            // changes its look and does not block clicks.
            if(reason.isEmpty()){
                ToastUtil.showToast("请输入您的理由")
                return
            }
            // The adapter's lists are read at click time, so they contain every item picked up to
            // that moment.
            activity.mViewModel.uploadImageAndAppeal(reason, activity.imageAdapter.imageList, activity.imageAdapter.videoList)
        }

        /**
         * Any emitted value, including null, closes the screen. The state argument itself is never
         * inspected.
         */
        @JvmStatic
        fun onStateChanged(activity: AppealRejectEditActivity, state: Int?) = activity.finish()
    }

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_appeal_reject_edit

    override fun hideLoading() {
        super.hideLoading()
        // The loading view is hidden with invisible rather than gone. This pairs with showLoading
        // so the overlay follows the base class's loading state.
        mBinding.loading.invisible()
    }

    override fun initView() {
        val intent = intent
        appealId = intent.getStringExtra("appealId")
        acceptId = intent.getStringExtra("acceptId")
        isPublishUser = intent.getBooleanExtra("isPublishUser", false)
        taskId = intent.getStringExtra("taskId")
        // The view model reads appealIdBean and acceptIdBean when it builds the request, so they
        // must be set before any send.
        mViewModel.appealIdBean.value = appealId
        mViewModel.acceptIdBean.value = acceptId
        mViewModel.taskIdBean.value = taskId
        registerLoadingEvent()

        // The same test picks the texts here and in the next two blocks. For example, a publishing
        // user with no taskId gets the first text in all three places, and everyone else gets the
        // second.
        mBinding.toolbar.setTitle(if (taskId == null && isPublishUser) "修改驳回理由" else "修改申诉理由")

        mBinding.tvHint.text = if (taskId == null && isPublishUser) {
            "只能发送一条驳回信息，请完整描述您的驳回理由，便于客服快速处理。"
        } else {
            "只能发送一条申诉信息，请完整描述您的申诉理由，便于客服快速处理。"
        }

        mBinding.etReject.hint = if (taskId == null && isPublishUser) {
            "填写您的驳回理由"
        } else {
            "填写您的申诉理由"
        }

        imagePickerFragment.needCrop = false
        // The picker is added without a container so it can return results through
        // IImageChooseResult. commitAllowingStateLoss avoids an exception if the state has already
        // been saved.
        supportFragmentManager.beginTransaction().add(imagePickerFragment, ImagePickerFragment::class.java.name).commitAllowingStateLoss()
        imageAdapter.onClickListener = object : TaskImageAdapter.OnClickListener {
            override fun onClickAdd() {
                imagePickerFragment.showChooseAvatarDialog(true)
            }
        }
        mBinding.etReject.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, input of only spaces trims to empty and leaves the send button
                // unselected.
                mBinding.tvSend.isSelected = !s?.toString()?.trim().isNullOrEmpty()
            }
        })
        mBinding.rvImage.adapter = imageAdapter
        // With the animator removed, added items appear without item animations.
        mBinding.rvImage.itemAnimator = null
        mBinding.rvImage.layoutManager = GridLayoutManager(this, 4)
        imageAdapter.setListForSelect()
        mBinding.tvSend.setOnClickListener { onSendClick(mBinding, this, it) }
    }

    /**
     * Picker errors are ignored, so the grid simply stays unchanged.
     */
    override fun onChooseError() {
    }

    override fun onChooseResult(url: String?) {
        // A null url is dropped. Images and videos differ only in the third flag, false here and
        // true for videos.
        url?.let { imageAdapter.addData(TaskImageBean(it, true, false)) }
    }

    override fun onChooseVideoResult(url: String?) {
        url?.let { imageAdapter.addData(TaskImageBean(it, true, true)) }
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.appealSubmitBean.observe(this) { onStateChanged(this, it) }
    }
}
