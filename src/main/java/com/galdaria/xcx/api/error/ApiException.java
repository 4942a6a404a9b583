/*
 * Runtime exception that carries a numeric error code beside its message and cause; BaseObserver
 * reads the code to choose which error layout to show.
 */
package com.galdaria.xcx.api.error;

public class ApiException extends RuntimeException {
    private int errCode;
    private String message;

    public ApiException(int errCode, String message, Throwable cause) {
        super(message, cause);
        this.errCode = errCode;
        this.message = message;
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
