/*
 * One purchasable VIP plan, as getPrivilegeVipPrice returns in a list, with prices, rules and tag
 * kept as unparsed strings.
 */
package com.cyrolia.show.ui.data.bean.vip;

public class VipPriceBean {
    /** The plan's id, which an order for it names. */
    private String id;
    private String buy_price;
    private String name;
    private String original_price;
    private String preferential_rules;
    private String tag;
    /**
     * The only mutable field: parsing leaves it false unless the reply has a select key, and
     * setSelect lets a list mark a chosen plan.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public String getName() {
        return name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPreferential_rules() {
        return preferential_rules;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
