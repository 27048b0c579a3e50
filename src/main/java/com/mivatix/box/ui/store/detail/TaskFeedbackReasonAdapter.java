/*
 * Binds a single-choice list of reason labels, where each row shows its label and a selection
 * marker and a tap makes that row the selected one. The chosen position is kept in selectedIndex,
 * and convert marks the row whose position matches it. A tap goes through ViewClickDispatcher to
 * selectReason, which moves the index, rebinds the previously selected row to clear its marker and
 * then calls the optional listener.
 */
package com.mivatix.box.ui.store.detail;

import android.view.View;

import com.mivatix.box.model.CommonDictBean;
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter;
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder;
import com.mivatix.lib.base.utils.ExtFunctionKt;
import com.mivatix.sdk.app.databinding.XsSdkItemTaskFeedbackReasonBinding;

public final class TaskFeedbackReasonAdapter extends BaseViewBindingAdapter<CommonDictBean, XsSdkItemTaskFeedbackReasonBinding> {
   private TaskFeedbackReasonAdapter.Listener listener;
   /**
    * -1 means nothing is selected.
    */
   private int selectedIndex;

   public TaskFeedbackReasonAdapter() {
      super(com.mivatix.sdk.app.R.layout.xs_sdk_item_task_feedback_reason);
      this.selectedIndex = -1;
   }

   @Override
   public void convert(final BaseViewBindingHolder<XsSdkItemTaskFeedbackReasonBinding> holder, final CommonDictBean item) {
      super.convert(holder, item);
      XsSdkItemTaskFeedbackReasonBinding binding = holder.getDataBinding();
      if (binding != null) {
         int position = holder.getBindingAdapterPosition();
         boolean first = position == 0;
         // With one item the row is both first and last, so it gets both paddings, 8 dp on top and
         // 13 dp below.
         boolean last = position == this.getItemCount() - 1;
         View root = binding.getRoot();
         // Extra spacing above the first row and below the last one
         int paddingTop;
         if (first) {
            paddingTop = ExtFunctionKt.dp2px(binding.getRoot(), 8.0F);
         } else {
            paddingTop = 0;
         }

         int paddingBottom;
         if (last) {
            paddingBottom = ExtFunctionKt.dp2px(binding.getRoot(), 13.0F);
         } else {
            paddingBottom = 0;
         }

         root.setPadding(0, paddingTop, 0, paddingBottom);
         // Recomputed on every bind so a recycled view never keeps another row's marker.
         binding.ivSelected.setSelected(position == this.selectedIndex);
         // The position is captured now, and dispatcher type 0 sends the tap back to onReasonClick
         // with this binding and adapter.
         binding.getRoot().setOnClickListener(new ViewClickDispatcher(binding, this, position, 0));
         binding.tvReason.setText(item.getDictLabel());
      }

   }

   public final CommonDictBean getCurrentItem() {
      // Out-of-range indexes give null, including -1 and an index left past the end after the list
      // shrank; for example index 5 with 3 items.
      return this.selectedIndex >= 0 && this.selectedIndex < this.getItemCount() ? this.getItem(this.selectedIndex) : null;
   }

   public final TaskFeedbackReasonAdapter.Listener getListener() {
      return this.listener;
   }

   public final void setListener(TaskFeedbackReasonAdapter.Listener listener) {
      this.listener = listener;
   }

   public static void onReasonClick(XsSdkItemTaskFeedbackReasonBinding binding, TaskFeedbackReasonAdapter adapter, int index, View view) {
      selectReason(binding, adapter, index, view);
   }

   // Marks the tapped row as selected and refreshes the previously selected one
   private static final void selectReason(XsSdkItemTaskFeedbackReasonBinding binding, TaskFeedbackReasonAdapter adapter, int index, View view) {
      binding.ivSelected.setSelected(true);
      int previousIndex = adapter.selectedIndex;
      adapter.selectedIndex = index;
      // Tapping the already selected row notifies that same row, which rebinds with its marker
      // still set.
      adapter.notifyItemChanged(previousIndex);
      TaskFeedbackReasonAdapter.Listener listener = adapter.getListener();
      if (listener != null) {
         listener.onClick();
      }

   }

   public interface Listener {
      void onClick();
   }
}
