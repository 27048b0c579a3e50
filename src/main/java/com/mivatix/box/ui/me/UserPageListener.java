package com.mivatix.box.ui.me;

import d3.a_2;
import d3.b_2;
import x2.g;

/**
 * Forwards both the a and b callbacks to UserPageActivity lambdas and passes the source unchanged.
 */
public final class UserPageListener implements b_2, a_2 {
   public final UserPageActivity activity;

   public UserPageListener(UserPageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(g source) {
      UserPageActivity.viewModel_delegate$lambda$3$lambda$2(this.activity, source);
   }

   @Override
   public void b(g source) {
      UserPageActivity.viewModel_delegate$lambda$3$lambda$0(this.activity, source);
   }
}
