/*
 * Holds an int code, an untyped data object and an int msgCount; code and msgCount default to 0
 * when not set.
 */
package com.cyrolia.show.ui.data.bean;

public class ResultCode {
    private int code;
    /**
     * Typed as Object with no setter, so callers must cast it and check for null.
     */
    private Object data;
    private int msgCount;

    public ResultCode() {
    }

    public ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
