/*
 * Displays one red-pack task: a header with sender, amount and claim progress, and a paged list of
 * claim records below it. The activity reads the task id from its intent, and refresh or load-more
 * gestures call into RedPackDetailVM. The view model posts the detail and each page of records to
 * two LiveData fields. Those are observed through RedPackDetailObserver and reach onDetail and
 * onRecords, which fill the header and either replace or extend the adapter's list.
 */
package com.mivatix.box.ui.store.detail

import android.content.Context
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ktx.immersionBar
import com.mivatix.box.model.RedPackDetailVo
import com.mivatix.box.model.RedpackRecordVo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityRedpeckDetailBinding

/**
 * @description 红包任务详情
 */
class RedPackDetailActivity : BaseVMActivity<RedPackDetailVM, XsSdkActivityRedpeckDetailBinding>() {

    companion object {
        fun jump(context: Context?, taskId: String?) {
            // The id goes into the page params as a non-null string; without one, the user sees a
            // toast and no page opens.
            if (taskId == null) {
                ToastUtil.showToast("任务ID为空")
                return
            }
            val params = mapOf("taskId" to taskId)
            PageUtils.jumpPage(context, "/app/page/store/RedPackDetailActivity", params)
        }

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$5\$lambda\$2")
        fun onRefresh(activity: RedPackDetailActivity, refreshLayout: RefreshLayout) = activity.reFreshData()

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$5\$lambda\$4")
        fun onLoadMore(activity: RedPackDetailActivity, refreshLayout: RefreshLayout) =
            activity.mViewModel.getRedPackDetail(taskId = activity.taskId, isLoadMore = true)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$5\$lambda\$3\$lambda\$6")
        fun onDetailChanged(activity: RedPackDetailActivity, vo: RedPackDetailVo) = activity.onDetail(vo)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$5\$lambda\$3\$lambda\$8")
        fun onRecordsChanged(activity: RedPackDetailActivity, bean: LoadMoreDataBean<List<RedpackRecordVo>>) = activity.onRecords(bean)
    }

    override val mViewModel: RedPackDetailVM by viewModels()
    private val adapter by lazy { RedPackRecordAdapter() }
    var taskId = ""

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_activity_redpeck_detail
    }

    override fun initView() {
        // Uses the same "taskId" key that jump passes; a missing extra leaves an empty id rather
        // than null.
        taskId = intent.getStringExtra("taskId") ?: ""
        mBinding.apply {
            immersionBar {
                statusBarDarkFont(false)
                statusBarColor(R.color.xs_sdk_white)
            }
            ivBack.setOnClickListener {
                finish()
            }
            refreshLayout.setOnRefreshListener(RedPackDetailCallback(this@RedPackDetailActivity))
            refreshLayout.setOnLoadMoreListener(RedPackDetailCallback(this@RedPackDetailActivity))
            rv.layoutManager = LinearLayoutManager(root.context)
            rv.adapter = adapter
        }
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.redPackDetailLD.observe(this, RedPackDetailObserver(this, 0))
        mViewModel.redPackRecordsLD.observe(this, RedPackDetailObserver(this, 1))
    }

    private fun onDetail(vo: RedPackDetailVo) {
            mBinding.apply {
                ivAvatar.loadCircle(vo.sendHeadUrl)
                tvShopName.text = "${vo.senderName}发出的红包"
                tvTaskName.text = vo.taskName
                tvMoney.text = vo.money
                tvYuan.text = "元"
                // An empty string is set when not received, so text from an earlier detail does
                // not stay on screen.
                tvTip.text = if (vo.received) "已存入悬赏余额" else ""
                tvRedPackInfo.text =
                    "已领取 ${vo.sendNum}/${vo.totalNum}个，共 ${vo.sendMoney}/${vo.totalAmount}元"
            }
    }

    private fun onRecords(it: LoadMoreDataBean<List<RedpackRecordVo>>) {
            mBinding.apply {
                // A null noMoreData counts as more data available.
                refreshLayout.setNoMoreData(it.noMoreData == true)
                if (it.isLoadMore) {
                    refreshLayout.closeHeaderOrFooter()
                    // When a load-more result has no list, the return leaves onRecords after the
                    // footer has closed, and the current items stay as they are.
                    adapter.addData(it.data ?: return)
                } else {
                    refreshLayout.finishRefresh()
                    // A refresh replaces the whole list with page one, including an error result
                    // whose list is null.
                    adapter.setList(it.data)
                }
            }
    }

    override fun reFreshData() {
        super.reFreshData()
        // Calls without isLoadMore, so the view model restarts at page one.
        mViewModel.getRedPackDetail(taskId)
    }
}
