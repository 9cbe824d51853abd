/*
 * Holds a list of ServerPrice options, each a coin string with a choose flag that starts false.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class ServerCreateBean {

    private List<ServerPrice> priceList;

    public List<ServerPrice> getPriceList() {
        return priceList;
    }

    public static class ServerPrice {
        private String coin;
        private boolean choose;

        public String getCoin() {
            return coin;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Selection is per element; nothing here clears the other elements, so keeping a single
         * one chosen is up to the caller.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
