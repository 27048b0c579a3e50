/*
 * Screen where a user rates a task and picks evaluation words, then submits them. initView reads
 * the extras that jump packs, fills the header and asks the view model for the word list.
 * onCommentWords turns the fetched words into selectable tags, and onPublishClick checks the
 * rating and tag choice before sending a CommentRequest. onCommentAdded shows a toast and closes
 * the screen.
 */
package com.mivatix.box.ui.store.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.coorchice.library.SuperTextView
import com.mivatix.box.model.CommentWordBean
import com.mivatix.box.request.CommentRequest
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityTaskCommentBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 任务评价
 */
class TaskCommentActivity : BaseVMActivity<TaskCommentViewModel, XsSdkActivityTaskCommentBinding>() {

    /**
     * Scoped to this activity; it holds the LiveData observed in startObserve and makes both
     * network calls.
     */
    override val mViewModel: TaskCommentViewModel by viewModels()

    /**
     * Filled from the intent extras in initView and read by onPublishClick to build the request;
     * each is null if its extra is absent.
     */
    var acceptId: String? = null
    var taskId: String? = null
    var title: String? = null
    var money: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_activity_task_comment
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.commentWords.observe(this, TaskCommentObserver(this, 0))

        mViewModel.addCommentSuccess.observe(this, TaskCommentObserver(this, 1))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These extra keys must match the ones written by jump: the task id travels under "id" and
        // the amount under "KEY_MONEY".
        acceptId = intent.getStringExtra("acceptId")
        taskId = intent.getStringExtra("id")
        title = intent.getStringExtra("title")
        money = intent.getStringExtra("KEY_MONEY")

        registerLoadingEvent()
        // A missing task id shows only the label, not the text "null".
        mBinding.tvTaskId.text = "任务编号：${taskId ?: ""}"
        mBinding.tvTitle.text = title
        mBinding.tvMoney.text = money

        mBinding.tvPublish.setOnClickListener { onPublishClick(mBinding, this, it) }

        // The word list arrives later through the commentWords LiveData.
        mViewModel.commentWords()
    }

    companion object {
        /** Shows the evaluation words as selectable tags. */
        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$2")
        fun onCommentWords(activity: TaskCommentActivity, it: List<String>) = with(activity) {
                // Each word string is wrapped in a CommentWordBean so onPublishClick can read the
                // text back from the adapter by selected position.
                mBinding.tagLayout.adapter = object : TagAdapter<CommentWordBean>(ArrayList<CommentWordBean>().apply {
                    it.forEach {
                        add(CommentWordBean(it))
                    }
                }) {
                    override fun getView(parent: FlowLayout?, position: Int, t: CommentWordBean): View {
                        // Inflated without attaching, because the tag layout adds the view itself;
                        // the text is set only when the root view is a TextView.
                        return LayoutInflater.from(mBinding.root.context).inflate(R.layout.xs_sdk_tag_comment_word, mBinding.tagLayout, false).apply {
                            (this as? TextView)?.text = t.text
                        }
                    }

                    override fun onSelected(position: Int, view: View?) {
                        super.onSelected(position, view)
                        (view as? SuperTextView)?.apply {
                            // The solid colour, stroke colour and stroke width are each followed
                            // by postInvalidate so the tag redraws in its highlighted look; the
                            // stroke is 0.8 dp converted to pixels.
                            setSolid(Color.parseColor("#05FE1C49"))
                            postInvalidate()
                            setStrokeColor(Color.parseColor("#FFFE1C49"))
                            postInvalidate()
                            setStrokeWidth(activity.dp2px(0.8f).toFloat())
                            postInvalidate()
                            setTextColor(Color.parseColor("#FFFE1C49"))
                        }
                    }

                    override fun unSelected(position: Int, view: View?) {
                        super.unSelected(position, view)
                        (view as? SuperTextView)?.apply {
                            // Restores the unselected look; the stroke width goes back to 0.
                            setSolid(Color.parseColor("#FFF5F5F5"))
                            postInvalidate()
                            setStrokeWidth(0f)
                            postInvalidate()
                            setTextColor(Color.parseColor("#FF444444"))
                        }
                    }
                }
        }

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0\$lambda\$5")
        fun onCommentAdded(activity: TaskCommentActivity, success: Boolean?) {
            // The success value is not inspected, so the toast and finish happen whenever this
            // runs.
            ToastUtil.showToast("评价成功")
            activity.finish()
        }

        @JvmStatic
        fun onPublishClick(binding: XsSdkActivityTaskCommentBinding, activity: TaskCommentActivity, v: View?) {
            val rate = binding.ratingBar.rating
            // A rating of 0 means nothing was chosen, so the request is refused before the tags
            // are checked.
            if (rate <= 0) {
                ToastUtil.showToast("请选择任务评分")
                return
            }
            // Holds the positions of the selected tags, not their texts.
            val list = binding.tagLayout.selectedList
            if (list.isEmpty()) {
                ToastUtil.showToast("请选择评价词")
                return
            }
            // Because this comes after validation, the hint toasts still appear during the
            // repeat-click cooldown and only a valid submission is throttled.
            if (DontRepeateClickUtilStrict.cantClick()) return
            val words = arrayListOf<String>()
            list.forEach {
                // A position whose item is not a CommentWordBean is skipped, and the loop goes on.
                val text = (binding.tagLayout.adapter.getItem(it) as? CommentWordBean)?.text ?: return@forEach
                words.add(text)
            }
            // toInt truncates, so a rating of 3.5 is sent as 3.
            activity.mViewModel.addComment(CommentRequest(activity.acceptId, activity.taskId, rate.toInt(), words))
        }

        fun jump(context: Context, acceptId: String?, taskId: String?, title: String?, money: String?) {
            // The route and map keys must match what initView reads.
            PageUtils.jumpPage(
                context,
                "/app/page/store/TaskCommentActivity",
                mapOf(
                    "acceptId" to acceptId,
                    "id" to taskId,
                    "title" to title,
                    "KEY_MONEY" to money
                )
            )
        }
    }
}
