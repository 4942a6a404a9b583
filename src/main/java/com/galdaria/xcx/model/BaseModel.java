/*
 * Generic response wrapper holding a status code, an errorCode, a message and a payload of type T;
 * isOk checks only code, never errorCode.
 */
package com.galdaria.xcx.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel<T> {

    private int code;
    public int errorCode;

    /**
     * Filled by Gson from the JSON key msg.
     */
    @SerializedName(value = "msg")
    public String errorMsg;

    @SerializedName(value = "info")
    private T info;

    public int getCode() {
        return code;
    }

    public T getInfo() {
        return info;
    }

    /**
     * code 为 0 表示成功
     */
    public boolean isOk() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(T info) {
        this.info = info;
    }

}
