/*
 * Forwards each lifecycle call to the delegate in p only while p is set. onActivityCreated passes
 * the fragment's current resource configuration, and onDestroyView destroys the delegate and ends
 * the link.
 */
package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Androidx counterpart of m_2, forwarding the same lifecycle calls to ImmersionDelegate.
 */
public final class p_2 extends Fragment {

    /**
     * Delegate that receives the callbacks. While it is null, before assignment or after
     * onDestroyView, every callback runs only the superclass method.
     */
    public ImmersionDelegate p;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImmersionDelegate delegate = this.p;
        if (delegate != null) {
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ImmersionDelegate delegate = this.p;
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImmersionDelegate delegate = this.p;
        if (delegate != null) {
            delegate.onDestroy();
            // Cleared after onDestroy() so later callbacks skip the released delegate.
            this.p = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImmersionDelegate delegate = this.p;
        if (delegate != null) {
            delegate.onResume();
        }
    }
}
