/*
 * Hands each observed value to a UserPageActivity static method chosen by type: type 0 expects
 * UserStatsVo and any other type LoadMoreDataBean, and the cast in each branch fails on a value of
 * another kind.
 */
package com.mivatix.box.ui.me;

import androidx.lifecycle.Observer;

import com.mivatix.box.model.UserStatsVo;
import com.mivatix.lib.base.model.LoadMoreDataBean;

public final class UserPageObserver implements Observer {
   public final int type;
   public final UserPageActivity activity;

   public UserPageObserver(UserPageActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         UserPageActivity.viewModel_delegate$lambda$3$lambda$1$lambda$4(this.activity, (UserStatsVo)value);
         break;
      default:
         UserPageActivity.viewModel_delegate$lambda$3$lambda$1$lambda$6(this.activity, (LoadMoreDataBean)value);
      }

   }
}
