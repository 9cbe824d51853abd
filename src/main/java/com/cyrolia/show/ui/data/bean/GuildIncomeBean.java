package com.cyrolia.show.ui.data.bean;

/**
 * A guild president's share: this month's income of the guild, the president's percentage and
 * what can be withdrawn.
 */
public class GuildIncomeBean {
    private String monthIncome;
    private String percentage;
    private String rmb;

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getRmb() {
        return rmb;
    }
}
