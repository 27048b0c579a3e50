/*
 * Shows a home screen with a banner carousel above a horizontal tab strip that drives a ViewPager
 * holding one TaskListFragment per tab type. When the fragment first loads, it requests user info
 * and the abandon-seconds limit directly, and asks the view model for banners and tabs. LiveData
 * observers then feed the banner adapter and rebuild the tabs, skipping the rebuild when the new
 * list equals the adapter's current data. Pull-to-refresh requests banners and tabs again and
 * republishes the current tab id through refreshChild. Creating the fragment sets
 * AppManager.sdkRunning and destroying it clears the flag and logs out of IM, while the red-dot
 * count is refreshed whenever the fragment resumes or becomes visible.
 */
package com.mivatix.box.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mivatix.box.adapter.SimpleStatePagerAdapter
import com.mivatix.box.model.BannerBean
import com.mivatix.box.model.HomeTabsBean
import com.mivatix.box.ui.hall.SearchTaskActivity
import com.mivatix.box.ui.me.MyTaskActivity
import com.mivatix.box.utils.ChatUtil
import com.mivatix.box.utils.CommonUtil
import com.mivatix.box.utils.RedDotProvider
import com.mivatix.box.utils.TaskTimeLimit
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.extensions.applicationRequest
import com.mivatix.lib.base.extensions.applicationRequests
import com.mivatix.lib.base.helper.UserUtils
import com.mivatix.lib.base.utils.AppManager
import com.mivatix.lib.base.utils.StatusBarUtil
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentHomeBinding
import com.youth.banner.indicator.CircleIndicator

class HomeFragment : BaseVMFragment<HomeViewModel, XsSdkFragmentHomeBinding>() {

    companion object {
        private const val STATUS_HEIGHT = "STATUS_HEIGHT"

        /**
         * The status height travels in the arguments bundle so it survives fragment recreation;
         * initView reads it back under the same key.
         */
        fun newInstance(statusHeight: Int): HomeFragment {
            val bundle = Bundle()
            bundle.putInt(STATUS_HEIGHT, statusHeight)
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun onSearchClick(fragment: HomeFragment, v: View?) = SearchTaskActivity.jump(fragment.mContext)

        @JvmStatic
        fun onMyTaskClick(fragment: HomeFragment, v: View?) = MyTaskActivity.jump(fragment.mContext)

        @JvmStatic
        fun onBannerListChanged(fragment: HomeFragment, list: List<BannerBean>?) = with(fragment) {
            // The banner response is what ends the pull-to-refresh spinner; a null or empty list
            // hides the banner entirely.
            mBinding.refreshLayout.finishRefresh()
            bannerAdapter.setDatas(list)
            mBinding.banner.visibleOrGone(!list.isNullOrEmpty())
        }

        /**
         * Called when refreshChild changes: the pull-to-refresh and loading view end.
         */
        @JvmStatic
        fun onLoadFailed(fragment: HomeFragment, tabId: String?) = with(fragment) {
            mBinding.refreshLayout.finishRefresh()
            hideLoading()
        }

        @JvmStatic
        fun onTabsChanged(fragment: HomeFragment, list: List<HomeTabsBean>?) {
            // Kotlin list equality compares elements, so an equal tab list from a refresh leaves
            // the pager and its pages untouched.
            if (fragment.homeTabAdapter.data == list) return
            fragment.initTabs(list)
        }
    }

    override val mViewModel: HomeViewModel by viewModels()
    override fun getLayoutResId(): Int = R.layout.xs_sdk_fragment_home

    private val homeTabAdapter = HomeTabAdapter()
    private val bannerAdapter = BannerAdapter()
    /**
     * The direct requests and both view model loads start together, so their results can arrive in
     * any order.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        asyncRequest()
        mViewModel.homeBanner()
        mViewModel.homeTab()
    }

    fun asyncRequest() {
        applicationRequests({ getUserInfo() }, {
            UserUtils.saveUserBean(it.data)
            CommonUtil.loginIm()
        })
        applicationRequest({ getAbandonSeconds() }, {
            // A null or non-numeric response stores -1, for example "abc" gives -1 and "30" gives
            // 30.
            TaskTimeLimit.abandonSeconds = it?.toIntOrNull() ?: -1
        })
    }

    override fun initView() {
        registerLoadingEvent()
        mBinding.apply {
            // The -1 fallback only applies when arguments are null; a fragment built with
            // newInstance(-1) also takes the StatusBarUtil branch, while newInstance(24) adds 24
            // px to the existing top padding.
            val statusHeight = arguments?.getInt(STATUS_HEIGHT) ?: -1
            if (statusHeight < 0) {
                StatusBarUtil.setPaddingSmart(context, clHome)
            } else {
                clHome.setPadding(
                    clHome.paddingLeft,
                    clHome.paddingTop + statusHeight,
                    clHome.paddingRight,
                    clHome.paddingBottom
                )
            }
            //banner
            banner.addBannerLifecycleObserver(this@HomeFragment).setIndicator(
                CircleIndicator(activity)
            ).setAdapter(bannerAdapter)
            refreshLayout.setOnRefreshListener { refresh() }
            // Both views share one listener type, told apart by the index passed with the
            // fragment.
            clSearch.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 0))
            ivMyTask.setOnClickListener(HomeFragmentClickListener(this@HomeFragment, 1))
        }
    }

    private fun initTabs(list: List<HomeTabsBean>?) {
        mBinding.apply {
            //tabs
            homeTabAdapter.setList(list)
            rvTab.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            rvTab.itemAnimator = null
            rvTab.adapter = homeTabAdapter
            homeTabAdapter.clickListener = HomeTabAdapter.ClickListener {
                viewPager.currentItem = it
            }
            // Keeps up to 10 pages on each side of the current one alive instead of letting them
            // be destroyed.
            viewPager.offscreenPageLimit = 10
            val fragments = list?.size?.let { ArrayList<String>(it) }
            list?.forEach {
                // Page i is built from the type of tab i, with a null type turned into an empty
                // string.
                fragments?.add(it.type.orEmpty())
            }
            viewPager.adapter = SimpleStatePagerAdapter(childFragmentManager, fragments) {
                TaskListFragment.newInstance(fragments!![it])
            }
            // initTabs can run again on each new tab list, so old listeners are removed first to
            // avoid stacking duplicate selection handlers.
            viewPager.clearOnPageChangeListeners()
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    homeTabAdapter.setCurrent(position)
                    rvTab.smoothScrollToPosition(position)
                    // curFgTabId records the selected tab's type, which refresh() later pushes
                    // into refreshChild.
                    mViewModel.curFgTabId.value = homeTabAdapter.getCurrent().type
                }
            })
            // Highlights the first tab to match the pager's starting page; curFgTabId is not set
            // on this path.
            homeTabAdapter.setCurrent(0)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Covers show and hide transactions; onResume and setUserVisibleHint cover the other
            // ways the fragment becomes visible.
            RedDotProvider.refreshDot()
        }
    }

    override fun onResume() {
        super.onResume()
        RedDotProvider.refreshDot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.sdkRunning = true
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.sdkRunning = false
        ChatUtil.logoutIM()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            RedDotProvider.refreshDot()
        }
    }

    override fun startObserve() {
        super.startObserve()
        // bannerList is bound to the fragment's own lifecycle, while the other two observers
        // follow the view lifecycle.
        mViewModel.bannerList.observe(this, HomeFragmentObserver(this, 0))
        mViewModel.refreshChild.observe(viewLifecycleOwner, HomeFragmentObserver(this, 1))
        mViewModel.tabsLD.observe(viewLifecycleOwner, HomeFragmentObserver(this, 2))
        RedDotProvider.observerDot(this) {
            // The dot shows only while the "my_task" count is above zero.
            mBinding.dotMessagesHome.visibleOrGone(RedDotProvider.getCount("my_task") > 0)
        }
    }

    fun refresh() {
        mViewModel.homeBanner()
        mViewModel.homeTab()
        // LiveData's setValue notifies observers even when the value is unchanged, so every
        // refresh reaches them with the current tab id.
        mViewModel.refreshChild.value = mViewModel.curFgTabId.value
        RedDotProvider.refreshDot()
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        // invisible rather than gone, so the loading view keeps its layout space.
        mBinding.loading.invisible()
    }
}
