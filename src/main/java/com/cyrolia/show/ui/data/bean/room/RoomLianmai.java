/*
 * Holds four strings, including connectVideoAuth and connectVideoUid. Each is read through its
 * getter and never assigned by the class itself.
 */
package com.cyrolia.show.ui.data.bean.room;

public class RoomLianmai {
    private String connectVideoAuth;
    private String connectVideoUid;
    private String level;
    private String status;

    public String getConnectVideoAuth() {
        return connectVideoAuth;
    }

    public String getConnectVideoUid() {
        return connectVideoUid;
    }

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }
}
