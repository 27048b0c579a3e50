// Stand-in for Tencent IM SDK's V2TIMSDKConfig (not on Maven Central, see V2TIMManager): the init
// options the SDK sets.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
