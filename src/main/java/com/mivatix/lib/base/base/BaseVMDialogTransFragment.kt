/*
 * Base for dialog fragments built on data binding. The layout comes from layoutResId through
 * DataBindingUtil, and the binding uses the fragment as its lifecycle owner. It applies its own
 * transparent dialog theme and otherwise runs the same window setup, hooks, analytics calls and
 * resume refresh as BaseVMDialogFragment, with the same no-op behaviour of the window helpers when
 * there is no dialog.
 */
package com.mivatix.lib.base.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.umeng.analytics.MobclickAgent
import com.mivatix.sdk.app.R

abstract class BaseVMDialogTransFragment<VM : BaseViewModel, VB : ViewDataBinding> :
    DialogFragment(), IView, ILoading {

    abstract val mViewModel: VM
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    var mContext: Context? = null
    var mActivity: Activity? = null

    /**
     * Return true to also refresh on resume while visible; the load in onViewCreated does not
     * depend on this.
     */
    open fun needFresh(): Boolean {
        return false
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()
        mContext = requireContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same title-less style as the other dialog base, but with a separate theme resource.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.xs_sdk_MyDialogStyleTrans)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned view.
        mBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // Lets LiveData used in the layout's binding expressions update the views; the owner is
        // the fragment, not its view lifecycle.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding's listeners when onCreateView has run. mBinding stays assigned
        // afterwards.
        if (::mBinding.isInitialized) {
            mBinding.unbind()
        }
    }

    open fun registerLoadingEvent() {
        mViewModel.loadingEvent.observe(this) { aBoolean ->
            if (aBoolean) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    open fun registerSingleLiveEvent(messageObserver: Observer<Message>) {
        mViewModel.singleLiveEvent.observe(this, messageObserver)
    }

    open fun startObserve() {

    }

    override fun reFreshData() {
        mViewModel.reFreshData()
    }

    open fun initView(savedInstanceState: Bundle?) {

    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(javaClass.simpleName)


        // With the default needFresh() of false, resuming only reports the page start.
        if (isVisible && needFresh()) {
            reFreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //需要去除边距
            it.decorView.setPadding(0, 0, 0, 0)
        }
        // Applied before the hooks so that subclasses can override gravity in initView.
        setGravity(Gravity.CENTER)
        startObserve()
        initView(savedInstanceState)
        initView()
        initData()
        // Runs on every view creation, so a recreated view loads its data again.
        reFreshData()

    }


    fun isShowing(): Boolean {
        val dialog = dialog ?: return false
        return dialog.isShowing

    }

    fun setDialogWidthAndHeight(width: Int, height: Int) {
        // Does nothing until the dialog and its window exist, so sizes set before the dialog is
        // created are dropped.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(width, height)
    }

    fun setDialogWidth(width: Int) {
        setDialogWidthAndHeight(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun setDialogHeight(height: Int) {
        setDialogWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, height)
    }

    /**
     * @param gravity Each gravity constant
     */
    fun setGravity(gravity: Int) {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val lp = window.attributes
        lp.gravity = gravity
        // Writing the attributes back makes the window apply the new gravity.
        window.attributes = lp
    }

    fun setWindowAnimations(@StyleRes resId: Int) {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(resId)
    }

    /**
     * 设置背景窗口透明度。
     */
    fun backgroundAlpha(alpha: Float) {
        // Dims the host activity's window: 0.3f leaves it 30% opaque and 1f restores it. Throws if
        // the fragment is detached.
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        // Has no effect while the fragment has no dialog.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    companion object {
        /**
         * Shows or hides the fragment's loading view for a new loading state.
         */
        @JvmStatic
        fun onLoadingChanged(fragment: BaseVMDialogTransFragment<*, *>, loading: Boolean) {
            if (loading) {
                fragment.showLoading()
            } else {
                fragment.hideLoading()
            }
        }
    }
}
