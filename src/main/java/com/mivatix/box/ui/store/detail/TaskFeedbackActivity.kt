/*
 * Collects a feedback report for a task and submits it through TaskFeedbackViewModel: a reason
 * picked from a list, a trimmed description and uploaded screenshots. initView wires the adapters,
 * adds the image picker fragment and finally requests the reason options. The loaded options and
 * the submit result come back through LiveData observed in startObserve. Every input change
 * re-runs check() to recolor the commit button, while onCommitClick repeats the same rules with a
 * prompt for each failed rule before sending. The companion helpers forward to the private
 * handlers so they can be called with an explicit activity.
 */
package com.mivatix.box.ui.store.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivatix.box.adapter.TaskImageAdapter
import com.mivatix.box.model.CommonDictBean
import com.mivatix.box.model.TaskImageBean
import com.mivatix.box.request.TaskFeedbackRequestBody
import com.mivatix.box.ui.common.UploadFileUtil
import com.mivatix.box.ui.me.ImagePickerFragment
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityTaskFeedbackBinding

class TaskFeedbackActivity :
    BaseVMActivity<TaskFeedbackViewModel, XsSdkActivityTaskFeedbackBinding>(),
    ImagePickerFragment.IImageChooseResult {


    /**
     * Read from the "id" extra in initView. It stays null if the extra is missing and is sent as
     * is.
     */
    var taskId: String? = null

    companion object {
        fun jump(context: Context, id: String?) {
            PageUtils.jumpPage(context, "/app/page/store/TaskFeedbackActivity", mapOf("id" to id))
        }

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$2")
        fun onReasonOptions(activity: TaskFeedbackActivity, list: List<CommonDictBean>?) = activity.onReasonOptionsLoaded(list)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$5")
        fun onFeedbackSuccess(activity: TaskFeedbackActivity, success: Boolean?) = activity.onFeedbackSucceeded(success)

        @JvmStatic
        fun onCommitClick(activity: TaskFeedbackActivity, binding: XsSdkActivityTaskFeedbackBinding, v: View) = activity.onCommitClick(binding, v)
    }

    private val reasonAdapter: TaskFeedbackReasonAdapter = TaskFeedbackReasonAdapter()
    private val imageAdapter = TaskImageAdapter("h,1:1", 6)
    private val imagePickerFragment = ImagePickerFragment()


    override val mViewModel: TaskFeedbackViewModel by viewModels()

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_task_feedback

    // Commit is allowed with a reason, a description of at least 15 characters and a screenshot
    private fun check(mBinding: XsSdkActivityTaskFeedbackBinding): Boolean {
        if (reasonAdapter.currentItem == null) return false
        val str = mBinding.etDesc.text.toString().trim()
        if (TextUtils.isEmpty(str) || str.length < 15) return false
        // The screenshot rule needs more than one adapter item, so an adapter holding a single
        // item counts as no screenshot. Example: a 14-character text padded with spaces trims to
        // 14 and fails the earlier rule.
        return imageAdapter.itemCount > 1
    }

    /**
     * Rules run in the same order as check(), so the first unmet one decides which prompt is
     * shown.
     */
    private fun onCommitClick(mBinding: XsSdkActivityTaskFeedbackBinding, v: View) {
        val item = reasonAdapter.currentItem
        if (item == null) {
            ToastUtil.showToast("请选择您的反馈原因")
            return
        }
        val str = mBinding.etDesc.text.toString().trim()
        if (TextUtils.isEmpty(str) || str.length < 15) {
            ToastUtil.showToast("请填写您的反馈理由15~100字")
            return
        }
        if (imageAdapter.itemCount <= 1) {
            ToastUtil.showToast("请上传您的证据截图")
            return
        }
        // The repeat-click guard runs only after validation, so taps on an incomplete form still
        // show their prompt.
        if (DontRepeateClickUtilStrict.cantClick()) return
        val list = imageAdapter.imageList
        mViewModel.feedback(
            TaskFeedbackRequestBody(
                taskId,
                item.dictValue,
                item.dictLabel, str, list
            )
        )
    }

    /**
     * Red when check() passes and gray otherwise. Called after reason clicks, text edits, image
     * deletion and each successful upload.
     */
    fun setCommitButtonColor(mBinding: XsSdkActivityTaskFeedbackBinding) {
        if (check(mBinding)) {
            mBinding.tvCommit.setSolid(Color.parseColor("#FFFE1C49"))
        } else {
            mBinding.tvCommit.setSolid(Color.parseColor("#FFCDCDCD"))
        }
        mBinding.tvCommit.postInvalidate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        taskId = intent.getStringExtra("id")
        registerLoadingEvent()
        // Cropping is turned off before the picker fragment is added. The fragment is added by tag
        // without a container view.
        imagePickerFragment.needCrop = false
        supportFragmentManager.beginTransaction()
            .add(imagePickerFragment, ImagePickerFragment::class.java.name).commitAllowingStateLoss()

        mBinding.rvReason.layoutManager = LinearLayoutManager(mBinding.root.context)
        mBinding.rvReason.itemAnimator = null
        mBinding.rvReason.adapter = reasonAdapter
        reasonAdapter.setListener(object : TaskFeedbackReasonAdapter.Listener {
            override fun onClick() {
                setCommitButtonColor(mBinding)
            }

        })
        mBinding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the untrimmed length, while check() measures the trimmed text.
                mBinding.tvWordCount.text = "${mBinding.etDesc.text?.length ?: 0}/100"
                setCommitButtonColor(mBinding)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.rvScreenshot.layoutManager = GridLayoutManager(mBinding.root.context, 3)
        mBinding.rvScreenshot.adapter = imageAdapter
        imageAdapter.onClickListener = object : TaskImageAdapter.OnClickListener {
            override fun onClickAdd() {
                imagePickerFragment.showChooseAvatarDialog()
            }

        }
        imageAdapter.onDeleteListener = object : TaskImageAdapter.OnDeleteListener {
            override fun onDelete() {
                setCommitButtonColor(mBinding)
            }

        }

        imageAdapter.setListForSelect()


        mBinding.tvCommit.setOnClickListener { onCommitClick(mBinding, it) }

        // Requested last, after reasonAdapter is attached, so the loaded options can be shown in
        // it.
        mViewModel.feedbackOptions()
    }

    override fun onChooseError() {
    }

    /**
     * Uploads the chosen file. A non-null result is appended as a new image and the button color
     * is refreshed either way on success, while a failure shows the returned message.
     */
    override fun onChooseResult(path: String?) {
        UploadFileUtil.uploadToken(path, {
            hideLoading()
            if (it != null) {
                imageAdapter.addData(TaskImageBean(it, false, false))
            }
            setCommitButtonColor(mBinding)
        }, {
            ToastUtil.showToast(it)
            hideLoading()
        })
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    override fun startObserve() {
        super.startObserve()
        // Each LiveData gets its own TaskFeedbackObserver built with this activity and a distinct
        // index.
        mViewModel.feedbackReasonOptions.observe(this, TaskFeedbackObserver(this, 0))
        mViewModel.feedbackSuccess.observe(this, TaskFeedbackObserver(this, 1))
    }

    private fun onReasonOptionsLoaded(it: List<CommonDictBean>?) {
        reasonAdapter.setList(it)
        // The nsv view is made visible only after options arrive, even when the list is null.
        mBinding.nsv.visible()
    }

    private fun onFeedbackSucceeded(boolean: Boolean?) {
        // The Boolean value is not checked: any emission shows the success prompt and closes the
        // screen.
        ToastUtil.showToast("反馈成功")
        finish()
    }
}
