/*
 * Generic response envelope with two payload fields: getData returns items while getList returns
 * list, alongside status, message, info, a timestamp and a tags list. Success comes from status
 * only.
 */
package com.mivatix.lib.base.data.remote.response.entity;

import java.util.List;

public class XWLEntity<T> {
    private long current_timestamp;
    private String info;
    private int status;

    private String msg;
    /**
     * items has no setter, so it is filled only by reflection-based deserialization; setList
     * changes list alone.
     */
    private T items;
    private boolean success;
    private T list;
    private List<String> tags;

    public void setList(T list) {
        this.list = list;
    }

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        // Status 0 gives true and any other value false, regardless of the success field.
        return status == SUCCESS_STATUS;
    }

    public T getData() {
        return items;
    }

    public T getList() {
        return list;
    }

    private static final int SUCCESS_STATUS = 0;


    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // tags is not printed.
        return "XWLEntity{" +
                "current_timestamp=" + current_timestamp +
                ", info='" + info + '\'' +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", items=" + items +
                ", list=" + list +
                '}';
    }
}
