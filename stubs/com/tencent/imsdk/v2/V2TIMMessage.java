// Stand-in for Tencent IM SDK's V2TIMMessage (not on Maven Central, see V2TIMManager): a chat message,
// handed to the chat page in a Bundle.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
}
