/*
 * Immutable set of share fields (link, icon, title, text and bind_id), each a String exposed
 * through a getter named after the field.
 */
package com.mivatix.lib.base.model;

public final class ShareInfo {
    private final String share_link;
    private final String share_icon;
    private final String share_title;
    private final String share_text;
    private final String bind_id;

    public final String getShare_link() {
        return this.share_link;
    }

    public final String getShare_icon() {
        return this.share_icon;
    }

    public final String getShare_title() {
        return this.share_title;
    }

    public final String getShare_text() {
        return this.share_text;
    }

    public final String getBind_id() {
        return this.bind_id;
    }

    /**
     * All five parameters are Strings, so arguments passed out of order still compile; callers
     * must keep the link, icon, title, text, bind_id order.
     */
    public ShareInfo(String share_link, String share_icon, String share_title, String share_text, String bind_id) {
        this.share_link = share_link;
        this.share_icon = share_icon;
        this.share_title = share_title;
        this.share_text = share_text;
        this.bind_id = bind_id;
    }
}
