/*
 * Groups five read-only Rankingbean lists, one per field, all of the same element type. Each
 * getter hands back the stored list itself, or null when that list was never filled.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.presentation.ui.main.ranking.Rankingbean;
import java.util.List;

public class RankingListBean {
    private List<Rankingbean> comtribute_all_list;
    private List<Rankingbean> comtribute_day_list;
    private List<Rankingbean> comtribute_week_list;
    /**
     * Income has only day and week lists, with no all-time list like the three comtribute lists.
     */
    private List<Rankingbean> income_day_list;
    private List<Rankingbean> income_week_list;

    public List<Rankingbean> getComtribute_all_list() {
        return comtribute_all_list;
    }

    public List<Rankingbean> getComtribute_day_list() {
        return comtribute_day_list;
    }

    public List<Rankingbean> getComtribute_week_list() {
        return comtribute_week_list;
    }

    public List<Rankingbean> getIncome_day_list() {
        return income_day_list;
    }

    public List<Rankingbean> getIncome_week_list() {
        return income_week_list;
    }

}
