/*
 * Shows the task list by placing MyTaskFragment in the container view. It uses the generic
 * BaseViewModelImpl because the activity loads no data itself.
 */
package com.mivatix.box.ui.me

import android.content.Context
import androidx.activity.viewModels
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityMyTaskBinding

/**
 * 我的任务
 */
class MyTaskActivity : BaseVMActivity<BaseViewModelImpl, XsSdkActivityMyTaskBinding>() {

    override val mViewModel: BaseViewModelImpl by viewModels()

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_my_task

    /**
     * Built lazily, once per activity instance.
     */
    private val myTaskFragment by lazy { MyTaskFragment.newInstance() }

    companion object {
        fun jump(context: Context) {
            PageUtils.jumpPage(context, "/app/page/user/MyTaskActivity")
        }
    }

    /**
     * replace first removes any fragment already in the container, including one the fragment
     * manager restored, and then adds this instance.
     */
    override fun initView() {
        super.initView()
        //利用fragment实现任务列表
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, myTaskFragment)
            .commit()
    }

}
