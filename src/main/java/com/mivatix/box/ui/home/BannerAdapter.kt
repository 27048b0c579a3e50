/*
 * Binds banner items into the image pages of a banner, loading each picture with rounded corners
 * and sending taps to a shared static handler that drops repeat clicks and opens the item's link
 * configuration.
 */
package com.mivatix.box.ui.home

import android.view.View
import android.widget.ImageView
import com.mivatix.box.model.BannerBean
import com.mivatix.box.ui.common.loadRoundImage
import com.mivatix.box.utils.DontRepeateClickUtil
import com.mivatix.box.utils.PageUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class BannerAdapter : BannerImageAdapter<BannerBean>(mutableListOf()) {
    override fun onBindView(
        holder: BannerImageHolder?,
        bean: BannerBean,
        position: Int,
        size: Int
    ) {
        // A null holder has no image view to bind, so the item is skipped.
        val imageView = holder?.imageView ?: return
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Banner passes the item of the real position, so looped pages show their own banner.
        val realBean = bean
        imageView.loadRoundImage(realBean.img, 12)
        imageView.setOnClickListener {
            onImageClick(imageView, realBean)
        }
    }

    companion object{
        @JvmStatic
        fun onImageClick(v: ImageView, bean: BannerBean, view: View? = null) {
            // A tap that arrives while cantClick(500) is true is dropped, so one link does not
            // open twice.
            if (DontRepeateClickUtil.cantClick(500)) return
            PageUtils.jumpLink(v.context, bean.linkConfig)
        }
    }
}
