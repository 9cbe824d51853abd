/*
 * Pairs a balance string with a list of RechargeMapItem options, both read through getters only.
 */
package com.cyrolia.show.ui.data.bean.transaction;

import java.util.List;

public class RechargeInfo {
    private String balance;
    private List<RechargeMapItem> rechargeMap;

    public String getBalance() {
        return balance;
    }

    public List<RechargeMapItem> getRechargeMap() {
        return rechargeMap;
    }
}
