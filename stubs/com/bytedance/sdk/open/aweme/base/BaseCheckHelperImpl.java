// Stand-in for the Douyin OpenSDK's BaseCheckHelperImpl (served only from ByteDance's own repository):
// a sign-in service is not rebuilt. It keeps the context and declares what aweme.AwemeCheckHelper
// overrides: the package, signature and auth API of the app to check.
package com.bytedance.sdk.open.aweme.base;

import android.content.Context;

public abstract class BaseCheckHelperImpl {
    protected final Context context;

    public BaseCheckHelperImpl(Context context) {
        this.context = context;
    }

    public abstract int getAuthRequestApi();

    public abstract String getPackageName();

    public abstract String getSignature();
}
