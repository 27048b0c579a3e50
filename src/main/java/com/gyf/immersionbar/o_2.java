/*
 * Keeps four maps, keyed by framework FragmentManager, androidx FragmentManager and strings, plus
 * a main-looper Handler that calls back into this class. A message whose what is 1 to 4 removes
 * its obj key from c, d, e or f respectively, on the main thread.
 */
package com.gyf.immersionbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public final class o_2 implements Handler.Callback {
    /**
     * The prefix is ImmersionBar's class name followed by ".".
     */
    public final String a = ImmersionBar.class.getName().concat(".");
    public final HashMap c = new HashMap<>();
    public final HashMap d = new HashMap<>();
    public final HashMap e = new HashMap<>();
    public final HashMap f = new HashMap<>();
    public final Handler b = new Handler(Looper.getMainLooper(), this);

    @Override
    public final boolean handleMessage(Message message) {
        // Any other what value returns false, so the message is not treated as handled.
        switch (message.what) {
            case 1:
                android.app.FragmentManager fragmentManager = (android.app.FragmentManager) message.obj;
                this.c.remove(fragmentManager);
                return true;
            case 2:
                FragmentManager fragmentManager2 = (FragmentManager) message.obj;
                this.d.remove(fragmentManager2);
                return true;
            case 3:
                String str = (String) message.obj;
                this.e.remove(str);
                return true;
            case 4:
                String str2 = (String) message.obj;
                this.f.remove(str2);
                return true;
            default:
                return false;
        }
    }
}
