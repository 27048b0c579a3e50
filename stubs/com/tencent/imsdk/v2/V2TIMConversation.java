// Stand-in for Tencent IM SDK's V2TIMConversation (com.tencent.imsdk:imsdk-plus is not on Maven
// Central). The SDK only passes conversation lists through V2TIMConversationListener; it reads
// no member of a conversation.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
}
