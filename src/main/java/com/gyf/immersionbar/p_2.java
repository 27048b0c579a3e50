package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Androidx counterpart of m_2, forwarding the same lifecycle calls to h.
 */
public final class p_2 extends Fragment {

    public h p;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        h delegate = this.p;
        if (delegate != null) {
            getResources().getConfiguration();
            delegate.a();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        h delegate = this.p;
        if (delegate != null) {
            delegate.b();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        h delegate = this.p;
        if (delegate != null) {
            delegate.c();
            // Cleared after c() so later callbacks skip the released delegate.
            this.p = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        h delegate = this.p;
        if (delegate != null) {
            delegate.d();
        }
    }
}
