/*
 * Wraps a list of FanInfo entries under the key list; the field is null if it was never filled.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.data.bean.chat.FanInfo;
import java.util.List;

public class ChatBean {
    private List<FanInfo> list;

    public List<FanInfo> getList() {
        return list;
    }

}
