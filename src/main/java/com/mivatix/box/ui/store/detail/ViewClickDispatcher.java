package com.mivatix.box.ui.store.detail;

import android.view.View;

import com.mivatix.sdk.app.databinding.XsSdkItemTaskFeedbackReasonBinding;

/**
 * Shared by two click sources. Type 0 needs a feedback-reason binding as target and its adapter as
 * payload, while other types need a BannerAdapter target. The position is fixed at construction.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
   public final int type;
   public final int position;
   public final Object target;
   public final Object payload;

   public ViewClickDispatcher(Object target, Object payload, int position, int type) {
      this.type = type;
      this.target = target;
      this.payload = payload;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         TaskFeedbackReasonAdapter.onReasonClick((XsSdkItemTaskFeedbackReasonBinding)this.target, (TaskFeedbackReasonAdapter)this.payload, this.position, view);
         break;
      default:
         // Banner's own item-click lambda has no public counterpart (its listener field is
         // private), and nothing in the SDK builds this dispatcher with another type.
         break;
      }

   }
}
