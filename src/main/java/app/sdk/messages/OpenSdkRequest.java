package app.sdk.messages;

import android.os.Bundle;

/**
 * A share request read out of the bundle that the open SDK hands over (type 3 of SdkBundleHandler).
 */
public final class OpenSdkRequest {
    public final Bundle params;

    public OpenSdkRequest(Bundle bundle) {
        this.params = bundle;
    }

    /** The request is whole when its bundle carried something. */
    public boolean checkArgs() {
        return params != null && !params.isEmpty();
    }
}
