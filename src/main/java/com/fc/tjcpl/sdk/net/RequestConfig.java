/*
 * Per-request URL with a 10-second default timeout. Its start and end times stay -1 until set.
 */
package com.fc.tjcpl.sdk.net;

public class RequestConfig {
    public String url;
    public int timeoutMs;
    public long startTime;
    public long endTime;

    public RequestConfig(String url) {
        this.timeoutMs = 10000;
        this.startTime = -1L;
        this.endTime = -1L;
        this.url = url;
    }
}
