/*
 * Supplies the base check helper with fixed values for one target app: its package name, expected
 * signature and an auth request API value of 1.
 */
package aweme;

import android.content.Context;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;

public final class AwemeCheckHelper extends BaseCheckHelperImpl {
    @Override
    public final int getAuthRequestApi() {
        return 1;
    }

    @Override
    public final String getPackageName() {
        return "com.ss.android.ugc.aweme";
    }

    @Override
    public final String getSignature() {
        return "aea615ab910015038f73c47e45d21466";
    }

    public AwemeCheckHelper(Context context) {
        super(context);
    }
}
