/*
 * Shows a swipeable full-screen gallery of pictures and videos passed in the launching intent. A
 * PagerAdapter inflates one item layout per page and hands it to bindItem. Pictures load through
 * GlideUtil and close the screen when tapped. Videos get a player, a thumbnail and a play button
 * that goes through togglePlayback. The companion's jump sends the extras "list" and "position"
 * that initView reads back, and togglePlayback records the player it starts so stopVideo can pause
 * it on a page change.
 */
package com.mivatix.box.ui.store.detail

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.mivatix.box.model.TaskImageBean
import com.mivatix.box.utils.PageUtils
import com.mivatix.box.weight.AppVideoView
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.utils.GlideUtil
import com.mivatix.lib.base.utils.gone
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityViewPictureVideoBinding
import com.mivatix.sdk.app.databinding.XsSdkItemViewPictureVideoBinding

class ViewPictureVideoActivity : BaseVMActivity<BaseViewModelImpl, XsSdkActivityViewPictureVideoBinding>() {

    override val mViewModel by viewModels<BaseViewModelImpl>()

    override fun getLayoutResId() = R.layout.xs_sdk_activity_view_picture_video

    override fun initView() {
        super.initView()
        with(ImmersionBar.with(this@ViewPictureVideoActivity)) {
            barParams.statusBarDarkFont = true
            this.init()
        }
        // The position arrives as a string because jump writes position.toString(), so page 3
        // comes in as "3" and selectPath parses it back.
        val listBeans = intent.getParcelableArrayListExtra<TaskImageBean>("list")
        val position = intent.getStringExtra("position")
        // On a null or empty list the method returns before any adapter is set, so the pager stays
        // blank and the indicator gets no count.
        if (listBeans.isNullOrEmpty()) {
            return
        }
        mBinding.run {
            viewPager.adapter = object : PagerAdapter() {
                // Each page's key object is its own root view, so an equality check is enough, and
                // destroyItem depends on that key being a View.
                override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
                override fun getCount() = listBeans.size

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val viewBinding = XsSdkItemViewPictureVideoBinding.inflate(LayoutInflater.from(container.context), container, false)
                    container.addView(viewBinding.root)
                    bindItem(viewBinding, listBeans[position], position)
                    return viewBinding.root
                }

                override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                    container.removeView((any as View))
                }
            }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    pageIndicatorView.selection = position
                    // Pauses only the player last started by togglePlayback; the player on the
                    // newly selected page is not started here.
                    stopVideo()
                }
            })
            // Posted so the jump to the start page runs after the adapter assignment above, and
            // without animation.
            viewPager.post { selectPath(position, viewPager) }
            pageIndicatorView.setCount(listBeans.size)
        }
    }

    private fun bindItem(viewBinding: XsSdkItemViewPictureVideoBinding, bean: TaskImageBean, position: Int) {
        val isVideo = bean.isVideo
        viewBinding.apply {
            // Exactly one of the video group and the picture view is visible on each page.
            groupVideo.visibleOrGone(isVideo)
            ivBanner.visibleOrGone(!isVideo)
            ivBanner.setOnClickListener {
                finish()
            }
            if (isVideo) {
                val videoPlayer = viewBinding.videoPlayer
                videoPlayer.fullscreenButton?.gone()
                videoPlayer.setUpLazy(bean.url, true, null, null, "")
                videoPlayer.backButton.setOnClickListener {
                    (it.context as? Activity)?.finish()
                }
                videoPlayer.setPlayTag(position.toString())
                videoPlayer.setLockLand(true)
                videoPlayer.setPlayPosition(position)

                // If the player is not attached, it is released at once. Otherwise release waits
                // until it detaches, and the listener removes itself so this happens once.
                if (!ViewCompat.isAttachedToWindow(videoPlayer)) {
                    videoPlayer.release()
                } else {
                    videoPlayer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            videoPlayer.removeOnAttachStateChangeListener(this)
                            videoPlayer.release()
                        }
                    })
                }

                // 5：暂停状态
                val isInit = (videoPlayer.currentState == 5)
                ivThumb.visibleOrGone(!isInit)
                if (!isInit) {
                    Glide.with(videoPlayer.context).setDefaultRequestOptions(
                            RequestOptions().frame(0).centerCrop()
                    ).load(bean.url)
                            .into(ivThumb )
                }

                // The item binding is passed along so togglePlayback can hide or restore this
                // page's play icon and thumbnail.
                ivPlay.setOnClickListener { togglePlayback(this, videoPlayer, this@ViewPictureVideoActivity, it) }
            } else {
                GlideUtil.loadImage(ivBanner, bean.url, null, null)
            }
        }
    }

    /**
     * Set only when togglePlayback starts a player from scratch; resuming a paused player does not
     * change it.
     */
    private var currentPlayVideoView: AppVideoView? = null

    fun stopVideo() {
        // 2：播放中
        if (currentPlayVideoView?.currentState == 2) {
            currentPlayVideoView?.onVideoPause()
        }
    }

    companion object {
        /** The start page arrives as a string; a missing or non-numeric one leaves the first page. */
        @JvmStatic
        fun selectPath(position: String?, viewPager: ViewPager) {
            position?.toIntOrNull()?.run {
                viewPager.setCurrentItem(this, false)
            }
        }

        @JvmStatic
        fun togglePlayback(binding: XsSdkItemViewPictureVideoBinding, videoPlayer: AppVideoView, activity: ViewPictureVideoActivity, v: View?) {
            // Both overlays are hidden first, and then each branch decides whether the play icon
            // comes back.
            binding.ivPlay.invisible()
            binding.ivThumb.invisible()
            // 2：播放中，5：暂停
            when (videoPlayer.currentState) {
                // Playing becomes paused, and the play icon returns so the next tap resumes.
                2 -> {
                    videoPlayer.onVideoPause()
                    binding.ivPlay.visible()
                }

                5 -> {
                    binding.ivPlay.gone()
                    videoPlayer.onVideoResume()
                }

                else -> {
                    // Any state other than playing or paused starts playback, and this player
                    // becomes the one stopVideo will pause.
                    binding.ivPlay.gone()
                    videoPlayer.startPlayLogic()
                    activity.currentPlayVideoView = videoPlayer
                }
            }
        }

        /**
         * 打开图片/视频预览页
         */
        fun jump(context: Context, position: Int, list: ArrayList<TaskImageBean>) {
            // The route gets the same extras that initView reads, with the position sent as a
            // string.
            PageUtils.jumpPage(
                context, "/app/page/user/ViewPictureVideo",
                mapOf("list" to list, "position" to position.toString()),
            )
        }
    }
}
