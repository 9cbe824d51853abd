/*
 * Mutable holder wrapping a single PerfectDateInfo so it can be passed around as one object; the
 * constructor and setter store the reference unchanged, null included.
 */
package com.cyrolia.show.ui.util.Event;

import com.cyrolia.show.ui.data.bean.me.PerfectDateInfo;

/**
 * 用于补充完善资料的 Event
 */
public class EventToSupplement {

    private PerfectDateInfo perfectDateInfo;

    public EventToSupplement(PerfectDateInfo perfectDateInfo) {
        this.perfectDateInfo = perfectDateInfo;
    }

    public PerfectDateInfo getPerfectDateInfo() {
        return perfectDateInfo;
    }

    public void setPerfectDateInfo(PerfectDateInfo perfectDateInfo) {
        this.perfectDateInfo = perfectDateInfo;
    }
}
