/*
 * Hosts the home screen: a page-router entry opens this activity, and view setup places the
 * fragment supplied by MivaTixUtil into the layout's container.
 */
package com.mivatix.box.ui.home

import android.content.Context
import androidx.activity.viewModels
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.app.MivaTixUtil
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityHomeBinding

class HomeActivity : BaseVMActivity<BaseViewModelImpl, XsSdkActivityHomeBinding>() {
    companion object {
        fun jump(context: Context) {
            PageUtils.jumpPage(context, "/app/page/main/HomeActivity")
        }
    }

    override val mViewModel: BaseViewModelImpl by viewModels()

    /**
     * Created on first use, so initView gets one fragment instance for the life of this activity.
     */
    private val homeFragment by lazy {
        MivaTixUtil.getHomeFragment(0)
    }

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_activity_home
    }

    override fun initView() {
        super.initView()
        supportFragmentManager.beginTransaction().replace(R.id.container, homeFragment).commit()
    }

}
