package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Framework fragment that forwards its lifecycle to the library's ImmersionDelegate. After
 * onDestroyView the reference is dropped, so later callbacks skip it.
 */
public final class m_2 extends Fragment {

    public ImmersionDelegate a;

    public m_2() {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImmersionDelegate delegate = this.a;
        if (delegate != null) {
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ImmersionDelegate delegate = this.a;
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImmersionDelegate delegate = this.a;
        if (delegate != null) {
            delegate.onDestroy();
            // Dropped after onDestroy() so that onResume or configuration changes never reach a
            // torn-down delegate.
            this.a = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImmersionDelegate delegate = this.a;
        if (delegate != null) {
            delegate.onResume();
        }
    }

    public m_2(int i) {
    }
}
