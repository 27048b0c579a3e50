package com.mivatix.box.ui.store.detail;

import d3.a_2;
import d3.b_2;
import x2.g;

/**
 * Forwards the a and b callbacks, with their g source, to two RedPackDetailActivity lambdas.
 */
public final class RedPackDetailCallback implements b_2, a_2 {
   public final RedPackDetailActivity activity;

   public RedPackDetailCallback(RedPackDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(g source) {
      RedPackDetailActivity.viewModel_delegate$lambda$5$lambda$4(this.activity, source);
   }

   @Override
   public void b(g source) {
      RedPackDetailActivity.viewModel_delegate$lambda$5$lambda$2(this.activity, source);
   }
}
