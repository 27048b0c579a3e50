/*
 * Base for dialog fragments that inflate their view binding by reflection, style the dialog window
 * and run the same observe and init hooks as the activity base once the view exists. The binding
 * lives in a nullable backing field from onCreateView until onDestroy, and mBinding throws outside
 * that span. Resume and pause report page start and end to the analytics agent, and a resume also
 * refreshes data when needFresh allows it. The window helpers act only when the dialog and its
 * window exist, and an optional listener hears about dismissal.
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
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.umeng.analytics.MobclickAgent
import com.mivatix.sdk.app.R
import java.lang.reflect.ParameterizedType

abstract class BaseVMDialogFragment<VM : BaseViewModel, VB : ViewBinding> : DialogFragment(),
    IView, ILoading {

    abstract val mViewModel: VM
    private var _binding: VB? = null
    /**
     * Throws NullPointerException whenever _binding is null, such as before onCreateView or after
     * onDestroy.
     */
    val mBinding: VB get() = _binding!!
    var mContext: Context? = null
    var mActivity: Activity? = null

    var fragmentDismissListener: FragmentDismissListener? = null

    /**
     * Return true to refresh again on resume; the first load in onViewCreated happens whatever
     * this returns.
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
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.xs_sdk_MyDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Only the immediate superclass is checked, so the concrete class must extend this one
            // directly with its binding class as the second type argument.
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                val vbClass = type.actualTypeArguments[1] as Class<*>
                val method = vbClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // attachToParent is false because the fragment manager adds the returned view
                // itself.
                _binding = method.invoke(null, inflater, container, false) as VB
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reads through mBinding, so a view is returned only when the reflective inflate above
        // succeeded.
        return mBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, not onDestroyView, so the binding is kept until the fragment
        // itself is destroyed.
        _binding = null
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


        // Needs both the fragment visible and needFresh() true; with the default false, a resume
        // only reports the page start.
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
        // Gravity is set before the hooks, so an initView override can change it or call the size
        // helpers afterwards.
        setGravity(Gravity.CENTER)
        startObserve()
        initView(savedInstanceState)
        initView()
        initData()
        reFreshData()

    }


    fun isShowing(): Boolean {
        // False when the fragment has no dialog yet or no longer has one.
        val dialog = dialog ?: return false
        return dialog.isShowing

    }

    fun setDialogWidthAndHeight(width: Int, height: Int) {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Values are pixels or a LayoutParams constant; the width and height helpers below pass
        // WRAP_CONTENT for the other dimension.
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
        // Writing the attributes back is what makes the window apply the new gravity.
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
        // Changes the host activity's window, not the dialog's, and throws if the fragment is
        // detached. For example, 0.5f leaves the activity half opaque until it is set back to 1f.
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    interface FragmentDismissListener {
        fun onDismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing to notify without a listener; when one is set, it runs after the base class has
        // handled the dismissal.
        fragmentDismissListener ?: return
        fragmentDismissListener!!.onDismiss()
    }

    companion object {
        /**
         * Shows or hides the fragment's loading view for a new loading state.
         */
        @JvmStatic
        fun onLoadingChanged(fragment: BaseVMDialogFragment<*, *>, loading: Boolean) {
            if (loading) {
                fragment.showLoading()
            } else {
                fragment.hideLoading()
            }
        }
    }
}
