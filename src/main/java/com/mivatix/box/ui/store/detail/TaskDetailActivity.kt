/*
 * Shows one task's detail, lets the user accept it, fill in its screenshot and text steps, submit
 * it, and act on rejections, abandons and appeals. initView reads the task id from the intent and
 * asks TaskDetailViewModel to load it. The activity observes taskDetailBean and orderFilBean
 * through TaskDetailObserver; a loaded bean goes to bindDetail, which fills the header, rebuilds
 * the step list and then calls setBottomView to pick the bottom buttons. Screenshots picked in
 * ImagePickerFragment are uploaded and written into the step at uploadScreenshotPosition.
 * Unsubmitted screenshots and text are saved in onDestroy and restored in bindDetail by step
 * index.
 */
package com.mivatix.box.ui.store.detail

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mivatix.box.model.LastTaskEditInfo
import com.mivatix.box.model.TaskDetailBean
import com.mivatix.box.model.TaskImageBean
import com.mivatix.box.model.TaskStepBean
import com.mivatix.box.model.TaskStepCollectInfo
import com.mivatix.box.request.CommitTaskRequestBody
import com.mivatix.box.ui.common.imageFullUrl
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.ui.common.UploadFileUtil
import com.mivatix.box.ui.me.ImagePickerFragment
import com.mivatix.box.ui.me.UserPageActivity
import com.mivatix.box.util.CountDownTool
import com.mivatix.box.utils.createSessionAndChat
import com.mivatix.box.utils.PageUtils
import com.mivatix.box.utils.SaveTaskCollectInfoUtil
import com.mivatix.box.utils.TaskTimeLimit
import com.mivatix.box.weight.TextMarginSpan
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.data.remote.exception.AppException
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict
import com.mivatix.lib.base.utils.KeyboardUtils
import com.mivatix.lib.base.utils.SPManager
import com.mivatix.lib.base.utils.StatusBarUtil
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.gone
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.plusList
import com.mivatix.lib.base.utils.showSafe
import com.mivatix.lib.base.utils.toDaysLong
import com.mivatix.lib.base.utils.toHours
import com.mivatix.lib.base.utils.toMinutes
import com.mivatix.lib.base.utils.toSeconds
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityTaskDetailBinding
import com.mivatix.sdk.app.databinding.XsSdkHeaderTaskDetailBinding
import com.mivatix.sdk.app.util.CenteredImageSpan
import com.mivatix.sdk.app.util.PictureUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * The header is a RecyclerView header view, so adapter positions are offset by headerLayoutCount
 * wherever notify calls are made. Almost every server change reloads through
 * mViewModel.taskDetail(), and the whole screen is re-bound from the new bean.
 */
class TaskDetailActivity : BaseVMActivity<TaskDetailViewModel, XsSdkActivityTaskDetailBinding>(), ImagePickerFragment.IImageChooseResult {

    override val mViewModel: TaskDetailViewModel by viewModels()
    private var headerBinding: XsSdkHeaderTaskDetailBinding? = null

    /**
     * Holds the steps built by bindDetail. onDestroy and finalCommitTask read its data list, so an
     * item's index in that list is the step index used for saved drafts.
     */
    private val stepAdapter = TaskStepAdapter()

    /**
     * Set from the "id" extra and replaced by changeTask. firstRefreshTaskDetail copies it into
     * the view model, which is the copy the requests use.
     */
    var taskId: String? = null
    /**
     * Only the value "1" hides the bottom menu; any other value, including null, lets bindDetail
     * call setBottomView.
     */
    var hideBottomMenu: String? = null

    private val imagePickerFragment = ImagePickerFragment()
    /**
     * Set on each screenshot tap to the tapped step's data index; -1 means no tap yet.
     * onChooseResult only writes the upload result when this is a valid index.
     */
    private var uploadScreenshotPosition = -1

    /**
     * Drives the commit-deadline label in setBottomView. One instance is reused, and each reload
     * calls startCountDown on it again.
     */
    private val countdownTool = CountDownTool()

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_task_detail

    override fun initView() {
        // Dark status bar icons on a white bar. showGuides switches the bar colour to 0 while
        // guides are shown and sets it back to white afterwards.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.barParams.statusBarColor = Color.parseColor("#ffffff")
        immersionBar.barParams.statusBarDarkFont = true
        immersionBar.init()
        taskId = intent.getStringExtra("id")
        hideBottomMenu = intent.getStringExtra("hideBottomMenu")

        // Hooks the base activity's loading events, which end in the showLoading and hideLoading
        // overrides below.
        registerLoadingEvent()

        // Screenshots are uploaded as picked, with no crop step.
        imagePickerFragment.needCrop = false
        // Adds the picker as a fragment with no view so it can open the chooser and call back
        // through IImageChooseResult. commitAllowingStateLoss does not throw if the state is
        // already saved.
        supportFragmentManager.beginTransaction()
            .add(imagePickerFragment, ImagePickerFragment::class.java.name).commitAllowingStateLoss()

        mBinding.run {

            // Pads tvFeedback below the status bar.
            StatusBarUtil.setPaddingSmart(this@TaskDetailActivity, tvFeedback)

            // Sets the bottom menu's margin from the window's bottom inset on Android Q and above,
            // so the menu sits above the navigation bar. For example, a bottom inset of 48 gives
            // bgMenu a bottomMargin of 48. The insets are returned unconsumed, so other views
            // still receive them.
            root.setOnApplyWindowInsetsListener { view, insets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val bottom = insets.systemWindowInsets?.bottom ?: 0
                    val layoutParams = bgMenu.layoutParams as? ViewGroup.MarginLayoutParams
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = bottom
                        bgMenu.layoutParams = layoutParams
                    }
                }
                insets
            }

            rv.layoutManager = LinearLayoutManager(root.context)
            rv.adapter = stepAdapter
            // These three ids are the only child views whose clicks reach onStepChildClick.
            stepAdapter.addChildClickViewIds(R.id.bgAddScreenshot)
            stepAdapter.addChildClickViewIds(R.id.ivScreenshot)
            stepAdapter.addChildClickViewIds(R.id.tvSave)
            stepAdapter.setOnItemChildClickListener(::onStepChildClick)

            val headerBinding =
                XsSdkHeaderTaskDetailBinding.inflate(LayoutInflater.from(root.context))

            // Puts a warning icon span on a single space at index 0, then the default warning
            // text. bindDetail replaces this text when the bean has a warning.
            headerBinding.tvWarn.text = SpannableStringBuilder().apply {
                append(" ")
                setSpan(
                    CenteredImageSpan(
                        headerBinding.root.context,
                        R.drawable.xs_sdk_ic_warn_task,
                        dp2px(6F)
                    ),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append("需要下载的单子，请选择普通下载，不要跳转应用商店下载；")
            }

            // Each header and menu view gets a TaskDetailClickListener built from this activity
            // and a different index.
            headerBinding.ivAvatar.setOnClickListener(TaskDetailClickListener(this@TaskDetailActivity, 0))
            this@TaskDetailActivity.headerBinding = headerBinding
            // From here on, adapter positions include this header.
            stepAdapter.addHeaderView(headerBinding.root)

            headerBinding.ivRedPacket?.setOnClickListener(TaskDetailClickListener(this@TaskDetailActivity, 1))

            tvFeedback.setOnClickListener(TaskDetailClickListener(this@TaskDetailActivity, 2))
            tvAbandonTask.setOnClickListener(TaskDetailClickListener(this@TaskDetailActivity, 3))
            tvAbandonRejectTask.setOnClickListener(TaskDetailClickListener(this@TaskDetailActivity, 4))
            tvAppeal.setOnClickListener(TaskDetailClickListener(this@TaskDetailActivity, 5))
        }
        // Without an id nothing loads, and the screen stays as laid out.
        if (taskId != null) {
            firstRefreshTaskDetail()
        }
    }

    /**
     * Here position is used straight with getItem, so it is the step's index in the data list,
     * without the header.
     */
    private fun onStepChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.bgAddScreenshot, R.id.ivScreenshot -> {
                // A screenshot can only be picked while the order is in a state that
                // canCommitOrder allows.
                if (canCommitOrder()) {
                    uploadScreenshotPosition = position
                    imagePickerFragment.showChooseAvatarDialog()
                }
            }

            R.id.tvSave -> {
                // The QR image can be saved in preview mode, or when the adapter's checkOrder
                // allows it. The library helper asks for storage permission and then reports the
                // result through onFail or onSuccess.
                if (stepAdapter.isPreview || stepAdapter.checkOrder()) {
                    PictureUtil.savePictureRequstPermission(
                        stepAdapter.getItem(position).qr.imageFullUrl(),
                        this,
                        object : PictureUtil.ResultListener {
                            override fun onFail() {
                                ToastUtil.showToast("保存失败")
                            }

                            override fun onSuccess() {
                                ToastUtil.showToast("保存成功")
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns true for the status values that setBottomView treats as ready to submit ("0"),
     * rejected ("3") and appealing ("6"). It is false while no detail has loaded yet, because the
     * status is then null.
     */
    private fun canCommitOrder(): Boolean {
        val acceptOrderStatus = mViewModel.taskDetailBean.value?.acceptOrderStatus
        return acceptOrderStatus == "0" || acceptOrderStatus == "3" || acceptOrderStatus == "6"
    }

    /**
     * Sets the view model's id before taskDetail() so the request uses the current task. It also
     * marks the task as read in SPManager.
     */
    private fun firstRefreshTaskDetail() {
        mViewModel.taskId.value = taskId
        mViewModel.taskDetail()
        SPManager.saveReadTaskId(taskId)
    }

    /**
     * The first resume is skipped because initView has just started the load. On later resumes the
     * detail is reloaded only outside the submit-able states. A reload calls setList with the
     * server's steps, which would throw away any screenshots or text typed since the last saved
     * draft.
     */
    override fun onResume() {
        super.onResume()

        if (isFirstResume) {
            isFirstResume = false
            return
        }

        if (!canCommitOrder()) {
            mViewModel.taskDetail()
        }
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    /**
     * Declared here but read by onResume; it starts true so the first resume is skipped.
     */
    private var isFirstResume = true

    /**
     * Only clears the spinner; no step is changed.
     */
    override fun onChooseError() {
        hideLoading()
    }

    /**
     * The spinner stays up until the upload succeeds or fails. On success the step gets a one-item
     * list holding the returned url, or null if url is null. notifyItemChanged adds
     * headerLayoutCount to turn the data index into an adapter position, and passes url as the
     * payload.
     */
    override fun onChooseResult(path: String?) {
        showLoading()
        UploadFileUtil.uploadToken(path, { url ->
            hideLoading()
            // Compared against itemCount, which also counts the header, so the lower bound of 0 is
            // what keeps getItem from going out of range.
            if (uploadScreenshotPosition >= 0 && uploadScreenshotPosition < stepAdapter.itemCount) {
                stepAdapter.getItem(uploadScreenshotPosition).userImgs = url?.let { listOf(it) }
                stepAdapter.notifyItemChanged(stepAdapter.headerLayoutCount + uploadScreenshotPosition, url)
            }
        }, { message ->
            ToastUtil.showToast(message)
            hideLoading()
        })
    }

    /**
     * Uses the current detail's acceptId. After a successful abandon the detail is reloaded so the
     * bottom menu shows the abandoned state.
     */
    private fun abandonTask() {
        val dialog = AbandonTaskDialog.newInstance(mViewModel.taskDetailBean.value?.acceptId)
        dialog.listener = object : AbandonTaskDialog.Listener {
            override fun onAbandonSuccess() {
                mViewModel.taskDetail()
            }
        }
        dialog.showSafe(supportFragmentManager, "AbandonTaskDialog")
    }

    /**
     * taskDetailBean drives bindDetail. orderFilBean carries order failures, which onOrderFailed
     * shows.
     */
    override fun startObserve() {
        super.startObserve()
        mViewModel.taskDetailBean.observe(this, TaskDetailObserver(this, 0))

        mViewModel.orderFilBean.observe(this, TaskDetailObserver(this, 1))
    }

    /**
     * When the detail says the task was accepted ("1"), the current screenshot and text of each
     * step are saved for this taskId. Type-5 steps save only their first screenshot and type-6
     * steps save their text. The index is the step's position in the adapter data, which
     * bindDetail matches when it rebuilds the list.
     */
    override fun onDestroy() {
        super.onDestroy()
        val detail = mViewModel.taskDetailBean.value
        if (detail != null && detail.acceptStatus == "1") {
            val result = arrayListOf<TaskStepCollectInfo>()
            stepAdapter.data.forEachIndexed { index, taskStepBean ->
                if (taskStepBean.taskType == 5) {
                    result.add(TaskStepCollectInfo(index, taskStepBean.userImgs?.firstOrNull()))
                } else if (taskStepBean.taskType == 6) {
                    result.add(TaskStepCollectInfo(index, text = taskStepBean.value))
                }
            }
            SaveTaskCollectInfoUtil.saveLastTaskEditInfo(LastTaskEditInfo(taskId, result))
        }
    }

    /**
     * A null bean does nothing. Otherwise the header is filled, the step list is rebuilt from
     * steps and drafts, and the bottom menu is set unless it is hidden.
     */
    private fun bindDetail(taskDetailBean: TaskDetailBean?) {
        taskDetailBean?.run {

            headerBinding?.apply {
                // The copy button is re-bound on every load, so it always copies the current
                // task's id.
                tvTaskId.text = "任务编号：${taskDetailBean.id}"
                bgCopy.setOnClickListener {
                    KeyboardUtils.copyToClipboard(taskDetailBean.id)
                    ToastUtil.showToast("复制成功")
                }

                tvTitle.text = taskDetailBean.title
                ivRedPacket.visibleOrGone(taskDetailBean.hasRedPack)

                // The last character of money goes into tvYuan and the rest into tvMoney. For
                // example, "12.50Y" shows "12.50" and "Y", and a one-character "5" shows "" and
                // "5". An empty or null value leaves both views unchanged.
                taskDetailBean.money?.let {
                    if (it.isNotEmpty()) {
                        tvMoney.text = it.subSequence(0, it.length - 1)
                        tvYuan.text = it.subSequence(it.length - 1, it.length)
                    }
                }

                // Holds at most two tags, the task type name and then the product name, skipping
                // nulls.
                val tagList = mutableListOf<String>()
                taskDetailBean.taskTypeName?.let { tagList.add(it) }
                taskDetailBean.productName?.let { tagList.add(it) }

                tagLayout.adapter = object : TagAdapter<String>(tagList) {
                    override fun getView(parent: FlowLayout?, position: Int, taskCategory: String): View {
                        val view = LayoutInflater.from(root.context)
                            .inflate(R.layout.xs_sdk_tag_task, tagLayout, false)
                        val tv = view as? TextView
                        if (tv != null) {
                            tv.text = taskCategory
                            // Every tag but the last gets a 4dp end margin, so the gap only falls
                            // between tags.
                            val isLast = position == tagList.size - 1
                            val layoutParams =
                                tv.layoutParams as? ViewGroup.MarginLayoutParams
                            if (layoutParams != null) {
                                layoutParams.marginEnd = if (isLast) 0 else dp2px(root, 4)
                                tv.layoutParams = layoutParams
                            }
                        }
                        return view
                    }
                }

                // deviceType 1 and 2 pick the single-platform labels; any other value, including
                // null, gives the label for both.
                val deviceTypeText = when(taskDetailBean.deviceType) {
                    1 -> "苹果"
                    2 -> "安卓"
                    else -> "安卓和苹果"
                }

                if (taskDetailBean.limitText?.isNotEmpty() == true) {
                    clRepeatText.visible()
                    tvRepeat.text = taskDetailBean.limitText
                } else {
                    clRepeatText.gone()
                }
                tvSupportDevice.text = "支持设备：${deviceTypeText}"
                tvLeftCount.text = taskDetailBean.lastAmount
                tvFinishCount.text = taskDetailBean.finishedAmount
                // The submit limit and the audit period are each split into a number part and a
                // unit part. See parseTimeString for how.
                val commitLimitInfo = parseTimeString(taskDetailBean.submitLimitType)
                tvCommitLimitTime.text = commitLimitInfo.first
                tvCommitLimitHours.text = commitLimitInfo.second
                val reviewInfo = parseTimeString(taskDetailBean.auditPeriodType)
                tvReviewTime.text = reviewInfo.first
                tvReviewHours.text = reviewInfo.second
                // The literal "--" is treated the same as a missing value, so the row and its
                // background are hidden.
                val showTaskTime = taskDetailBean.let {
                    !it.finishTimeAvg.isNullOrEmpty() && it.finishTimeAvg != "--"
                }
                bgTaskTime.visibleOrGone(showTaskTime)
                tvAverageFinishTime.visibleOrGone(showTaskTime)
                if (showTaskTime) {
                    tvAverageFinishTime.text = "平均任务用时：${taskDetailBean.finishTimeAvg}"
                }

                val showTaskReviewTime = taskDetailBean.let {
                    !it.auditTimeAvg.isNullOrEmpty() && it.auditTimeAvg != "--"
                }
                bgReviewTime.visibleOrGone(showTaskReviewTime)
                tvAverageReviewTime.visibleOrGone(showTaskReviewTime)
                if (showTaskReviewTime) {
                    tvAverageReviewTime.text = "平均审核用时：${taskDetailBean.auditTimeAvg}"
                }
                ivAvatar.loadCircle(taskDetailBean.userInfo?.headPortrait)
                tvPublishUserName.text = taskDetailBean.userInfo?.nickname
                tvPublishUserId.text = "ID：${taskDetailBean.userInfo?.userId}"
                // Only tips that are not important are listed, one per line as index, separator
                // and content. The trailing newline is removed. If every tip is important, the
                // text becomes empty. A null list leaves the old text in place.
                taskDetailBean.tips?.let {
                    tvTips.text = buildString {
                        it.forEach { tip ->
                            if (!tip.important) {
                                append(tip.index)
                                append("、")
                                append(tip.content)
                                append("\n")
                            }
                        }
                    }.removeSuffix("\n")
                }
                // Rebuilds the same icon-plus-text layout as initView, with the bean's warning in
                // place of the default text.
                taskDetailBean.warning?.let {
                    tvWarn.text = SpannableStringBuilder().apply {
                        append(" ")
                        setSpan(
                            CenteredImageSpan(
                                root.context,
                                R.drawable.xs_sdk_ic_warn_task,
                                dp2px(6F)
                            ),
                            0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(it)
                    }
                }
            }

            // isSubmit holds only when the task is accepted and the order is at status "0". Drafts
            // are restored only then.
            val isAccept = acceptOrderStatus == "0"
            val hasAccepted = acceptStatus == "1"
            val isSubmit = hasAccepted && isAccept
            val stepList = mutableListOf<TaskStepBean>()
            // Step types other than 1–6 are left out of the list. A draft is found by the index
            // its step is about to take in that list, the index it was saved under.
            steps?.forEach { stepBean ->
                when (stepBean.taskType) {
                    1, 2, 3, 4 -> {
                        stepList.add(stepBean)
                    }

                    5, 6 -> {
                        stepList.add(
                            stepBean.also {
                                if (isSubmit) {
                                    // Looks up the draft saved in onDestroy for the activity's
                                    // current taskId. Because stepList.size is read before the
                                    // add, the first kept step matches index 0, the second index
                                    // 1, and so on.
                                    val record = SaveTaskCollectInfoUtil.getLastTaskEditInfo(this@TaskDetailActivity.taskId)?.collectStepList?.find {
                                        it.stepIndex == stepList.size
                                    }
                                    if (record != null) {
                                        // A draft with no screenshot sets userImgs to null, and
                                        // its text replaces value even when that text is null.
                                        it.userImgs = record.screenshot?.let { listOf(record.screenshot!!) }
                                        it.value = record.text
                                    }
                                }
                            }
                        )
                    }
                }
            }

            // When the user has not accepted, one extra type-100 item is appended at the end. A
            // child task gets it with its parent and a true flag; otherwise it gets the first
            // child, if there is one. This is the last item that the bottom button scrolls to in
            // setBottomView.
            val isChild = parent != null
            stepAdapter.acceptStatus = acceptStatus
            if (!hasAccepted) {
                if (isChild) {
                    stepList.add(TaskStepBean(100, null, null, null, null, null, null, null,parent , true))
                } else if (children?.firstOrNull() != null) {
                    stepList.add(TaskStepBean(100, null, null, null, null, null, null, null, children?.firstOrNull()))
                }
            }

            stepAdapter.setList(stepList)
            // The step top background is only turned on here. An empty list leaves it as it was.
            if (stepList.isNotEmpty()) {
                headerBinding?.stepTopBg?.visible()
            }

            mBinding.run {
                rv.visible()
                if (hideBottomMenu != "1") {
                    // With both status fields null, the bottom menu is left as laid out.
                    if (acceptStatus != null || acceptOrderStatus != null) {
                        setBottomView(this, taskDetailBean)
                    }
                }
            }
        }
    }

    /**
     * Works out the order state from acceptStatus, acceptOrderStatus and appealStatus. It then
     * sets visibility, label and selected state for the bottom views, with the main button's click
     * acting on isSelected. It also starts the commit countdown and, on the first call only, shows
     * the first-open guides or the order description dialog.
     */
    private fun setBottomView(binding: XsSdkActivityTaskDetailBinding, taskDetailBean: TaskDetailBean) {
        // True for a child task whose parent is not finished. A null parentFinished does not count
        // as unfinished.
        val showConfirmCompleteChildTask = taskDetailBean.parent != null && taskDetailBean.parentFinished == false
        val isAccept = taskDetailBean.acceptStatus == "1"
        val isAbandon = taskDetailBean.acceptOrderStatus == "4"
        val isReview = taskDetailBean.acceptOrderStatus == "1" //审核中
        val isFinish = taskDetailBean.acceptOrderStatus == "2" || taskDetailBean.acceptOrderStatus == "21"
        val isReadyOrder = isAccept && taskDetailBean.acceptOrderStatus == "0"
        val isReject = taskDetailBean.acceptOrderStatus == "3"
        val isAuthorityAbandon = taskDetailBean.acceptOrderStatus == "5"
        val isAppealIng = taskDetailBean.acceptOrderStatus == "6" //申诉中
        val showAppealInfo = isReject || isAppealIng
        // tvAppeal is hidden when appealStatus is 40, even if the order is rejected.
        val isAppeal = taskDetailBean.appealStatus?.toInt() == 40

        binding.run {
            bgMenu.visible()
            bgDivide.visible()
            tvAcceptOrCommit.visible()
            tvContactOrChange.visible()

            clRejectInfo.visibleOrGone(showAppealInfo)
            if (showAppealInfo) {
                tvRejectReason.text = "驳回原因：${taskDetailBean.acceptItem?.reason}"
                tvRejectReasonExpand.text = taskDetailBean.acceptItem?.reason
                // Reject images come first and videos after them. The third TaskImageBean argument
                // is true only for videos.
                val rejectImgs = taskDetailBean.acceptItem?.rejectImgs?.map { TaskImageBean(it, false, false) }
                val rejectVideos = taskDetailBean.acceptItem?.rejectVideos?.map { TaskImageBean(it, false, true) }
                val rejectItems = rejectImgs.plusList(rejectVideos)
                rvRejectImages.visibleOrGone(!rejectItems.isNullOrEmpty())
                if (!rejectItems.isNullOrEmpty()) {
                    // The 3-column layout manager and the adapter are created once and reused on
                    // later reloads; only the list is replaced.
                    if (rvRejectImages.layoutManager == null) {
                        rvRejectImages.layoutManager = GridLayoutManager(root.context, 3)
                    }
                    var adapter: TaskRejectPictureAdapter? = rvRejectImages.adapter as? TaskRejectPictureAdapter
                    if (adapter == null) {
                        adapter = TaskRejectPictureAdapter()
                        rvRejectImages.adapter = adapter
                    }
                    adapter.setList(rejectItems)
                }
                // Toggles between the one-line reason and the expanded reason
                tvRejectReason.setOnClickListener {
                    val expanded = !tvExpand.isSelected
                    tvExpand.isSelected = expanded
                    tvExpand.text = if (expanded) "收起" else "展开"
                    // The one-line reason is made transparent, not gone, so its place in the
                    // layout stays the same while the expanded text shows.
                    tvRejectReason.alpha = if (expanded) 0F else 1F
                    clRejectReasonExpand.visibleOrGone(expanded)
                }
            }
            tvAbandonRejectTask.visibleOrGone(isReject)
            tvAppeal.visibleOrGone(isReject && !isAppeal)
            tvOnAppeal.visibleOrGone(isAppealIng)

            // For an accepted task, finished and in-review states make the button unselected,
            // which disables submitting. Rejected or appealing states ask for a resubmit, and any
            // other state asks for a first submit.
            if (isAccept) {
                tvAcceptOrCommit.text = when {
                    isFinish -> {
                        tvAcceptOrCommit.isSelected = false
                        "已完成"
                    }

                    isReview -> {
                        tvAcceptOrCommit.isSelected = false
                        "审核中"
                    }

                    isReject || isAppealIng -> {
                        tvAcceptOrCommit.isSelected = true
                        "重新提交"
                    }

                    else -> {
                        tvAcceptOrCommit.isSelected = true
                        "提交任务"
                    }
                }
            } else {
                // For a task not accepted, status "2" or an unfinished parent makes the button
                // unselected. After an abandon it offers re-accepting, and otherwise it offers
                // accepting.
                if (taskDetailBean.acceptStatus == "2" || showConfirmCompleteChildTask) {
                    tvAcceptOrCommit.text = when {
                        showConfirmCompleteChildTask -> {
                            tvAcceptOrCommit.isSelected = false
                            "请先完成上级任务"
                        }

                        else -> {
                            tvAcceptOrCommit.isSelected = false
                            "已参与过同类任务"
                        }
                    }
                } else if (isAbandon || isAuthorityAbandon) {
                    tvAcceptOrCommit.text = "重新接单"
                    tvAcceptOrCommit.isSelected = true
                } else {
                    tvAcceptOrCommit.text = "立即接单"
                    tvAcceptOrCommit.isSelected = true
                }
            }

            // Selected means act: submit for an accepted task, accept otherwise. Unselected only
            // does something for a child task waiting on its parent. Then it scrolls to the last
            // adapter item, and any error from the scroll is ignored.
            tvAcceptOrCommit.setOnClickListener {
                if (it.isSelected) {
                    if (isAccept) {
                        finalCommitTask(taskDetailBean, isReview)
                    } else {
                        finalAccept(showConfirmCompleteChildTask)
                    }
                } else {
                    if (showConfirmCompleteChildTask) {
                        try {
                            val position = stepAdapter.itemCount - 1
                            binding.rv.smoothScrollToPosition(position)
                        } catch (_: Throwable) {
                        }
                    }
                }
            }

            // The contact or change button keeps a listener bound to this bean, so it acts on the
            // detail from this load.
            tvContactOrChange.apply {
                if (isAccept) {
                    text = "联系悬赏主"
                    tvContactOrChange.setOnClickListener(TaskDetailBeanClickListener(this@TaskDetailActivity, taskDetailBean, 0))
                } else {
                    text = "换一个"
                    tvContactOrChange.setOnClickListener(TaskDetailBeanClickListener(this@TaskDetailActivity, taskDetailBean, 1))
                }
            }

            // The reason is shown for both abandon states. Only the self-abandon reason gets the
            // prefix.
            tvAbandonReason.visibleOrGone(isAbandon || isAuthorityAbandon)
            if (isAbandon) {
                tvAbandonReason.text =
                    "主动放弃，原因：${taskDetailBean.acceptItem?.reason}"
            } else if (isAuthorityAbandon) {
                tvAbandonReason.text = taskDetailBean.acceptItem?.reason
            }
            tvPassTips.visibleOrGone(isFinish)
            tvCheckEndTime.visibleOrGone(isReview)
            // The deadline line is rebuilt only while in review and only for a non-empty deadline.
            // Otherwise tvCheckEndTime keeps its old text but is hidden when not in review.
            taskDetailBean.reviewDeadline?.let {
                if (isReview && it.isNotEmpty()) {
                    val sp = SpannableStringBuilder()
                    sp.append("悬赏主将在")
                    sp.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF666666")),
                        0,
                        sp.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    var start = sp.length
                    // Spaces are removed from the deadline and spacing is done with spans instead.
                    // One TextMarginSpan goes on the first character and one on the last. For "ab
                    // cd", endTime is "abcd"; the space's index 2 in the original points at 'c' in
                    // endTime, the first character after the removed space.
                    val endTime = it.replace(" ", "")
                    sp.append(endTime)
                    sp.setSpan(
                        TextMarginSpan(
                            tvCheckEndTime.textSize.toInt(),
                            0,
                            dp2px(2F),
                            0
                        ),
                        start,
                        start + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Keeps a gap where the date and time were separated by a space
                    val spaceIndex = it.indexOf(" ")
                    if (spaceIndex != -1) {
                        val spacePosition = start + spaceIndex
                        sp.setSpan(
                            TextMarginSpan(
                                tvCheckEndTime.textSize.toInt(),
                                0,
                                dp2px(2F),
                                0
                            ),
                            spacePosition,
                            spacePosition + 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    sp.setSpan(
                        TextMarginSpan(
                            tvCheckEndTime.textSize.toInt(),
                            0,
                            0,
                            dp2px(2F)
                        ),
                        sp.length - 1,
                        sp.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    start = sp.length
                    sp.append("前完成审核")
                    sp.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF666666")),
                        start,
                        sp.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvCheckEndTime.text = sp
                }
            }
            // Shown only for an accepted task at status "0". For other states, a countdown already
            // running is not stopped here.
            clLeftTime.visibleOrGone(isReadyOrder)
            taskDetailBean.submitLastSeconds?.apply {
                // Seconds are converted to milliseconds and the display ticks every second. The
                // day prefix is shown when toDaysLong returns 1 or more. When the countdown
                // ends, the detail is reloaded.
                if (isReadyOrder && this > 0) {
                    countdownTool.startCountDown(
                        tvLeftTime,
                        this * 1000L,
                        1000L,
                        { millisUntilFinished, _ ->
                            tvLeftTime.text = StringBuilder().apply {
                                val day = millisUntilFinished.toDaysLong()
                                if (day > 0) {
                                    append("${day}天")
                                }
                                append("${millisUntilFinished.toHours()}:${millisUntilFinished.toMinutes()}:${millisUntilFinished.toSeconds()}")
                            }
                        },
                        {
                            mViewModel.taskDetail()
                        })
                }
            }
        }

        // Runs once per activity. On the first opening of this screen, the guides are posted so
        // they run after the pending layout pass, when the target views have sizes and positions
        // to snapshot. The flag is saved at the same time. On later openings, only the order
        // description dialog is shown.
        if (isFirstOpen) {
            isFirstOpen = false
            if (SPManager.isFirstOpenTaskDetail()) {
                mBinding.root.post { onTaskLoaded(this) }
                SPManager.setNoFirstOpenTaskDetail()
            } else {
                OrderDescriptionDialog.show(supportFragmentManager)
            }
        }
    }

    /**
     * Shows the three first-open guides one after another, then the order description dialog.
     */
    private fun showGuides() {
        // A status bar colour of 0 clears the white bar while the overlays cover the screen.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.barParams.statusBarDarkFont = true
        immersionBar.init()
        // Each guide's onFinish opens the next one. If a target view is null, showGuide returns
        // without calling onFinish, and the rest of the chain, including the dialog at the end,
        // does not run.
        showGuide(headerBinding?.tvSupportDevice, R.layout.xs_sdk_layout_guide_support_device) {
            showGuide(headerBinding?.clCommitLimit, R.layout.xs_sdk_layout_guide_commit_limit) {
                showGuide(mBinding.tvAcceptOrCommit, R.layout.xs_sdk_layout_guide_order) {
                    val whiteBar = ImmersionBar.with(this)
                    whiteBar.statusBarDarkFont(true)
                    whiteBar.barParams.statusBarColor = Color.parseColor("#ffffff")
                    whiteBar.init()
                    OrderDescriptionDialog.show(supportFragmentManager)
                }
            }
        }
    }

    private var isFirstOpen = true

    /**
     * Does nothing while in review. It refuses to submit while TaskTimeLimit holds this taskId. It
     * then checks the steps in order and stops at the first one that is missing data.
     */
    private fun finalCommitTask(taskDetailBean: TaskDetailBean, isReview: Boolean) {
        if (isReview) return
        if (TaskTimeLimit.contains(taskId)) {
            ToastUtil.showToast("请认真完成任务再提交")
            return
        }
        //判断是否填写了信息或者截图
        for (stepBean in stepAdapter.data) {
            if (stepBean.taskType == 5 && stepBean.userImgs.isNullOrEmpty()) {
                ToastUtil.showToast("请先上传截图")
                return
            }
            if (stepBean.taskType == 6 && TextUtils.isEmpty(stepBean.value)) {
                ToastUtil.showToast("请先填写信息")
                return
            }
        }

        // The request carries the acceptId and the whole adapter data list, including the typed
        // text and uploaded urls.
        val dialog = CommitTaskDialog.newInstance(
            CommitTaskRequestBody(
                taskDetailBean.acceptId, stepAdapter.data
            )
        )
        dialog.listener = object : CommitTaskDialog.Listener {
            override fun onCommitSuccess() {
                // After a successful submit, a success dialog shows the audit period. The detail
                // is reloaded only when that dialog is dismissed.
                CommitSuccessDialog
                    .newInstance(taskDetailBean.auditPeriodType)
                    .apply {
                        fragmentDismissListener = object : BaseVMDialogFragment.FragmentDismissListener {
                            override fun onDismiss() {
                                this@TaskDetailActivity.mViewModel.taskDetail()
                            }
                        }
                    }.showSafe(supportFragmentManager, "CommitSuccessDialog")
            }
        }
        dialog.showSafe(supportFragmentManager, "CommitTaskDialog")
    }

    /**
     * Skips repeated taps through the strict click guard. It also skips while the parent task is
     * unfinished, then asks the view model to place the order.
     */
    private fun finalAccept(showConfirmCompleteChildTask: Boolean) {
        if (DontRepeateClickUtilStrict.cantClick() || showConfirmCompleteChildTask) {
            return
        }
        mViewModel.order()
    }

    /**
     * Uses the view model's task id, which firstRefreshTaskDetail keeps in step with taskId.
     * Nothing happens when the publisher has no userId.
     */
    private fun concatPublisher(taskDetailBean: TaskDetailBean) {
        if (DontRepeateClickUtilStrict.cantClick()) {
            return
        }
        taskDetailBean.userInfo?.userId?.let {
            createSessionAndChat(it, mViewModel.taskId.value)
        }
    }

    /**
     * Switches the screen to the task in randomId and reloads it. A null randomId does nothing.
     */
    private fun changeTask(taskDetailBean: TaskDetailBean) {
        taskDetailBean.randomId?.let {
            taskId = it
            firstRefreshTaskDetail()
        }
    }

    /**
     * Splits a value at the first character that is neither a digit nor '.'. For example, "2.5h"
     * gives ("2.5", "h"), " 12 hours" trims to "12 hours" and gives ("12", " hours"), and "a1"
     * gives ("", "a1"). Null or empty input gives two empty strings.
     */
    private fun parseTimeString(input: String?): Pair<String, String> {
        if (input.isNullOrEmpty()) return Pair("", "")
        val trimmed = input.trim()
        val numberBuilder = StringBuilder()
        val letterBuilder = StringBuilder()
        var letterStarted = false
        for (ch in trimmed) {
            if (!letterStarted && (ch.isDigit() || ch == '.')) {
                numberBuilder.append(ch)
            } else {
                letterStarted = true
                letterBuilder.append(ch)
            }
        }
        return Pair(numberBuilder.toString(), letterBuilder.toString())
    }

    /**
     * Lays a full-screen overlay over the content frame, with a bitmap snapshot of the target view
     * at the target's screen position and size. Tapping the overlay removes it and calls onFinish.
     * Any exception is printed and swallowed, which ends the guide chain.
     */
    private fun showGuide(view: View?, layoutId: Int, onFinish : () -> Unit){
        try {
            if (view == null) {
                return
            }
            val rootView = this.findViewById<FrameLayout>(android.R.id.content)?: return
            val guideView = LayoutInflater.from(this).inflate(layoutId,null)
            val width = view.width
            val height = view.height
            val ivCache = guideView.findViewById<ImageView?>(R.id.ivCache)?: return
            guideView.setOnClickListener { onGuideClick(guideView, onFinish, it) }

            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            // drawToBitmap throws if the view has not been laid out yet. The catch below handles
            // that.
            ivCache.setImageBitmap(view.drawToBitmap())
            val layoutParams = ivCache.layoutParams
            if(layoutParams is ViewGroup.MarginLayoutParams){
                layoutParams.width = width
                layoutParams.height = height
                layoutParams.topMargin = y;
                layoutParams.marginStart = x;
                ivCache.layoutParams = layoutParams
            }
            // -1 for both sizes is MATCH_PARENT, so the overlay takes the whole content frame and
            // catches the taps.
            rootView.addView(guideView, -1, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Static entry points that take the activity as an argument, for the observers, listeners and
     * first-open post used above.
     */
    companion object {
        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$1\$lambda\$4")
        fun onTaskDetail(activity: TaskDetailActivity, bean: TaskDetailBean?) = activity.bindDetail(bean)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$1\$lambda\$6")
        fun onOrderFailed(activity: TaskDetailActivity, it: AppException) {
            // Error code "-100" with a message is shown in a dialog with a single dismiss button.
            // Every other failure is shown as a toast.
            if (it.errCode == "-100" && !TextUtils.isEmpty(it.errorMsg)) {
                PageUtils.normalButtonDialog(activity.supportFragmentManager, "温馨提示", it.errorMsg, null, "知道了", null)
            } else {
                ToastUtil.showToast(it.errorMsg)
            }
        }

        /**
         * Opens the publisher's user page for the current detail, even when userId is null.
         */
        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$2")
        fun onAvatarClick(activity: TaskDetailActivity, v: View?) =
            UserPageActivity.jump(activity, activity.mViewModel.taskDetailBean.value?.userInfo?.userId)

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$39\$lambda\$13")
        fun onRedPacketClick(activity: TaskDetailActivity, v: View?) = RedPackDetailActivity.jump(activity, activity.taskId)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$18")
        fun onFeedbackClick(activity: TaskDetailActivity, v: View?) = TaskFeedbackActivity.jump(activity, activity.taskId)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$19")
        fun onAbandonClick(activity: TaskDetailActivity, v: View?) = activity.abandonTask()

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$20")
        fun onAbandonRejectClick(activity: TaskDetailActivity, v: View?) = activity.abandonTask()

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$21")
        fun onAppealClick(activity: TaskDetailActivity, v: View?) {
            val dialog = AppealRejectOrderDialog.newInstance(activity.mViewModel.taskDetailBean.value?.acceptId)
            dialog.listener = object : AppealRejectOrderDialog.Listener {
                override fun onAppealSuccess() {
                    activity.mViewModel.taskDetail()
                }
            }
            dialog.showSafe(activity.supportFragmentManager, "AppealRejectOrderDialog")
        }

        @JvmStatic
        fun onTaskLoaded(activity: TaskDetailActivity) = activity.showGuides()

        @JvmStatic
        fun onStepChildClick(activity: TaskDetailActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            activity.onStepChildClick(adapter, view, position)

        /** Tapping a guide removes it and moves on to the next one. */
        @JvmStatic
        fun onGuideClick(guideView: View, onFinish: () -> Unit, v: View?) {
            (guideView.parent as? ViewGroup)?.removeView(guideView)
            onFinish()
        }

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$39\$lambda\$9")
        fun onContactClick(activity: TaskDetailActivity, bean: TaskDetailBean, v: View?) = activity.concatPublisher(bean)

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$39\$lambda\$5")
        fun onChangeClick(activity: TaskDetailActivity, bean: TaskDetailBean, v: View?) = activity.changeTask(bean)

        /**
         * A null context does nothing. The two extras are the ones initView reads, and
         * hideBottomMenu defaults to "0", which keeps the bottom menu shown.
         */
        fun jump(context: Context?, id: String?, hideBottomMenu: String? = "0") {
            context ?: return
            PageUtils.jumpPage(context, "/app/page/store/TaskDetailActivity", mapOf("id" to id, "hideBottomMenu" to hideBottomMenu))
        }
    }
}
