/*
 * Panel callback that only carries a reference to a CustomViewContent.
 */
package com.fc.tjcpl.sdk.jsbridge;

import com.fc.tjcpl.sdk.view.CustomViewContent;

public class ContentHolder implements PanelManager.PanelCallback {
    public CustomViewContent content;
}
