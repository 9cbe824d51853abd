/*
 * Groups a list of RoomPkInfo records with four count strings. The counts are stored as given, and
 * none is computed from another or from the list size.
 */
package com.cyrolia.show.ui.data.bean.room;

import java.util.List;

public class RoomPkJiluBean {
    private List<RoomPkInfo> data;
    private String drawcount;
    private String losercount;
    private String sumcount;
    private String wincount;

    public List<RoomPkInfo> getData() {
        return data;
    }

    public String getDrawcount() {
        return drawcount;
    }

    public String getLosercount() {
        return losercount;
    }

    public String getSumcount() {
        return sumcount;
    }

    public String getWincount() {
        return wincount;
    }
}
