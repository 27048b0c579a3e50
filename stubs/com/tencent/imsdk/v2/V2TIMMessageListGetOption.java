// Stand-in for Tencent IM SDK's V2TIMMessageListGetOption (not on Maven Central, see V2TIMManager):
// which history messages to fetch.
package com.tencent.imsdk.v2;

/**
 * Stores each history-query setting as given; unlike the SDK's class, it has no last-message or
 * group setting.
 */
public class V2TIMMessageListGetOption {
    private int getType;
    private long getTimeBegin;
    private long getTimePeriod;
    private int count;
    private String userID;

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public long getGetTimeBegin() {
        return getTimeBegin;
    }

    public void setGetTimeBegin(long getTimeBegin) {
        this.getTimeBegin = getTimeBegin;
    }

    public long getGetTimePeriod() {
        return getTimePeriod;
    }

    public void setGetTimePeriod(long getTimePeriod) {
        this.getTimePeriod = getTimePeriod;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
