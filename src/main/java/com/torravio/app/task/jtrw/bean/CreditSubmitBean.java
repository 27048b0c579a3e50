package com.torravio.app.task.jtrw.bean;

/**
 * The message that tells the task page whether the screen is on or off.
 */
public class CreditSubmitBean {
    public String screenStatus;

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }
}
