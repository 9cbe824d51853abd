/*
 * Pairs a count String with a list of HotAnchorSummary entries; the count is stored separately,
 * not derived from the list's size.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class MemberListBean {
    private String count;
    private List<HotAnchorSummary> list;

    public String getCount() {
        return count;
    }

    public List<HotAnchorSummary> getList() {
        return list;
    }
}
