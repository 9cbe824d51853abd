/*
 * Pairs a list of DynamicListBean entries with a dynamicstatus string, both read through getters
 * and never assigned here.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

import java.util.List;

public class LatestNewsBean {
    private List<DynamicListBean> dynamicList;
    private String dynamicstatus;

    public List<DynamicListBean> getDynamicList() {
        return dynamicList;
    }

    public String getDynamicstatus() {
        return dynamicstatus;
    }
}
