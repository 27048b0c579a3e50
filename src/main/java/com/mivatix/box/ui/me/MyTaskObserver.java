/*
 * Forwards each observed value to a MyTaskFragment static method chosen by type: type 0 casts it
 * to MyTaskUserInfo and any other type casts it to String, so an instance must observe data of the
 * matching kind.
 */
package com.mivatix.box.ui.me;

import androidx.lifecycle.Observer;

import com.mivatix.box.model.MyTaskUserInfo;

public final class MyTaskObserver implements Observer {
   public final int type;
   public final MyTaskFragment fragment;

   public MyTaskObserver(MyTaskFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.type) {
      case 0:
         MyTaskFragment.taskViewModel_delegate$lambda$10$lambda$5(this.fragment, (MyTaskUserInfo)value);
         break;
      default:
         MyTaskFragment.refreshListener$lambda$16(this.fragment, (String)value);
      }

   }
}
