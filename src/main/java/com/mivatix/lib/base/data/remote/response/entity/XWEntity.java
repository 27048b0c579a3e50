package com.mivatix.lib.base.data.remote.response.entity;

import java.util.List;

/**
 * Generic response envelope whose payload sits in the list field, together with status, message,
 * info, a timestamp, a show flag and a navigation list. Success is derived from status alone, and
 * getData and getList return the same object.
 */
public class XWEntity<T> {
    private long current_timestamp;
    private String info;
    private String msg;
    private T list;
    private boolean show;
    /**
     * Zero means success; any other value makes isSuccess false.
     */
    private int status;//OK : 0
    /**
     * Not read by isSuccess; it appears only in the toString output.
     */
    private boolean success;
    private List<T> navigation;

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        // For example, status 0 gives true and status 1 gives false, whatever the success field
        // holds.
        return status == SUCCESS_STATUS;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getList() {
        return list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<T> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<T> navigation) {
        this.navigation = navigation;
    }

    public T getData() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    private static final int SUCCESS_STATUS = 0;

    public void setCurrent_timestamp(long current_timestamp) {
        this.current_timestamp = current_timestamp;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Prints status in quotes and prints the payload under the name data.
        return "BaseEntity{" +
                "current_timestamp=" + current_timestamp +
                ", info='" + info + '\'' +
                ", status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", data=" + list +
                '}';
    }
}
