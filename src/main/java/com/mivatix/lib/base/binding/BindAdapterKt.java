/*
 * Data-binding adapters for layout attributes. One sets a SwipeRefreshLayout's spinner colour from
 * a colour resource; the other loads an image URL into an ImageView with Glide.
 */
package com.mivatix.lib.base.binding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

public final class BindAdapterKt {
  @BindingAdapter("colorSchemeResources")
  public static final void colorSchemeResources(SwipeRefreshLayout swipeRefreshLayout, int color) {
    swipeRefreshLayout.setColorSchemeResources(color);
  }

  @BindingAdapter("loadBingPic")
  public static final void loadBingPic(ImageView imageView, String imageUrl) {
    // A null URL starts no load and leaves the current image in place.
    if (imageUrl != null) {
      Glide.with(imageView.getContext())
          .load(imageUrl)
          .into(imageView);
    }
  }
}
