/*
 * Describes one gift with display text, level, type, a numeric price and a list of buyList
 * entries. Every value is only read through getters.
 */
package com.cyrolia.show.ui.data.bean.gift;

import java.util.List;

public class Gift {
    private List<buyList> buy_price_list;
    private String displayName;
    private String id;
    private String level;
    private String name;
    /**
     * The only numeric field; when left unset it reads as 0 rather than null.
     */
    private long price;
    private String type;

    public List<buyList> getBuy_price_list() {
        return buy_price_list;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    /**
     * Static nested type for one buy_price_list entry, pairing a day string with a money string.
     */
    public static class buyList {
        private String day;
        private String money;

        public String getDay() {
            return day;
        }

        public String getMoney() {
            return money;
        }
    }
}
