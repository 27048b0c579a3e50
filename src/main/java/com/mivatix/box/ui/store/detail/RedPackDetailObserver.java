/*
 * Passes each observed value to a RedPackDetailActivity static method picked by type: type 0 casts
 * it to RedPackDetailVo and calls lambda$6, and any other type casts it to LoadMoreDataBean and
 * calls lambda$8.
 */
package com.mivatix.box.ui.store.detail;

import androidx.lifecycle.Observer;

import com.mivatix.box.model.RedPackDetailVo;
import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class RedPackDetailObserver implements Observer {
   public final int type;
   public final RedPackDetailActivity activity;

   public RedPackDetailObserver(RedPackDetailActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         RedPackDetailActivity.viewModel_delegate$lambda$5$lambda$3$lambda$6(this.activity, (RedPackDetailVo)value);
         break;
      default:
         RedPackDetailActivity.viewModel_delegate$lambda$5$lambda$3$lambda$8(this.activity, (LoadMoreDataBean)value);
      }

   }
}
