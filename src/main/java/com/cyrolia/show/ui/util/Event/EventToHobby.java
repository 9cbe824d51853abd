/*
 * Mutable holder that passes a list of HobbyInfo, a list of HobbyInfoContents and an int type code
 * together as one object. The constructor and setters store the list references as given, so the
 * holder shares those lists with the code that built it.
 */
package com.cyrolia.show.ui.util.Event;

import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;

import java.util.List;

/**
 * 个人喜好的 Event
 */
public class EventToHobby {

    private List<HobbyInfo> hobbyInfoContentsesList;
    private List<HobbyInfoContents> likeTypeInfoList;
    /**
     * Its meaning is fixed by the code that creates and reads this event; nothing here checks its
     * range.
     */
    private int type;



    public EventToHobby(List<HobbyInfo> hobbyInfoContentsesList, List<HobbyInfoContents> likeTypeInfoList,int type) {
        this.hobbyInfoContentsesList = hobbyInfoContentsesList;
        this.likeTypeInfoList = likeTypeInfoList;
        this.type=type;
    }

    public List<HobbyInfoContents> getLikeTypeInfoList() {
        return likeTypeInfoList;
    }

    public void setLikeTypeInfoList(List<HobbyInfoContents> likeTypeInfoList) {
        this.likeTypeInfoList = likeTypeInfoList;
    }

    public List<HobbyInfo> getHobbyInfoContentsesList() {
        return hobbyInfoContentsesList;
    }

    public void setHobbyInfoContentsesList(List<HobbyInfo> hobbyInfoContentsesList) {
        this.hobbyInfoContentsesList = hobbyInfoContentsesList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
