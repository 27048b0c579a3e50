/*
 * Binds each claim record to a list row: the round avatar, the nickname, the claim time and the
 * amount with a yuan suffix.
 */
package com.mivatix.box.ui.store.detail

import com.mivatix.box.model.RedpackRecordVo
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemRedPackRecordsBinding

class RedPackRecordAdapter :
    BaseViewBindingAdapter<RedpackRecordVo, XsSdkItemRedPackRecordsBinding>(R.layout.xs_sdk_item_red_pack_records) {

    override fun convert(
        holder: BaseViewBindingHolder<XsSdkItemRedPackRecordsBinding>,
        item: RedpackRecordVo
    ) {
        super.convert(holder, item)
        // Nothing is bound if the holder has no binding.
        holder.dataBinding?.apply {
            ivAvatar.loadCircle(item.headPortrait)
            tvName.text = item.nickName
            tvTime.text = item.receiveTime
            tvMoney.text = "${item.money}元"
        }
    }
}
