/*
 * Binds the steps of a task detail into a multi-type list. Each step type inflates its own
 * binding, and convert fills a row according to the binding's class. Two fields set from outside,
 * isPreview and acceptStatus, decide through canUse and checkOrder whether the locked parts are
 * uncovered and whether copy, open and scan act. Click handling lives in the companion: some rows
 * call its functions through lambdas, others pass the item and a kind number to
 * TaskStepClickListener. The collect-info row writes what the user types back into its
 * TaskStepBean, so the step list itself holds the input.
 */
package com.mivatix.box.ui.store.detail

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.model.TaskStepBean
import com.mivatix.box.ui.common.imageFullUrl
import com.mivatix.box.ui.common.loadImage
import com.mivatix.lib.base.base.adapter.BaseMultiItemViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.AppUtils
import com.mivatix.lib.base.utils.KeyboardUtils
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemParentChildTaskBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepCollectInfoBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepCopyInfoBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepLinkBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepPictureTextBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepQrCodeBinding
import com.mivatix.sdk.app.databinding.XsSdkItemTaskStepScreenshotBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * Steps of a task, one layout per TaskStepBean.taskType (TYPE_ constants), plus the appended
 * parent/child task card (type 100). Links, QR codes and copy texts are only usable once the task
 * is accepted (acceptStatus "1") or in preview.
 */
class TaskStepAdapter : BaseMultiItemViewBindingAdapter<TaskStepBean>() {

    /**
     * Set by the screen before binding. When true, QR codes and copy texts are uncovered without
     * the task being accepted.
     */
    var isPreview = false
    /**
     * "1" means accepted; any other value, null included, counts as not accepted.
     */
    var acceptStatus: String? = null

    init {
        // Each taskType maps to one binding. convert tells rows apart only by binding class, so a
        // type not registered here has no row layout.
        addItemType(TaskStepBean.TYPE_LINK, XsSdkItemTaskStepLinkBinding::inflate)
        addItemType(TaskStepBean.TYPE_QR_CODE, XsSdkItemTaskStepQrCodeBinding::inflate)
        addItemType(TaskStepBean.TYPE_COPY_INFO, XsSdkItemTaskStepCopyInfoBinding::inflate)
        addItemType(TaskStepBean.TYPE_PICTURE_TEXT, XsSdkItemTaskStepPictureTextBinding::inflate)
        addItemType(TaskStepBean.TYPE_SCREENSHOT, XsSdkItemTaskStepScreenshotBinding::inflate)
        addItemType(TaskStepBean.TYPE_INFORMATION, XsSdkItemTaskStepCollectInfoBinding::inflate)
        addItemType(TaskStepBean.TYPE_PARENT_CHILD_TASK, XsSdkItemParentChildTaskBinding::inflate)
    }

    /**
     * True once the task is accepted; otherwise asks the user to accept it first.
     */
    fun checkOrder(): Boolean {
        // Preview is not taken into account here, so a caller that should work in preview checks
        // isPreview first, as onQrClick does.
        if (acceptStatus == "1") return true
        ToastUtil.showToast("请先接单")
        return false
    }

    /**
     * A getter read at each bind, so a change to isPreview or acceptStatus shows only after the
     * rows are bound again.
     */
    private val canUse get() = isPreview || acceptStatus == "1"

    override fun convert(holder: BaseViewBindingHolder<ViewBinding>, item: TaskStepBean, payloads: List<Any>) {
        // A partial update binds the whole row again.
        convert(holder, item)
    }

    override fun convert(holder: BaseViewBindingHolder<ViewBinding>, item: TaskStepBean) {
        // A holder without a binding is left as it is.
        val binding = holder.dataBinding ?: return
        // Steps are numbered by their place in the list; the step icons go up to 20.
        val number = (getItemPosition(item) + 1).coerceIn(1, STEP_ICONS.size)
        when (binding) {
            is XsSdkItemTaskStepLinkBinding -> {
                // getItemPosition gives -1 for an item not in the list, which becomes step 1. Past
                // twenty steps the number stays at 20; e.g. the 23rd step shows icon 20, so number
                // - 1 always falls in 0..19.
                binding.ivStep.setImageResource(STEP_ICONS[number - 1])
                binding.tvStepDesc.text = item.content
                binding.tvCopy.setOnClickListener(TaskStepClickListener(this, item, 0))
                // Opens the link only once the task is accepted; see onLinkOpenClick.
                binding.tvOpen.setOnClickListener { onLinkOpenClick(this, binding, item, it) }
            }

            is XsSdkItemTaskStepQrCodeBinding -> {
                binding.ivStep.setImageResource(STEP_ICONS[number - 1])
                binding.tvStepDesc.text = item.content
                // The QR picture loads in every case; only the cover over it depends on canUse.
                binding.ivQr.loadImage(item.qr)
                // Until the task is accepted the QR code stays covered.
                binding.viewNeedOrder.visibleOrGone(!canUse)
                binding.tvNeedOrder.visibleOrGone(!canUse)
                // Tapping the cover only shows the accept-first toast.
                binding.viewNeedOrder.setOnClickListener { checkOrder() }
                binding.ivQr.setOnClickListener(TaskStepClickListener(this, item, 4))
                binding.tvRecognize.setOnClickListener { onQrCodeScanClick(this, binding, item, it) }
            }

            is XsSdkItemTaskStepCopyInfoBinding -> {
                binding.ivStep.setImageResource(STEP_ICONS[number - 1])
                binding.tvStepDesc.text = item.content
                // The real text is set even while locked; the mosaic over it is all that hides it.
                binding.tvInfo.text = item.copyText
                // The text to copy is hidden under a mosaic until the task is accepted.
                binding.ivMosaic.visibleOrGone(!canUse)
                binding.tvCopy.setOnClickListener(TaskStepClickListener(this, item, 1))
            }

            is XsSdkItemTaskStepPictureTextBinding -> {
                binding.ivStep.setImageResource(STEP_ICONS[number - 1])
                binding.tvStepDesc.text = item.content
                binding.ivPicture.loadImage(item.pictureUrl)
                binding.ivPicture.setOnClickListener(TaskStepClickListener(this, item, 2))
            }

            is XsSdkItemTaskStepScreenshotBinding -> {
                binding.ivStep.setImageResource(STEP_ICONS[number - 1])
                binding.tvStepDesc.text = item.content
                binding.ivPicture.loadImage(item.pictureUrl)
                binding.ivPicture.setOnClickListener(TaskStepClickListener(this, item, 3))
                // The uploaded screenshot replaces the "upload" slot; tapping either one picks again.
                val screenshot = item.userImgs?.firstOrNull()
                // Only the first of userImgs is shown. With none, the upload slot shows instead.
                binding.groupUpload.visibleOrGone(screenshot == null)
                binding.ivScreenshot.visibleOrGone(screenshot != null)
                binding.ivScreenshot.loadImage(screenshot)
            }

            is XsSdkItemTaskStepCollectInfoBinding -> {
                binding.ivStep.setImageResource(STEP_ICONS[number - 1])
                binding.tvStepDesc.text = item.content
                // A recycled row first drops the watcher of the step it showed before.
                (binding.et.tag as? TextWatcher)?.let { binding.et.removeTextChangedListener(it) }
                // Set while no watcher is attached, so showing a step's stored value writes
                // nothing back into any item.
                binding.et.setText(item.value)
                // The field stays read-only until the task is accepted or the adapter is in
                // preview.
                binding.et.isEnabled = canUse
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Each edit goes straight into this step's bean, so the text survives the
                        // row being recycled and bound again.
                        item.value = s?.toString()
                    }
                }
                binding.et.addTextChangedListener(watcher)
                // Kept in the tag so the next bind of this row can remove it.
                binding.et.tag = watcher
            }

            is XsSdkItemParentChildTaskBinding -> bindParentChildTask(binding, item)
        }
    }

    private fun bindParentChildTask(binding: XsSdkItemParentChildTaskBinding, item: TaskStepBean) {
        // A step with no task leaves the card unbound.
        val task = item.task ?: return
        // isParentTask is nullable, and null counts as a child task.
        binding.tvLevel.text = if (item.isParentTask == true) "上级任务" else "下级任务"
        binding.tvTitle.text = task.title
        binding.tvMoney.text = task.money
        binding.ivOfficialRecommend.visibleOrGone(task.recommend)
        // Missing names are dropped, so a card shows zero, one or two tags.
        val tags = listOfNotNull(task.taskTypeName, task.productName)
        binding.tagLayout.adapter = object : TagAdapter<String>(tags) {
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                val view = LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.xs_sdk_tag_task, binding.tagLayout, false)
                (view as? TextView)?.run {
                    text = s
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        // Every tag but the last gets a 4dp end gap; e.g. with two tags only the
                        // first has one.
                        it.marginEnd = if (position == tags.size - 1) 0 else dp2px(binding.root, 4)
                        layoutParams = it
                    }
                }
                return view
            }
        }
        // The icon list's adapter is made once per row and reused when the row is bound again.
        if (binding.rvIcons.adapter == null) {
            binding.rvIcons.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvIcons.adapter = TaskIconAdapter()
        }
        (binding.rvIcons.adapter as TaskIconAdapter).setList(task.icons)
        binding.tvEarnPeoples.visibleOrGone(task.earned != null)
        binding.tvEarnPeoples.text = task.earned
        binding.tvLeft.visibleOrGone(task.lastAmount != null)
        binding.tvLeft.text = task.lastAmount
        // The divider shows only when both texts show.
        binding.tvDivideText.visibleOrGone(task.earned != null && task.lastAmount != null)
        binding.root.setOnClickListener { onParentChildTaskClick(this, task, it) }
    }

    companion object {
        /**
         * Twenty icons, with index 0 for step 1; convert clamps the step number to this size.
         */
        private val STEP_ICONS = intArrayOf(
            R.drawable.xs_sdk_ic_task_step1, R.drawable.xs_sdk_ic_task_step2, R.drawable.xs_sdk_ic_task_step3,
            R.drawable.xs_sdk_ic_task_step4, R.drawable.xs_sdk_ic_task_step5, R.drawable.xs_sdk_ic_task_step6,
            R.drawable.xs_sdk_ic_task_step7, R.drawable.xs_sdk_ic_task_step8, R.drawable.xs_sdk_ic_task_step9,
            R.drawable.xs_sdk_ic_task_step10, R.drawable.xs_sdk_ic_task_step11, R.drawable.xs_sdk_ic_task_step12,
            R.drawable.xs_sdk_ic_task_step13, R.drawable.xs_sdk_ic_task_step14, R.drawable.xs_sdk_ic_task_step15,
            R.drawable.xs_sdk_ic_task_step16, R.drawable.xs_sdk_ic_task_step17, R.drawable.xs_sdk_ic_task_step18,
            R.drawable.xs_sdk_ic_task_step19, R.drawable.xs_sdk_ic_task_step20
        )

        /** Shows a step's pictures full screen, starting at the first. */
        private fun preview(view: View, urls: List<String>?) {
            // Entries that imageFullUrl turns into null are dropped. A null list returns at once,
            // and an empty list opens nothing.
            val list = urls?.mapNotNull { it.imageFullUrl() } ?: return
            if (list.isNotEmpty()) ViewPictureActivity.jump(view.context, ArrayList(list), 0)
        }

        private fun copy(adapter: TaskStepAdapter, text: String?) {
            // Copying asks for acceptance even in preview.
            if (!adapter.checkOrder()) return
            KeyboardUtils.copyToClipboard(text)
            ToastUtil.showToast("复制成功")
        }

        /** Link step: copy the link. */
        @JvmStatic
        @JvmName("bindStepData\$lambda\$7\$lambda\$5\$lambda\$3")
        fun onCopyLinkClick(adapter: TaskStepAdapter, bean: TaskStepBean, view: View) = copy(adapter, bean.link)

        /** Copy-info step: copy the text. */
        @JvmStatic
        @JvmName("bindStepData\$lambda\$7\$lambda\$5\$lambda\$4")
        fun onCopyInfoClick(adapter: TaskStepAdapter, bean: TaskStepBean, view: View) = copy(adapter, bean.copyText)

        /** Picture-text step: preview its pictures. */
        @JvmStatic
        @JvmName("bindStepData\$lambda\$7\$lambda\$5\$lambda\$6")
        fun onPictureClick(adapter: TaskStepAdapter, bean: TaskStepBean, view: View) = preview(view, bean.imgs)

        /** Screenshot step: preview the sample picture. */
        @JvmStatic
        @JvmName("bindStepData\$lambda\$7\$lambda\$5\$lambda\$8")
        fun onSampleClick(adapter: TaskStepAdapter, bean: TaskStepBean, view: View) = preview(view, bean.imgs)

        /** QR step: preview the QR code once the task is accepted. */
        @JvmStatic
        @JvmName("bindStepData\$lambda\$7\$lambda\$5\$lambda\$9")
        fun onQrClick(adapter: TaskStepAdapter, bean: TaskStepBean, view: View) {
            // In preview the accept check is skipped. A null qr gives an empty list, so nothing
            // opens.
            if (adapter.isPreview || adapter.checkOrder()) preview(view, listOfNotNull(bean.qr))
        }

        /** QR step: open what the QR code points to, i.e. the step's link. */
        @JvmStatic
        fun onQrCodeScanClick(adapter: TaskStepAdapter, binding: XsSdkItemTaskStepQrCodeBinding, bean: TaskStepBean, view: View) {
            // Asks for acceptance even in preview, because checkOrder ignores isPreview.
            if (!adapter.checkOrder()) return
            val link = bean.link
            // A step without a link shows the not-recognised toast instead.
            if (link.isNullOrEmpty()) ToastUtil.showToast("未识别到二维码") else AppUtils.jumpBrowser(view.context, link)
        }

        /** Link step: open the link in the browser. */
        @JvmStatic
        fun onLinkOpenClick(adapter: TaskStepAdapter, binding: XsSdkItemTaskStepLinkBinding, bean: TaskStepBean, view: View) {
            // For an accepted task with an empty link, the tap does nothing and shows nothing.
            if (adapter.checkOrder() && !bean.link.isNullOrEmpty()) AppUtils.jumpBrowser(view.context, bean.link)
        }

        /** Parent/child card: open that task. */
        @JvmStatic
        fun onParentChildTaskClick(adapter: TaskStepAdapter, task: TaskItemBean, view: View) {
            // Opens the linked task's own detail screen by its id.
            TaskDetailActivity.jump(view.context, task.id)
        }
    }
}
