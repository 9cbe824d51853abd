/*
 * Wraps one read-only list of PullAllCircleListBean entries.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class SearchCircleBean {
    private List<PullAllCircleListBean> list;

    public List<PullAllCircleListBean> getList() {
        return list;
    }
}
