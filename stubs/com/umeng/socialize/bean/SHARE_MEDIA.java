// Stand-in for Umeng share's platform list (com.umeng.socialize.bean.SHARE_MEDIA; Umeng's SDK is not
// served by Maven Central): the platforms and the app each one shares through.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
