/*
 * A LiveData observer with two roles picked by selector. With 0, the value is a navigation event:
 * 1 finishes the activity, 0 goes back, and null or other numbers do nothing. Any other selector
 * reads a Boolean and shows or hides the activity's loading indicator.
 */
package com.mivatix.lib.base.base;

import androidx.lifecycle.Observer;

public final class BaseVMObserver implements Observer {
  public final int selector;
  public final BaseVMActivity activity;

  public BaseVMObserver(BaseVMActivity activity, int selector) {
    this.selector = selector;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (selector) {
      case 0:
        Integer event = (Integer) obj;
        if (event != null && event == 1) {
          activity.finish();
        } else if (event != null && event == 0) {
          activity.onBackPressed();
        }
        break;
      default:
        if ((Boolean) obj) {
          activity.showLoading();
        } else {
          activity.hideLoading();
        }
    }
  }
}
