/*
 * Shows the chat for one appeal on a task order, together with the task card, a countdown, a
 * revoke button and an edit-reason button. initView copies the taskId and appealId extras into the
 * view model and requests the chat; each appealChatBean emission then runs through onChatObserved,
 * which redraws every section. When taskId is non-null the screen runs in task mode; otherwise it
 * runs in appeal mode. The mode decides which messages count as the user's own, whether the member
 * icon shows and where the edit button leads. The companion's static handlers take the activity as
 * an explicit argument and are called from the listeners and the observer.
 */
package com.mivatix.box.ui.appeal

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.mivatix.box.dialog.NormalButton2Dialog
import com.mivatix.box.model.AppealChatBean
import com.mivatix.box.model.AppealChatMessage
import com.mivatix.box.model.PublishTaskBean
import com.mivatix.box.ui.appeal.adapter.AppealChatAdapter
import com.mivatix.box.ui.appeal.adapter.AppealChatPlatform
import com.mivatix.box.ui.appeal.adapter.AppealChatRule
import com.mivatix.box.ui.appeal.adapter.IAppealChatMessage
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.box.util.CountDownTool
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.utils.ActivityUtils
import com.mivatix.lib.base.utils.StatusBarUtil
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.getColor
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.toDaysLong
import com.mivatix.lib.base.utils.toHours
import com.mivatix.lib.base.utils.toMinutes
import com.mivatix.lib.base.utils.toSeconds
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityAppealOrderChatBinding
import com.mivatix.sdk.app.util.CenteredImageSpan
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import timber.log.Timber

class AppealOrderChatActivity : BaseVMActivity<AppealOrderChatVM,XsSdkActivityAppealOrderChatBinding>(){

    /**
     * The tag constants are compared with taskItem.taskTag in setTaskInfo; the handlers below
     * reach the view model through the activity they receive.
     */
    companion object{
        // 待上架
        const val TASK_TAG_PENDING_LISTING: String = "to_pub"
        // 展示中
        const val TASK_TAG_SHOWING: String = "on_display"
        // 审核失败
        const val TASK_TAG_REVIEW_FAIL: String = "auth_fail"
        // 已下架
        const val TASK_TAG_DELISTED: String = "un_published"
        // 暂停中
        const val TASK_TAG_PAUSE: String = "pause"

        /**
         * Passes only an appeal id under the key "appealId"; initView reads a "taskId" extra
         * separately, and this entry does not set it.
         */
        fun jump(context: Context, appealId: String?) {
            PageUtils.jumpPage(context, "/app/page/store/AppealOrderChatActivity", mapOf("appealId" to appealId))
        }

        /**
         * Pull-to-refresh reloads with false, the same argument onResume uses; the first load in
         * initView uses the default argument.
         */
        @JvmStatic
        fun onRefreshLoad(activity: AppealOrderChatActivity, refreshLayout: RefreshLayout) = activity.mViewModel.appealChat(false)

        @JvmStatic
        fun onAppealChatChanged(activity: AppealOrderChatActivity, bean: AppealChatBean?) = activity.onChatObserved(bean)

        /** Revoking the appeal asks for confirmation first. */
        @JvmStatic
        fun onPrimaryClick(activity: AppealOrderChatActivity, v: View?) {
            // Only the positive button acts, by asking the view model to abandon the appeal; the
            // negative button just closes the dialog.
            PageUtils.normalButton2Dialog(
                activity.supportFragmentManager,
                "是否确定撤销申诉？",
                null,
                "确定撤销",
                "取消",
                object: NormalButton2Dialog.OnClickListener {
                    override fun onClickNavigation(fragment: DialogFragment) {
                        // 取消时不做处理
                    }

                    override fun onClickPositive(fragment: DialogFragment) {
                        activity.mViewModel.appealChatAbandon()
                    }
                }
            )
        }

        /**
         * Opens the member list for the current appeal id; the icon wired to this handler (tag 1)
         * is shown only in appeal mode.
         */
        @JvmStatic
        fun onSecondaryClick(activity: AppealOrderChatActivity, v: View?) =
            AppealChatMemberActivity.jump(activity, activity.mViewModel.appealIdBean.value)

        /** Opens the task without its bottom menu. */
        @JvmStatic
        fun onTaskInfoClick(activity: AppealOrderChatActivity, taskItem: PublishTaskBean, v: View?) =
            TaskDetailActivity.jump(activity, taskItem.id, "1")

        /**
         * isSelected serves as the enabled flag. Task mode passes only the task id. Appeal mode
         * passes the appeal id, accept id and side instead.
         */
        @JvmStatic
        fun onEditRejectClick(binding: XsSdkActivityAppealOrderChatBinding, activity: AppealOrderChatActivity, v: View?) {
            // isSelected mirrors canEdit from the latest bean, so a tap is ignored while editing
            // is not allowed.
            if (!binding.tvEditReject.isSelected) {
                return
            }
            // Nothing happens before the first bean has arrived, because appeal mode needs its
            // acceptId.
            val bean = activity.mViewModel.appealChatBean.value ?: return
            if (activity.mViewModel.taskIdBean.value != null) {
                AppealRejectEditActivity.jump(activity, null, null, false, activity.mViewModel.taskIdBean.value)
            } else {
                AppealRejectEditActivity.jump(activity, activity.mViewModel.appealIdBean.value, bean.acceptId, activity.isPublishUser, null)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_appeal_order_chat


    override val mViewModel: AppealOrderChatVM by viewModels()

    var taskId: String? = null

    var appealId: String? = null

    /**
     * Recomputed from viewType == 1 on every emission before the list is rebuilt, so isSelf and
     * the edit label read the value from the same bean.
     */
    private var isPublishUser: Boolean = false // 是否为发单方

    /**
     * Skips a reload on the first onResume, since initView has already requested the data.
     */
    private var isFirstResume: Boolean = true

    /**
     * isSelf decides which side each message is drawn on. In task mode, any user type other than 2
     * counts as self. In appeal mode, a publisher owns type 1 messages and an accepter owns type
     * 0. For example, isPublishUser true with type 0 gives false, and a null user gives false in
     * appeal mode.
     */
    private val chatAdapter: AppealChatAdapter by lazy {
        object : AppealChatAdapter() {
            override fun isSelf(item: AppealChatMessage): Boolean {
                if(mViewModel.taskIdBean.value!=null){
                    return item.user?.type!=2
                }
                // 1发单方、0接单方
                // 发单和用户都是发单方
                if (isPublishUser && item.user?.type == 1) {
                    return true
                }
                // 接单和用户都是接单方
                if (!isPublishUser && item.user?.type == 0) {
                    return true
                }
                return false
            }
        }
    }

    override fun initView() {
        taskId = intent.getStringExtra("taskId")
        appealId = intent.getStringExtra("appealId")
        // The ids are stored in the view model before appealChat runs at the end of this method.
        mViewModel.taskIdBean.value = taskId
        mViewModel.appealIdBean.value = appealId

        registerLoadingEvent()
        setTitleBar()

        // The icon is shown only when no taskId came in, and the listener is attached only in that
        // case.
        mBinding.ivRightMember.visibleOrGone(taskId==null)
        if (mBinding.ivRightMember.visibility == View.VISIBLE) {
            mBinding.ivRightMember.setOnClickListener(AppealOrderChatClickListener(this, 1))
        }

        mBinding.rvChat.layoutManager = LinearLayoutManager(mBinding.root.context)
        mBinding.rvChat.adapter = chatAdapter
        // No item animations run when setList replaces the whole list on each emission.
        mBinding.rvChat.itemAnimator = null

        // Only pull-to-refresh is enabled, because the screen loads the chat as one list with no
        // paging.
        mBinding.refreshLayout.apply {
            setOnRefreshListener { onRefreshLoad(this@AppealOrderChatActivity, it) }
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }

        // 请求数据
        mViewModel.appealChat()
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.appealChatBean.observe(this) { onAppealChatChanged(this, it) }
    }
    /**
     * A null bean still reveals the content, ends the refresh and sets isPublishUser to false, but
     * leaves every other view as it was.
     */
    private fun onChatObserved(it: AppealChatBean?) {
        val val_1 = it?.viewType == 1
        isPublishUser = val_1
        mBinding.groupContent.visible()
        mBinding.refreshLayout.finishRefresh()
        it?.let {
            // 申诉标题
            mBinding.tvTitle.text = if (it.appealId.isNullOrEmpty()) "申诉" else "申诉 - ${it.appealId}"

            // 倒计时
            val timeOut = (it.lastSeconds ?: 0L)
            mBinding.tvCountdownTitle.visibleOrGone(timeOut > 0)
            if (timeOut > 0) {
                CountDownTool().startCountDown(mBinding.tvCountdownTitle, timeOut * 1000, 1000L, { millisInFuture, countDownInterval ->
                    val builder = StringBuilder("倒计时 ")
                    val day = millisInFuture.toDaysLong()
                    // The day count is prefixed when at least one whole day remains; otherwise only hours,
                    // minutes and seconds are shown.
                    if (day > 0) {
                        builder.append("${day}天")
                    }
                    builder.append(millisInFuture.toHours())
                            .append(":")
                            .append(millisInFuture.toMinutes())
                            .append(":")
                            .append(millisInFuture.toSeconds())
                    mBinding.tvCountdownTitle.text = builder
                })
            }

            // Any status other than 0 counts as appealing, so status 0 is the only case where the
            // revoke button can appear.
            val isAppealing = it.status != 0

            // 任务信息
            setTaskInfo(it)

            // 聊天
            setChat(it)

            // 撤销申诉按钮
            if (isAppealing || it.needPlatform == true) {
                mBinding.ivFloating.setImageResource(0)
                mBinding.ivFloating.setOnClickListener(null)
            } else {
                if (mViewModel.taskIdBean.value ==null && isPublishUser==true) {
                    mBinding.ivFloating.setImageResource(0)
                    mBinding.ivFloating.setOnClickListener(null)
                } else {
                    mBinding.ivFloating.setImageResource(R.drawable.xs_sdk_ic_appeal_revoke)
                    mBinding.ivFloating.setOnClickListener(AppealOrderChatClickListener(this, 0))
                }
            }

            // 修改理由
            mBinding.tvEditReject.text =
                if (taskId==null && isPublishUser) "修改驳回理由" else "修改申诉理由"

            // A null canEdit counts as false, which disables the click handler through isSelected.
            mBinding.tvEditReject.isSelected = it.canEdit == true
            // The listener is reattached on each emission, and onEditRejectClick checks isSelected
            // again at click time.
            mBinding.tvEditReject.setOnClickListener { onEditRejectClick(mBinding, this, it) }
        }
    }
    override fun onResume() {
        super.onResume()
        // Coming back from an edit or detail screen reloads the chat without the default load
        // argument.
        if (isFirstResume.not()) {
            mViewModel.appealChat(false)
        }
        isFirstResume = false
    }

    /**
     * Sets a white status bar with dark icons, pads the title bar below it, and makes the
     * toolbar's back arrow behave like the back key.
     */
    private fun setTitleBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.xs_sdk_white)
        immersionBar.init()
        StatusBarUtil.setPaddingSmart(this, mBinding.llTitle)
        mBinding.toolbar.setNavigationOnClickListener {
            ActivityUtils.getActivityFromView(it)?.onBackPressed()
        }
    }

    /**
     * Builds the list in a fixed order: the rule, then the messages, then a platform notice when
     * needPlatform is true, then the handling messages. For example, a rule, 3 messages,
     * needPlatform true and 2 handling entries give 7 rows. The platform notice falls back to a
     * built-in text when platformMessage is null.
     */
    private fun setChat(it: AppealChatBean) {
        val list = mutableListOf<IAppealChatMessage>()
        if (!it.rule.isNullOrEmpty()) {
            list.add(AppealChatRule(it.rule))
        }
        if (!it.messageList.isNullOrEmpty()) {
            list.addAll(it.messageList)
        }
        if (it.needPlatform == true) {
            list.add(
                AppealChatPlatform(
                    it.platformMessage ?: "申诉未在24小时内处理，平台将介入判断"
                )
            )
        }
        if (!it.handelMsgList.isNullOrEmpty()) {
            list.addAll(it.handelMsgList)
        }
        chatAdapter.setList(list)
    }

    private fun setTaskInfo(it: AppealChatBean) {
        val taskItem = it.taskItem
        // The task card is hidden when the bean has no taskItem, and the rest of this method is
        // skipped.
        mBinding.clTaskInfo.visibleOrGone(taskItem!=null)
        if (taskItem != null) {

            mBinding.clTaskInfo.setOnClickListener { onTaskInfoClick(this, taskItem, it) }
            mBinding.tvTaskNum.text = "任务编号：${taskItem.id}"
            mBinding.tvTaskName.text = taskItem.title
            // A null money leaves the reward text null. Otherwise every "+" is removed, and a
            // single leading space gets an image span that draws a plus icon. For example,
            // "+12.50" becomes " 12.50", with the space rendered as the icon.
            mBinding.tvTaskReward.text = taskItem.money?.let { money ->
                val reward = money.replace("+", "")
                val builder = SpannableStringBuilder()
                // Tasks that are pending listing or failed review use the dark color and black
                // icon; every other tag uses the red pair.
                val isWaitPublish = when (taskItem.taskTag) {
                    // 任务金额-待上架、审核失败
                    TASK_TAG_PENDING_LISTING, TASK_TAG_REVIEW_FAIL -> true
                    else -> false
                }
                mBinding.tvTaskReward.setTextColor(
                    if (isWaitPublish) R.color.xs_sdk_color_191A38.getColor(this@AppealOrderChatActivity)
                    else R.color.xs_sdk_color_FE1C49.getColor(this@AppealOrderChatActivity)
                )
                builder.append(" ")
                builder.setSpan(
                    CenteredImageSpan(
                        mBinding.tvTaskReward.context,
                        if (isWaitPublish) R.drawable.xs_sdk_ic_add_black_36 else R.drawable.xs_sdk_ic_add_red_36
                    ),
                    0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.append(reward)
                builder
            }
            // The type name and the product name are added only when non-null, so the flow layout
            // shows zero, one or two tags.
            val list = ArrayList<String>().apply {
                taskItem.taskTypeName?.let { add(it) }
                taskItem.productName?.let { add(it) }
            }
            mBinding.tflTask.adapter = object : TagAdapter<String>(list) {
                override fun getView(parent: FlowLayout?, position: Int, item: String?): View {
                    val view = LayoutInflater.from(mBinding.root.context).inflate(R.layout.xs_sdk_tag_task, mBinding.tflTask, false)
                    val tvTag = view as? TextView
                    if (tvTag != null) {
                        Timber.d("position:$position, data:$item")
                        tvTag.text = item
                        // Every tag except the last gets a 4 dp end margin. With two tags,
                        // position 0 gets 4 dp and position 1 gets 0.
                        val isLastPosition = position == list.size - 1
                        (tvTag.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            marginEnd = if (isLastPosition) 0 else dp2px(mBinding.root, 4)
                            tvTag.layoutParams = this
                        }
                    }
                    return view
                }
            }
            // A null view count is shown as 0.
            mBinding.tvTaskViewCount.text = "浏览次数：${(taskItem.viewCount ?: 0)}"
        }

    }

    /**
     * The base loading handling is kept, and the layout's own loading view is hidden with
     * invisible, so it keeps its space.
     */
    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    /**
     * Shows the layout's loading view after the base class has handled the loading state.
     */
    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }
}
