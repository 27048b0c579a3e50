package com.fc.tjcpl.sdk.request;

import java.util.List;

/** A download that the page asks for: its URL, the file name (from the URL when none) and the task it is for. */
public class DownloadRequest {
    public final String url;
    public String fileName;
    public String appId;
    public String credentialId;
    public List<String> fileUniqueValues;

    public DownloadRequest(String url) {
        this.url = url;
    }
}
