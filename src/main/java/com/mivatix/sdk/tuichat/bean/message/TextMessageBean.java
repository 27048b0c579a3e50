package com.mivatix.sdk.tuichat.bean.message;

/**
 * A chat message that carries text. Its click handler (TextMessageHolder.onTextClick) reads no member
 * of it.
 */
public class TextMessageBean {
}
