package com.lanlerix.sdk.data;

/** An app that the page shows in detail: its name, package and description. */
public class AppDetail {
    public final String name;
    public final String packageName;
    public final String description;

    public AppDetail(String name, String packageName, String description) {
        this.name = name;
        this.packageName = packageName;
        this.description = description;
    }
}
