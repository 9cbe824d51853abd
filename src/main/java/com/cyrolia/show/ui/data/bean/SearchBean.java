/*
 * Holds two Search lists, filmlist and varietylist, plus a history list of strings; only history
 * has a setter.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.presentation.ui.main.search.Search;
import java.util.List;

public class SearchBean {
    private List<Search> filmlist;
    private List<String> history;
    private List<Search> varietylist;

    public List<Search> getFilmlist() {
        return filmlist;
    }

    public List<String> getHistory() {
        return history;
    }

    /**
     * Stores the given list itself, so later edits to it show through getHistory.
     */
    public void setHistory(List<String> history) {
        this.history = history;
    }

    public List<Search> getVarietylist() {
        return varietylist;
    }

}
