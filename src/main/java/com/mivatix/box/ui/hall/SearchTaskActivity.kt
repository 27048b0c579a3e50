/*
 * Runs a task search screen: a keyword typed in the field, picked from the saved history tags or
 * sent with the keyboard's search key is saved to history, stored on the view model and passed to
 * taskSearch. Results come back through the view model's taskList and fill the paged search list,
 * while recommendations fill a second list that takes the search list's place when a first page is
 * empty. The companion functions take the activity as a parameter and reach into its binding, view
 * model and adapters. The history tags are built once from the saved keywords when the view is set
 * up.
 */
package com.mivatix.box.ui.hall

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.mivatix.box.adapter.ToolbarAdapter
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.ui.home.TaskAdapter
import com.mivatix.box.utils.PageUtils
import com.mivatix.box.utils.SaveSearchTaskKeywordUtil
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.KeyboardUtils
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.gone
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivitySearchTaskBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchTaskActivity : BaseVMActivity<SearchTaskViewModel, XsSdkActivitySearchTaskBinding>() {

    companion object {
        /**
         * Opens this screen by its route path, so callers need no direct reference to the class.
         */
        fun jump(context: Context) {
            PageUtils.jumpPage(context, "/app/page/store/SearchTaskActivity")
        }

        @JvmStatic
        fun onTaskListChanged(activity: SearchTaskActivity, result: LoadMoreDataBean<List<TaskItemBean>>?) {
            // A null emission leaves the current list as it is and marks a pending load-more as failed.
            val it = result ?: run {
                if (activity.searchTaskAdapter.loadMoreModule.isLoading) activity.searchTaskAdapter.loadMoreModule.loadMoreFail()
                return
            }
            val isLoadMore = it.isLoadMore
            val data = it.data
            // A load-more page is appended and the pending load-more is closed; a first page
            // instead replaces the whole list.
            if (isLoadMore) {
                if (!data.isNullOrEmpty()) {
                    activity.searchTaskAdapter.addData(data)
                }
                activity.searchTaskAdapter.loadMoreModule.loadMoreComplete()
            } else {
                val isEmptyData = data.isNullOrEmpty()
                activity.mBinding.rvTask.visibleOrGone(!isEmptyData)
                activity.mBinding.rvRecommendTask.visibleOrGone(isEmptyData)
                // An empty first page shows the recommendation list, and recommendations are
                // fetched again only when none are held yet, so repeated empty searches reuse one
                // fetched set.
                if (isEmptyData && activity.mViewModel.recommendTaskList.value.isNullOrEmpty()) {
                    activity.mViewModel.getRecommendTasks()
                }
                // A null or empty page clears the results left by an earlier keyword.
                activity.searchTaskAdapter.setList(data)
            }
            // Further paging stays on only while noMoreData equals false; a page with noMoreData
            // true turns it off until a later page sets it again.
            activity.searchTaskAdapter.loadMoreModule.isEnableLoadMore = it.noMoreData == false
        }

        @JvmStatic
        fun onRecommendTasksChanged(activity: SearchTaskActivity, list: List<TaskItemBean>?) =
            activity.recommendTaskAdapter.setList(list)

        @JvmStatic
        fun onSearchClick(binding: XsSdkActivitySearchTaskBinding, activity: SearchTaskActivity, v: View?) {
            //点击搜索
            KeyboardUtils.closeKeyboard(binding.etSearch)
            val keyword = binding.etSearch.text.toString().trim()
            // An empty or blank keyword shows a toast and runs no search; the keyboard-search path
            // below skips the toast.
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast("请输入关键词、任务编号")
                return
            }
            SaveSearchTaskKeywordUtil.saveSearchKeywordHistory(keyword)
            // The keyword is set before taskSearch is called, the same order used by the tag-click
            // and keyboard-search paths.
            activity.mViewModel.keyword.value = keyword
            binding.groupHistory.gone()
            activity.mViewModel.taskSearch()
        }

        @JvmStatic
        fun loadMoreSearchResults(activity: SearchTaskActivity) =
            activity.mViewModel.taskSearch(isLoadMore = true, showLoading = false)
    }

    override fun getLayoutResId() = R.layout.xs_sdk_activity_search_task

    override val mViewModel: SearchTaskViewModel by viewModels()

    override fun initView() {
        registerLoadingEvent()
        // White status bar with dark icons, so the icons stay readable on the white background.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(Color.parseColor("#ffffff")).init()
        ToolbarAdapter.setStatusBarMargin(mBinding.ivBack, true)
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        //搜索历史
        val historyList = SaveSearchTaskKeywordUtil.getAllSearchKeywordHistory()
        mBinding.groupHistory.visibleOrGone(historyList.isNotEmpty())
        // The adapter and the click handler below share historyList as it stood when the screen
        // opened; keywords saved afterwards appear only when the screen is opened again.
        mBinding.tflHistory.adapter = object : TagAdapter<String>(historyList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String): View {
                return LayoutInflater.from(mBinding.root.context)
                    .inflate(
                        R.layout.xs_sdk_tag_search_history,
                        mBinding.tflHistory,
                        false
                    ).apply {
                        (this as? TextView)?.text = t
                    }
            }
        }
        // Returning true consumes the tag click after the tag's keyword starts a search.
        mBinding.tflHistory.setOnTagClickListener { view, position, parent ->
            val keyword = historyList[position]
            SaveSearchTaskKeywordUtil.saveSearchKeywordHistory(keyword)
            mBinding.etSearch.setText(keyword)
            mViewModel.keyword.value = keyword
            mBinding.groupHistory.gone()
            mViewModel.taskSearch()
            true
        }
        //清除历史
        mBinding.ivClear.setOnClickListener {
            SaveSearchTaskKeywordUtil.clear()
            // Clearing swaps in an empty adapter, so the old historyList can no longer be shown or
            // indexed by tag clicks.
            mBinding.tflHistory.adapter =
                object : TagAdapter<String>(emptyList()) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String): View {
                        return View(mBinding.root.context)
                    }
                }
        }
        //搜索结果
        mBinding.rvTask.layoutManager =
            LinearLayoutManager(mBinding.root.context)
        mBinding.rvTask.adapter = searchTaskAdapter
        // Only the search action is consumed, even with an empty keyword; returning false for
        // other actions leaves them to the default handling.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //键盘回车搜索
                KeyboardUtils.closeKeyboard(mBinding.etSearch)
                val keyword = mBinding.etSearch.text.toString().trim()
                if (TextUtils.isEmpty(keyword)) {
                    return@setOnEditorActionListener true
                }
                SaveSearchTaskKeywordUtil.saveSearchKeywordHistory(keyword)
                mViewModel.keyword.value = keyword
                mBinding.groupHistory.gone()
                mViewModel.taskSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mBinding.tvSearch.setOnClickListener { onSearchClick(mBinding, this, it) }
        searchTaskAdapter.loadMoreModule.setOnLoadMoreListener { loadMoreSearchResults(this) }
        //推荐列表
        mBinding.rvRecommendTask.layoutManager =
            LinearLayoutManager(mBinding.root.context)
        mBinding.rvRecommendTask.adapter = recommendTaskAdapter
        // The header is added once here, so it sits above every recommendation list that is later
        // set.
        recommendTaskAdapter.addHeaderView(
            LayoutInflater.from(mBinding.root.context)
                .inflate(R.layout.xs_sdk_header_search_recommend, mBinding.rvRecommendTask, false)
        )
        // Recommendations are requested at startup as well, not only after an empty search.
        mViewModel.getRecommendTasks()
    }

    override fun startObserve() {
        super.startObserve()
        //搜索结果
        mViewModel.taskList.observe(this, SearchTaskObserver(this, 0))
        //推荐任务
        mViewModel.recommendTaskList.observe(this, SearchTaskObserver(this, 1))
    }

    /**
     * Both adapters are built when the activity object is created, before initView runs, even
     * though they are declared below it.
     */
    private val searchTaskAdapter = TaskAdapter()

    private val recommendTaskAdapter = TaskAdapter()

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        // invisible keeps the loading view's space in the layout instead of collapsing it.
        mBinding.loading.invisible()
    }
}
