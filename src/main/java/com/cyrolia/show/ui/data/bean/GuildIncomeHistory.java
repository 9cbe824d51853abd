/*
 * One row of monthly guild income: monthTime, monthIncome, percentage, noputForwardMoney and
 * is_withdraw, all read-only Strings, so callers must parse any numbers and treat null as absent.
 */
package com.cyrolia.show.ui.data.bean;

public class GuildIncomeHistory {
    private String is_withdraw;
    private String monthIncome;
    private String monthTime;
    private String noputForwardMoney;
    private String percentage;

    public String getIs_withdraw() {
        return is_withdraw;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getMonthTime() {
        return monthTime;
    }

    public String getNoputForwardMoney() {
        return noputForwardMoney;
    }

    public String getPercentage() {
        return percentage;
    }
}
