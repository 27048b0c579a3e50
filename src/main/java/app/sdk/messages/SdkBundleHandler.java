/*
 * Turns an incoming Bundle into a request or a response and passes it to the listener, with
 * behavior chosen by the type fixed at construction. Handler type 0 handles message types 3 and 4;
 * any other handler type handles 5 and 6. It returns true only after the listener has received the
 * object. It returns false for a message type outside the handler's pair or when checkArgs rejects
 * the object.
 */
package app.sdk.messages;

import android.os.Bundle;

public final class SdkBundleHandler implements r.b_2 {
    /**
     * Zero selects the first branch; every other value, including negatives, falls to the default
     * branch.
     */
    public final int type;

    public SdkBundleHandler(int handlerType) {
        this.type = handlerType;
    }

    @Override
    public final boolean a(int type, Bundle bundle, r.a_2 sdkEventListener) {
        switch (this.type) {
            case 0: {
                boolean bl = true;
                // A request is built straight from the whole bundle; the response fields below are
                // read key by key instead.
                if (type == 3) {
                    OpenSdkRequest request = new OpenSdkRequest(bundle);
                    if (request.checkArgs()) {
                        sdkEventListener.onReq(request);
                        return bl;
                    }
                    return false;
                }
                if (type != 4) {
                    return false;
                }
                // Type 0 makes getType report 4, the same message type this branch accepts.
                s.b_2 sdkBaseResponse = new SdkTypedResponse(0);
                sdkBaseResponse.errorCode = bundle.getInt("_aweme_open_sdk_params_error_code");
                sdkBaseResponse.errorMsg = bundle.getString("_aweme_open_sdk_params_error_msg");
                sdkBaseResponse.extras = bundle.getBundle("_bytedance_params_extra");
                // Read from the bundle but not kept
                bundle.getString("_aweme_open_sdk_params_state");
                // Uses -1000 when the sub error code key is absent, though the result is dropped.
                bundle.getInt("_aweme_open_sdk_params_sub_error_code", -1000);
                if (sdkBaseResponse.checkArgs()) {
                    sdkEventListener.onResp(sdkBaseResponse);
                    return bl;
                }
                return false;
            }
            default: {
                boolean bl = true;
                // For example, handler type 1 with message type 5 reaches onReq, while message
                // type 3 returns false here.
                if (type == 5) {
                    w.a_2 shareContactRequest = new w.a_2();
                    shareContactRequest.fromBundle(bundle);
                    shareContactRequest.fromBundle(bundle);
                    if (shareContactRequest.checkArgs()) {
                        sdkEventListener.onReq(shareContactRequest);
                        return bl;
                    }
                    return false;
                }
                if (type != 6) {
                    return false;
                }
                // Type 1 makes getType report 6, matching the message type this branch accepts.
                s.b_2 sdkBaseResponse = new SdkTypedResponse(1);
                sdkBaseResponse.errorCode = bundle.getInt("_aweme_share_contact_params_error_code");
                sdkBaseResponse.errorMsg = bundle.getString("_aweme_share_contact_params_error_msg");
                sdkBaseResponse.extras = bundle.getBundle("_aweme_share_contact_params_extra");
                // The state string is read and then discarded.
                bundle.getString("_aweme_open_sdk_share_contact_state_key");
                if (sdkBaseResponse.checkArgs()) {
                    sdkEventListener.onResp(sdkBaseResponse);
                    return bl;
                }
                return false;
            }
        }
    }
}
