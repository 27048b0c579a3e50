// Stand-in for Tencent IM SDK's V2TIMUserFullInfo (not on Maven Central, see V2TIMManager): a user's
// profile, handed around by the SDK without reading its fields yet.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
