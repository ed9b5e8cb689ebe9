package com.ql.recovery.http.response;

/**
 * A server answer whose code is not the success code, or whose data is empty.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
