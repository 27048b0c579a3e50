// Stand-in for Tencent IM SDK's V2TIMSDKListener (not on Maven Central, see V2TIMManager):
// connection and login-state callbacks; each one does nothing unless overridden.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
