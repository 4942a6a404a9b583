/*
 * Turns any request error into an ApiException by checking its type in a fixed order. An
 * ApiException passes through unchanged and an HTTP error keeps its status code. An IO error
 * becomes NETWORK_ERROR, a JSON or illegal-state error PARSE_ERROR, and anything else
 * UNKNOWN_ERROR. Every new exception keeps the original as its cause, and the Context argument is
 * not read.
 */
package com.galdaria.xcx.api.error;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把请求中的异常统一转换为 {@link ApiException}；网络异常的错误码为 1000，页面据此显示重新加载
 */
public class ApiErrors {
    public static final int NETWORK_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN_ERROR = 1002;

    public static ApiException toApiException(Context context, Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException(((HttpException) e).code(), "服务器异常", e);
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络异常，请重新加载", e);
        }
        // IllegalStateException counts as a parse error too, since Gson raises it when a JSON
        // value is read as the wrong type.
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(PARSE_ERROR, "数据解析异常", e);
        }
        return new ApiException(UNKNOWN_ERROR, "未知错误", e);
    }
}
