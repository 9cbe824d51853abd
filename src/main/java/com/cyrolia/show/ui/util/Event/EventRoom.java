/*
 * Mutable holder keyed by an index string, which can also carry a message, a share way, a p_id and
 * a target user ID. The four constructors take 1, 2, 3 and 5 arguments, each adding fields in that
 * order. Any field a constructor does not take stays null until a setter fills it.
 */
package com.cyrolia.show.ui.util.Event;

public class EventRoom {
    public String getP_id() {
        return mP_id;
    }

    public void setP_id(String p_id) {
        mP_id = p_id;
    }

    public String getTouserID() {
        return mTouserID;
    }

    public void setTouserID(String touserID) {
        mTouserID = touserID;
    }

    private  String index;
    private String mEssage;
    private String shareway;
    private String mP_id;
    private String mTouserID;
    public EventRoom(String index) {
        this.index = index;
    }
    public EventRoom(String index,String essage) {
        this.index = index;
        this.mEssage = essage;
    }
    public EventRoom(String index,String essage,String shareway) {
        this.index = index;
        this.mEssage = essage;
        this.shareway = shareway;
    }

    /**
     * The only constructor that fills mP_id and mTouserID; the shorter ones leave both null.
     */
    public EventRoom(String index,String essage,String shareway,String p_id,String touserID) {
        this.index = index;
        this.mEssage = essage;
        this.shareway = shareway;
        this.mP_id = p_id;
        this.mTouserID = touserID;
    }


    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Reads the field mEssage; callers reach it only through getMessage and setMessage, which drop
     * the odd field name.
     */
    public String getMessage() {
        return mEssage;
    }

    public void setMessage(String essage) {
        this.mEssage = essage;
    }

    public String getShareway() {
        return shareway;
    }

    public void setShareway(String shareway) {
        this.shareway = shareway;
    }
}
