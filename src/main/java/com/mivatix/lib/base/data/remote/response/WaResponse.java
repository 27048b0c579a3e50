package com.mivatix.lib.base.data.remote.response;

/**
 * 服务端统一返回体：code 为 {@link ResponseType#RESULT_OK} 时成功，数据在 data 或 list 中
 */
public class WaResponse<T> {
    private String code;
    private String msg;
    private T data;
    private T list;
    private long count;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getList() {
        return list;
    }

    /** The size of the whole list that a page was taken from; 0 when the server gives none. */
    public long getCount() {
        return count;
    }

    public boolean isSuccess() {
        return ResponseType.RESULT_OK.equals(code);
    }
}
