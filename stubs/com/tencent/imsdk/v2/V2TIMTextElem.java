// Stand-in for Tencent IM SDK's V2TIMTextElem (not on Maven Central, see V2TIMManager): the text of a
// text message.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMTextElem implements Serializable {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
