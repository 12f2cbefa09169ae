/*
 * A read-only reply envelope holding a status code, a message and a payload of type T. It has no
 * setters, so its fields are filled reflectively, as a JSON mapper does.
 */
package com.lorreto.audio.bean;

/**
 * Common response envelope {status, message, data}; status 2000000 means success.
 */
public class BaseBean<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return status == 2000000;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString, so a null data field shows as "null".
        return "BaseBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
