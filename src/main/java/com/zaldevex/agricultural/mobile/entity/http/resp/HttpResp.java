/*
 * Reply envelope with a status code, a message and a payload of type T, all read-only.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

/**
 * Server reply envelope; statusCode 1011 means success.
 */
public class HttpResp<T> {
    /**
     * Primitive, so a missing status code reads as 0.
     */
    private int statusCode;
    private String msg;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
