/*
 * Read-only generic response envelope carrying a server timestamp, an error number, info and view
 * text, a success flag and a typed payload. It has no constructor or setters, so its fields can be
 * set only by reflection, such as a JSON deserializer, or else they keep their defaults.
 */
package com.mivatix.lib.base.data.remote.response.entity;

public class ThirdEntity<T> {
    private long current_timestamp;
    private String error_info;
    private String error_no;
    private String error_view;
    private boolean success;
    private T data;

    public long getCurrent_timestamp() {
        return current_timestamp;
    }

    public String getError_info() {
        return error_info;
    }

    public String getError_no() {
        return error_no;
    }

    public String getError_view() {
        return error_view;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Labels itself BaseEntity in the output, not ThirdEntity.
        return "BaseEntity{" +
                "current_timestamp=" + current_timestamp +
                ", error_info='" + error_info + '\'' +
                ", error_no='" + error_no + '\'' +
                ", error_view='" + error_view + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }
}
