/*
 * Builds Glide requests for ImageViews, scoping each request to the view it is given. Each method
 * returns early on a null view, and the circle and rounded variants also skip a null url. Each one
 * then sets error, placeholder or transforms before into() starts the load. Corner radii are given
 * in dp and converted to pixels with the dp2px helper through the view's context.
 */
package com.mivatix.lib.base.utils

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mivatix.lib.base.widgets.CustomerImageViewTarget

import java.util.Objects

object GlideUtil {
    fun loadImage(
        imageView: ImageView?,
        url: Any?,
        errorUrl: Any?,
        @DrawableRes placeholderImgId: Int?
    ) {
        imageView ?: return
        // error(errorUrl) supplies what is shown if the main load fails.
        val builder = Glide.with(imageView)
            .load(url)
            .error(errorUrl)
        // The placeholder is set only when an id is given.
        placeholderImgId?.let {
            builder.placeholder(placeholderImgId)
        }
        builder.into(imageView)
    }

    /**
     * 图片没有刷新
     */
    fun loadImageNoTwinkle(
        imageView: ImageView?,
        url: Any?,
        errorUrl: Any? = null,
    ) {
        imageView ?: return

        // Loads into a CustomerImageViewTarget wrapping the view rather than the view itself, and
        // sets no placeholder.
        Glide.with(imageView)
            .load(url)
            .error(errorUrl)
            .into(CustomerImageViewTarget(imageView))
    }

    fun loadCircle(imageView: ImageView?, url: Any?, @DrawableRes placeholderImgId: Int? = null) {
        imageView ?: return
        url ?: return
        Glide.with(imageView)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(CircleCrop())
                    .apply {
                        // The placeholder is added to the options only when an id is passed.
                        placeholderImgId?.let { placeholder(it) }
                    }
            )
            .into(imageView)
    }

    fun loadRoundImage(
        imageView: ImageView?, url: Any?, dp: Int,
        topLeft: Boolean = true, topRight: Boolean = true,
        bottomLeft: Boolean = true, bottomRight: Boolean = true,
    ) {
        imageView ?: return
        url ?: return
        // CenterCrop runs before the corner transform, so corners are cut on the cropped image. dp
        // is converted to pixels and passed to RoundedCornersTransform with the four corner flags.
        Glide.with(imageView)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(),
                        RoundedCornersTransform(Objects.requireNonNull(imageView.context), dp2px(imageView, dp.toFloat()), topLeft, topRight, bottomLeft, bottomRight)
                    )
            )
            .into(imageView)
    }

    fun loadRoundImage(
        imageView: ImageView?,
        url: Any?,
        roundingRadius: Int
    ) {
        imageView ?: return
        url ?: return
        // All four corners share one radius, converted from dp, applied after CenterCrop.
        Glide.with(imageView)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(),
                        RoundedCorners(dp2px(imageView, roundingRadius.toFloat()))
                    )
            )
            .into(imageView)
    }
}
