// Stand-in for Tencent IM SDK's V2TIMOfflinePushInfo (not on Maven Central, see V2TIMManager): the
// offline push options of a message; this replacement pushes nothing offline.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
