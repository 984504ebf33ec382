package com.pelmetra.lib_common.base;

/**
 * JSON envelope of the BaseApi endpoints: a code (0 = success), a message and the data.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
