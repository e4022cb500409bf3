package com.ixsalix.huixinxuan.net.bean;

/**
 * The backend's answer envelope: a code, a message and the data.
 */
public class HttpData<T> {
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

    public boolean isRequestSucceed() {
        return code == 200;
    }

    public boolean isTokenOutTime() {
        return code == 1001;
    }
}
