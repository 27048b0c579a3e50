/*
 * Gives activities a shared startup sequence. After preInit, it inflates the view binding named by
 * the subclass's second type argument through that class's static inflate method, and falls back
 * to layoutResId if this throws. It then calls the observer and init hooks in a fixed order. The
 * view model's activityEvent drives finishing and back navigation, and registerLoadingEvent maps
 * loadingEvent to the loading calls. The view model is told when the activity is destroyed, and
 * mContext and mActivity point at the activity only from onCreate to onDestroy.
 */
package com.mivatix.lib.base.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import timber.log.Timber

abstract class BaseVMActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity(),
    IView, ILoading {

    lateinit var mBinding: VB

    var mContext: Context? = null
    var mActivity: Activity? = null

    abstract val mViewModel: VM

    open fun preInit(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit(savedInstanceState)
        try {
            // Walk up the hierarchy to find the parameterized superclass holding VB
            var clazz: Class<*>? = javaClass
            var type: Type? = null
            // Stops at the first generic superclass. For LoginActivity : BaseVMActivity<LoginVM,
            // ActivityLoginBinding> that is found on the first pass, and a subclass of
            // LoginActivity needs one more pass. That superclass must name the binding class
            // itself as its second argument, otherwise the cast below throws and the layout
            // fallback runs.
            while (clazz != null && type !is ParameterizedType) {
                type = (clazz.genericSuperclass)
                clazz = clazz.superclass
            }
            if (type is ParameterizedType) {
                val vbClass = type.actualTypeArguments[1] as Class<*>
                val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
                mBinding = method.invoke(null, layoutInflater) as VB
                setContentView(mBinding.root)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On this path mBinding stays unassigned. If no generic superclass is found at all, no
            // exception occurs and nothing is set as content.
            setContentView(layoutResId)
        }
        mContext = this
        mActivity = this
        // Activity events and startObserve come first, then both initView overloads, initData and
        // a refresh through the view model.
        registerActivityEvent()
        startObserve()
        initView(savedInstanceState)
        initView()
        initData()
        reFreshData()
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

    fun isActivityActive(): Boolean {
        return !isFinishing
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    fun registerActivityEvent() {
        mViewModel.activityEvent.observe(this) { integer ->
            if (integer != null && integer == 1) {
                finish()
            } else if (integer != null && integer == 0) {
                onBackPressed()
            }

        }
    }

    /**
     * Adds another observer on the same stream; the default one registered in onCreate stays in
     * place.
     */
    fun registerActivityEvent(activityEventObserver: Observer<Int>) {
        mViewModel.activityEvent.observe(this, activityEventObserver)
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

    override fun onDestroy() {
        super.onDestroy()
        // The base class runs first, then the view model is told, then the context references are
        // dropped.
        mViewModel.onDestroy()
        mContext = null
        mActivity = null

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one instead of the
        // one the activity was created with.
        setIntent(intent)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Timber.d("onWindowFocusChanged %s", this@BaseVMActivity.localClassName)
    }


}
