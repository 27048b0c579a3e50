/*
 * A serializable holder of one task entry's display data: icon, keyword, market name, ranking,
 * images, monitor time and link, plus further status and text fields that are set directly because
 * every field is public and mutable.
 */
package com.torravio.app.task.jtrw.bean;

import java.io.Serializable;
import java.util.List;

public class TaskFloatBean implements Serializable {

    public String taskId;
    public String iconUrl;
    public String keyword;
    public String marketName;
    public String ranking;
    public String rank;
    public String uniqueFlag;
    public List<String> imgUrls;
    public int monitorTime;
    public String url;
    public String appName;
    public String appFloatRanking;
    public String floatStatus;
    public String floatTips;

    public String stepdesc;
    public long tempTime;
    public String asontypeame;
    public String asotype;

    /**
     * Fills only eight fields and keeps the caller's list itself rather than a copy; taskId, rank,
     * appName and the rest stay null, and tempTime stays 0.
     */
    public TaskFloatBean(String iconUrl, String keyword, String marketName, String ranking, String uniqueFlag, List<String> imgUrls, int monitorTime, String url) {
        this.iconUrl = iconUrl;
        this.keyword = keyword;
        this.marketName = marketName;
        this.ranking = ranking;
        this.uniqueFlag = uniqueFlag;
        this.imgUrls = imgUrls;
        this.monitorTime = monitorTime;
        this.url = url;
    }

    public TaskFloatBean() {
    }

    @Override
    public String toString() {
        // Prints only the constructor's eight fields plus appName, so taskId, rank, the float
        // fields, stepdesc, tempTime and the aso fields never appear in logs.
        return "TaskFloatBean{" +
                "iconUrl='" + iconUrl + '\'' +
                ", keyword='" + keyword + '\'' +
                ", marketName='" + marketName + '\'' +
                ", ranking='" + ranking + '\'' +
                ", uniqueFlag='" + uniqueFlag + '\'' +
                ", imgUrls=" + imgUrls +
                ", monitorTime=" + monitorTime +
                ", url='" + url + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}
