// Stand-in for the Douyin OpenSDK's API event handler, under R8's name r.a_2 that app.sdk.messages uses
// (the SDK is served only from ByteDance's own repository): it hears the requests and responses that a
// data handler reads out of a bundle.
package r;

public interface a_2 {
    void onReq(Object request);

    void onResp(s.b_2 response);
}
