package app.sdk.messages;

import android.os.Bundle;

/**
 * A share request read out of the bundle that the open SDK hands over (type 3 of SdkBundleHandler):
 * like the share-to-contact request (w.a_2), it is whole when its bundle carried something.
 */
public final class OpenSdkRequest extends w.a_2 {

    public OpenSdkRequest(Bundle bundle) {
        fromBundle(bundle);
    }
}
