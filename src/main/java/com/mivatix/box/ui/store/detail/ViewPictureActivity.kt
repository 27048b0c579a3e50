/*
 * Full-screen image viewer that reads a list of image strings and a start position from the intent
 * and shows each image as a page of a ViewPager built from PinchImageViews. A page indicator
 * follows the selected page, and tapping any image closes the activity. The companion jump sends
 * the position as a string, and initView parses it back with toIntOrNull.
 */
package com.mivatix.box.ui.store.detail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mivatix.box.utils.PageUtils
import com.mivatix.box.weight.PinchImageView
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.utils.GlideUtil
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityViewPictureBinding
import java.util.LinkedList
import java.util.Queue

class ViewPictureActivity : BaseVMActivity<BaseViewModelImpl, XsSdkActivityViewPictureBinding>() {
    override val mViewModel by viewModels<BaseViewModelImpl>()
    var list: ArrayList<String>? = null
    var position: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_activity_view_picture
    }

    override fun initView() {
        super.initView()
        // From API 30 the status bar is hidden through the insets controller; older versions fall
        // back to the FULLSCREEN window flag.
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // These keys must match the ones that jump puts in its map.
        list = intent.getStringArrayListExtra("list")
        position = intent.getStringExtra("position")
        mBinding.apply {
            list?.apply {
                // This return leaves initView entirely, so an empty list gets no adapter or
                // indicator; a null list skips the whole block in the same way.
                if (isEmpty()) {
                    return
                }
                // destroyItem pushes detached views into this queue and instantiateItem takes them
                // back out, so views are reused instead of creating a new one for each image.
                val viewCache: Queue<PinchImageView> = LinkedList()
                val adapter: PagerAdapter = object : PagerAdapter() {
                    override fun getCount(): Int {
                        // this@apply refers to the image list, so there is one page per string.
                        return this@apply.size
                    }

                    override fun isViewFromObject(view: View, obj: Any): Boolean {
                        // Each page is keyed by its view itself, which is the object returned from
                        // instantiateItem.
                        return view === obj
                    }

                    private var mPrimaryItem: PinchImageView? = null

                    @SuppressLint("ClickableViewAccessibility")
                    override fun instantiateItem(container: ViewGroup, position: Int): Any {
                        var imageView: PinchImageView? = null
                        if (viewCache.size > 0) {
                            imageView = viewCache.remove()
                            // A reused view is reset before the next image is loaded into it.
                            imageView.reset()
                        } else {
                            imageView = PinchImageView(this@ViewPictureActivity)
                        }
                        loadImage(imageView, get(position))
                        imageView.setOnClickListener {
                            finish()
                        }
                        container.addView(imageView)
                        return imageView
                    }

                    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                        val imageView = obj as PinchImageView
                        container.removeView(imageView)
                        viewCache.add(imageView)
                    }

                    // ViewPager calls this repeatedly for the same page, and the identity check
                    // limits the work to real page changes. The outgoing page is reset, and the
                    // new primary page reloads its image.
                    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                        if (mPrimaryItem !== obj) {
                            if (null != mPrimaryItem) {
                                mPrimaryItem?.reset()
                            }
                            mPrimaryItem = obj as PinchImageView
                            mPrimaryItem?.apply {
                                loadImage(
                                    this,
                                    get(position)
                                )
                            }
                        }
                    }
                }
                viewPager.adapter = adapter
                // The indicator gets one dot per image, and onPageSelected below moves the
                // selection.
                pageIndicatorView.setCount(size)
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        pageIndicatorView.setSelection(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
                // A string such as "2" opens the third image, and null or non-numeric text stays
                // on page 0. The listener is already attached at this point, so the indicator
                // follows the jump.
                this@ViewPictureActivity.position?.apply {
                    toIntOrNull()?.apply {
                        viewPager.currentItem = this
                    }
                }
            }

        }
    }

    /**
     * Wrapper around GlideUtil; callers here pass only the view and the string, so bg and
     * errorHolder stay null.
     */
    private fun loadImage(
        imageview: ImageView,
        img: String,
        bg: Any? = null,
        errorHolder: Int? = null
    ) {
        GlideUtil.loadImage(imageview, img, bg, errorHolder)
    }

    companion object {
        /**
         * The position is sent as a string under "position" and the list under "list", the keys
         * that initView reads.
         */
        fun jump(context: Context, list: ArrayList<String>, position: Int) {
            PageUtils.jumpPage(
                context,
                "/app/page/user/ViewPictureActivity",
                mapOf("list" to list, "position" to position.toString())
            )
        }
    }
}
