package com.gyf.immersionbar;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Framework fragment that forwards its lifecycle to an h. After onDestroyView the reference is
 * dropped, so later callbacks skip it.
 */
public final class m_2 extends Fragment {

    public h a;

    public m_2() {
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        h delegate = this.a;
        if (delegate != null) {
            getResources().getConfiguration();
            delegate.a();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        h delegate = this.a;
        if (delegate != null) {
            delegate.b();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        h delegate = this.a;
        if (delegate != null) {
            delegate.c();
            // Dropped after c() so that onResume or configuration changes never reach a torn-down
            // h.
            this.a = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        h delegate = this.a;
        if (delegate != null) {
            delegate.d();
        }
    }

    public m_2(int i) {
    }
}
