// Stand-in for Umeng share's web page (com.umeng.socialize.media.UMWeb; Umeng's SDK is not served by
// Maven Central): a link with its title and description.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title = "";
    public String description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
