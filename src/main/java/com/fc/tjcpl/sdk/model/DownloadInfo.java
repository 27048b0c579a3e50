/*
 * Holds public fields only, with no logic of its own.
 */
package com.fc.tjcpl.sdk.model;

import java.util.List;

/** The page's download task as AddDownloadTaskHandler parses it (imeiStatus 2: data error). */
public class DownloadInfo {
    public int imeiStatus;
    public String token;
    public String taskId;
    public String appName;
    public String credentialId;
    public String downloadUrl;
    public int platformType;
    public boolean fileUniqueOpen;
    public List<String> fileUniqueValues;
    /**
     * These int switches mean on when 1; DownloadHelper compares wifiAutoOpen or nowifiAutoOpen to
     * 1, choosing by AppUtils2.isWifiConnected.
     */
    public int wifiAutoDownload;
    public int nowifiAutoDownload;
    public int wifiPauseDownload;
    public int nowifiPauseDownload;
    public int wifiAutoOpen;
    public int nowifiAutoOpen;
}
