package com.torravio.app.task.jtrw.bean;

/**
 * One stretch of time that an app stayed in the foreground during an app try.
 */
public class AppMonitorRecodeBean {
    public String packageName;
    public long openAppTime;
    public long runTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getOpenAppTime() {
        return openAppTime;
    }

    public void setOpenAppTime(long openAppTime) {
        this.openAppTime = openAppTime;
    }

    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }
}
