/*
 * Holds a single stream id string with a getter and no setter.
 */
package com.cyrolia.show.ui.data.bean;

public class PushStreamInfo {
    private String tx_stream_id;

    public String getTx_stream_id() {
        return tx_stream_id;
    }
}
