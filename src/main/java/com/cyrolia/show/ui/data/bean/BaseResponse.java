/*
 * Generic wrapper whose type parameter T is the type of the data payload, so one class serves
 * answers with different payloads.
 */
package com.cyrolia.show.ui.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every backend answer: {code, message, data}.
 */
public class BaseResponse<T> {
    /**
     * code is an int, so an answer that lacks it reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int code;
    /**
     * Gson maps the JSON key "message" onto the field msg, which getMsg returns.
     */
    @SerializedName("message")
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
