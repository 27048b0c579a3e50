/*
 * Base fragment that inflates its ViewBinding by reflection, runs setup hooks once the view
 * exists, and tracks one combined visibility flag built from resume, hidden and user-visible
 * state. onViewCreated calls startObserve, both initView overloads and initData, then dispatches
 * visibility. Each change to visible calls onVisible, onFragmentVisible and a lazyLoad that runs
 * only once, while later visible changes also call reFreshData when needFresh returns true.
 * MobclickAgent page start and end are reported from onResume and onPause. The binding is usable
 * only between onCreateView and onDestroyView.
 */
package com.mivatix.lib.base.base

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseVMFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment(), IView, ILoading {

    private var _binding: VB? = null
    private var isLoaded = false
    var isFirstData = true
    var isPaused: Boolean = false
    lateinit var mActivity: FragmentActivity
    lateinit var mContext: Context

    private var isViewCreated = false
    private var isCurrentVisibleState = false

    abstract val mViewModel: VM

    /**
     * Throws NullPointerException if read before onCreateView sets _binding or after onDestroyView
     * clears it.
     */
    val mBinding: VB
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()
        mContext = requireContext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        try {
            var aClass: Class<*>? = javaClass
            var type: Type? = null
            // Walks up the superclasses until one has a parameterized generic superclass, so
            // subclasses of subclasses still work; index 1 of that type's arguments is taken as
            // the binding class, so that first parameterized supertype must list the binding
            // second.
            while (aClass != null && type !is ParameterizedType) {
                type = aClass.genericSuperclass
                aClass = aClass.superclass
            }
            if (type is ParameterizedType) {
                val tClass: Class<VB> =
                    type.actualTypeArguments[1] as Class<VB>
                val method = tClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
                // Generated inflate methods are static, hence the null receiver; attachToParent is
                // false because the fragment manager attaches the returned view.
                _binding = method.invoke(null, inflater, container, false) as VB
            }
        } catch (e: Exception) {
            // On any reflection failure _binding stays null, so mBinding.root below throws.
            e.printStackTrace()
        }
        return mBinding.root
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // isViewCreated false keeps tryLoadData from running until a new view exists.
        _binding = null
        isViewCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isPaused = false
        // Reset so the first visibility after each view recreation reports first visible and skips
        // the refresh.
        isFirstData = true
        startObserve()
        initView(savedInstanceState)
        initView()
        initData()
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // Usually not yet resumed here, so visible is false and onResume makes the real change:
        // onResume gives onVisible(true) and lazyLoad; after onPause, the next onResume calls
        // reFreshData if needFresh and onVisible(false).
        dispatchVisibleState(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dispatchVisibleState(!hidden)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        MobclickAgent.onPageEnd(this::class.java.simpleName)
        dispatchVisibleState(false)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this::class.java.simpleName)
        isPaused = false
        dispatchVisibleState(true)
    }

    private fun dispatchVisibleState(onResumeOrShow: Boolean) {
        // 仅在已恢复、未隐藏且对用户可见时视为可见
        val visible =
            onResumeOrShow && isResumed && !isHidden && userVisibleHint
        // Only changes act, so a repeated onResume or onHiddenChanged(false) while already visible
        // does nothing.
        if (isCurrentVisibleState != visible) {
            isCurrentVisibleState = visible
            if (visible) {
                // 第一次可见之后，可以接受页面刷新
                if (needFresh() && !isFirstData) {
                    reFreshData()
                }
                onVisible(isFirstData)
                onFragmentVisible()
                tryLoadData()
                // Cleared after the callbacks so they still see true on the first visibility.
                isFirstData = false
            } else {
                onFragmentInvisible()
            }
        }
    }

    open fun onVisible(isFirstVisible: Boolean) {}



    override fun reFreshData() {
        mViewModel.reFreshData()
    }

    open fun registerSingleLiveEvent(eventObserver: Observer<Message>) {
        // Tied to viewLifecycleOwner, so call only once the view exists, such as from
        // startObserve; the observer is removed with the view.
        mViewModel.singleLiveEvent.observe(viewLifecycleOwner, eventObserver)
    }

    open fun registerLoadingEvent() {
        mViewModel.loadingEvent.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * 需要刷新界面的（回到界面需要刷新）
     */
    open fun needFresh(): Boolean {
        return false
    }


    private fun tryLoadData() {
        // isLoaded is not reset in onDestroyView, so lazyLoad runs once per fragment instance
        // unless resetLazyLoad is called.
        if (isViewCreated && isCurrentVisibleState && !isLoaded) {
            isLoaded = true
            lazyLoad()
        }
    }

    /**
     * @param open 背景透明度
     */
    fun backgroundAlpha(open: Float) {
        // Changes the host activity's whole window, not just this fragment.
        val lp = requireActivity().window.attributes
        lp.alpha = open
        requireActivity().window.attributes = lp
    }

    /**
     * 页面可见
     */
    open fun onFragmentVisible() {

    }

    /**
     * 页面不可见
     */
    open fun onFragmentInvisible() {

    }

    /**
     * 懒加载页面
     * 只会加载一次 加载完后可以刷新页面
     * 可以用于 请求一些首次加载的数据
     */
    open fun lazyLoad() {

    }

    /**
     * 重置懒加载时机
     */
    fun resetLazyLoad() {
        // The next change to visible with a created view calls lazyLoad again.
        isLoaded = false
    }

    open fun startObserve() {

    }

    open fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initView() {

    }

    companion object {
        /**
         * Shows or hides the fragment's loading view for a new loading state.
         */
        @JvmStatic
        fun onLoadingChanged(fragment: BaseVMFragment<*, *>, loading: Boolean) {
            if (loading) {
                fragment.showLoading()
            } else {
                fragment.hideLoading()
            }
        }
    }
}
