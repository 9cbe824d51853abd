/*
 * Holds two strings, sanmBitrate and sanmFps, as text; a caller needing numbers must parse them
 * itself.
 */
package com.cyrolia.show.ui.data.bean.room;

public class RoomBeautyInfo {
    private String sanmBitrate;
    private String sanmFps;

    public String getSanmBitrate() {
        return sanmBitrate;
    }

    public String getSanmFps() {
        return sanmFps;
    }
}
