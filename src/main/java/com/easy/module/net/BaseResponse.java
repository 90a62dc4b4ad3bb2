/*
 * Gson fills both fields by name; a reply without error leaves it 0, which counts as success.
 */
package com.easy.module.net;

/**
 * The reply envelope of the shop backend: an error code, 0 for success, and a message.
 */
public class BaseResponse {
    private int error;
    private String message;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
