/*
 * Binds task images: each row loads its URL, shows a play icon for video items and gets a 12 dp
 * bottom margin unless it is the last row. A tap collects the items of item type 1, works out
 * where the tapped row falls among them and opens ViewPictureVideoActivity through its companion
 * jump at that index.
 */
package com.mivatix.box.ui.store.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivatix.box.model.TaskImageBean;
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter;
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder;
import com.mivatix.lib.base.utils.ExtFunctionKt;
import com.mivatix.lib.base.utils.GlideUtil;
import com.mivatix.sdk.app.databinding.XsSdkItemTaskRejectPictureBinding;

import java.util.ArrayList;

public final class TaskRejectPictureAdapter extends BaseViewBindingAdapter<TaskImageBean, XsSdkItemTaskRejectPictureBinding> {

   public TaskRejectPictureAdapter() {
      super(com.mivatix.sdk.app.R.layout.xs_sdk_item_task_reject_picture);
   }

   @Override
   public void convert(final BaseViewBindingHolder<XsSdkItemTaskRejectPictureBinding> holder, final TaskImageBean item) {
      super.convert(holder, item);
      XsSdkItemTaskRejectPictureBinding binding = holder.getDataBinding();
      if (binding != null) {
         boolean last;
         // Whether a row is last is judged at bind time, so its margin changes only when the row
         // is rebound.
         if (holder.getBindingAdapterPosition() == this.getItemCount() - 1) {
            last = true;
         } else {
            last = false;
         }

         ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
         ViewGroup.MarginLayoutParams params;
         // Margins are set only when the root's layout params support them; otherwise spacing is
         // left unchanged.
         if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams)layoutParams;
         } else {
            params = null;
         }

         if (params != null) {
            // Every picture except the last one gets a bottom gap
            int bottomMargin;
            if (last) {
               bottomMargin = 0;
            } else {
               bottomMargin = ExtFunctionKt.dp2px(binding.getRoot(), 12);
            }

            params.bottomMargin = bottomMargin;
            // Setting the params again makes the view lay out with the new margin.
            binding.getRoot().setLayoutParams(params);
         }

         if (binding.ivImg != null) {
            GlideUtil.INSTANCE.loadImage(binding.ivImg, item.getUrl(), null, null);
         }

         ExtFunctionKt.visibleOrGone(binding.ivVideoPlay, item.isVideo());
         // The listener keeps the holder, not a position, so the adapter position is read at click
         // time.
         binding.getRoot().setOnClickListener(view -> onPictureClick(this, holder, view));
      }
   }

   public static void onPictureClick(TaskRejectPictureAdapter adapter, BaseViewBindingHolder holder, View view) {
      openPreview(adapter, holder, view);
   }

   // Opens the preview with only the items whose item type is 1
   private static final void openPreview(TaskRejectPictureAdapter adapter, BaseViewBindingHolder holder, View view) {
      ViewPictureVideoActivity.Companion companion = ViewPictureVideoActivity.Companion;
      Context context = adapter.getContext();
      int position = holder.getBindingAdapterPosition();
      Iterable data = adapter.getData();
      ArrayList pictures = new ArrayList<>();

      int index = 0;
      int pictureIndex = position;
      for (Object element : data) {
         // pictureIndex becomes the count of type-1 items before the tapped one. For example, with
         // item types [1, 2, 1] and a tap on position 2, one picture is added first, so the
         // preview opens at index 1; a tapped item that is not of type 1 maps to the index of the
         // next picture.
         if (index == position) {
            pictureIndex = pictures.size();
         }
         if (((TaskImageBean)element).getItemType() == 1) {
            pictures.add(element);
         }
         index++;
      }

      companion.jump(context, pictureIndex, ExtFunctionKt.toArrayList(pictures));
   }
}
