/*
 * Generic wrapper that exposes the list stored in the field user_info through getList and setList.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import java.util.List;

/**
 * 排行榜 list
 */

public class RankingListbean<T> {

    private List<T> user_info;

    public List<T> getList() {
        return user_info;
    }

    public void setList(List<T> list) {
        user_info = list;
    }
}
