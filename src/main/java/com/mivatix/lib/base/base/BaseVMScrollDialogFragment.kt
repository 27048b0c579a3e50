/*
 * Base dialog fragment that inflates a data-binding layout from getLayoutResId and wraps its root
 * in a full-size NestedScrollView. Once the view exists it makes the window background
 * transparent, removes decor padding and centers the window, then runs startObserve, both initView
 * overloads, initData and reFreshData in that order. onResume refreshes again only when the
 * fragment is visible and needFresh returns true. Observers follow the fragment lifecycle rather
 * than the view's. Dismissal is forwarded to fragmentDismissListener, and the window helpers do
 * nothing while there is no dialog.
 */
package com.mivatix.lib.base.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.umeng.analytics.MobclickAgent
import com.mivatix.sdk.app.R

abstract class BaseVMScrollDialogFragment<VM : BaseViewModel, VB : ViewDataBinding> :
    DialogFragment(), IView, ILoading {

    var mActivity: Activity? = null
    var mContext: Context? = null

    abstract val mViewModel: VM

    var fragmentDismissListener: FragmentDismissListener? = null

    open fun registerSingleLiveEvent(eventObserver: Observer<Message>) {
        // Observes with the fragment lifecycle, so each call adds an observer that lasts until the
        // fragment is destroyed, not just the view.
        mViewModel.singleLiveEvent.observe(this, eventObserver)
    }

    open fun registerLoadingEvent() {
        mViewModel.loadingEvent.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Dialog
     * @param percentage 0.0f ~ 1.0f 背景透明度
     */
    fun backgroundAlpha(percentage: Float) {
        // Sets the host activity's window alpha, not the dialog window's.
        val lp = requireActivity().window.attributes
        lp.alpha = percentage
        requireActivity().window.attributes = lp
    }

    lateinit var mBinding: VB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()
        mContext = requireContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style and no-title flag to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.xs_sdk_MyDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Lets LiveData bound in the layout update while this fragment is started.
        mBinding.lifecycleOwner = this
        // Prefers the container's context; if neither exists the method returns null, so the
        // fragment gets no view and onViewCreated is not called.
        val context = container?.context ?: context
        return context?.let { c ->
            NestedScrollView(c).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The actual on-screen size comes from the dialog window, set through
                // setDialogWidthAndHeight.
                addView(mBinding.root)
            }
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only when onCreateView has run and the lateinit binding was set.
        if (::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and these window steps are
        // then skipped.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
        }

        setGravity(Gravity.CENTER)
        startObserve()
        initView(savedInstanceState)
        initView()
        initData()
        // Runs on every view creation whatever needFresh returns; with needFresh true the first
        // onResume refreshes a second time.
        reFreshData()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)

        if (isVisible && needFresh()) {
            reFreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this::class.java.simpleName)
    }


    override fun reFreshData() {
        mViewModel.reFreshData()
    }

    /**
     * 需要刷新界面的（回到界面需要刷新）
     */
    open fun needFresh(): Boolean {
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        fragmentDismissListener?.onDismiss()
    }

    /**
     * 弹窗窗口大小
     */
    fun setDialogWidthAndHeight(width: Int, height: Int) {
        // Takes pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants; does nothing while
        // dialog is null.
        dialog?.window?.setLayout(width, height)
    }

    fun setDialogWidth(width: Int) {
        setDialogWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setDialogHeight(height: Int) {
        setDialogWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, height)
    }

    /**
     * 弹窗显示的位置
     */
    fun setGravity(gravity: Int) {
        dialog?.window?.apply {
            // The attributes are read, changed and reassigned so the window applies the new
            // gravity.
            val params = attributes
            params.gravity = gravity
            attributes = params
        }
    }

    /**
     * 是否可点击窗口外部关闭窗口
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun isShowing(): Boolean {
        // Reports false when no dialog exists.
        return dialog?.isShowing ?: false
    }

    fun setWindowAnimations(@StyleRes windowAnimations: Int) {
        dialog?.window?.setWindowAnimations(windowAnimations)
    }

    open fun startObserve() {

    }

    open fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    /**
     * Called from onDismiss after the DialogFragment's own dismiss handling.
     */
    interface FragmentDismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * Shows or hides the fragment's loading view for a new loading state.
         */
        @JvmStatic
        fun onLoadingChanged(fragment: BaseVMScrollDialogFragment<*, *>, loading: Boolean) {
            if (loading) {
                fragment.showLoading()
            } else {
                fragment.hideLoading()
            }
        }
    }
}
