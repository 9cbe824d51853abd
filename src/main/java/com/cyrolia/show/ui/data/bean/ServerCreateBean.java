package com.cyrolia.show.ui.data.bean;

public class ServerCreateBean {

    public static class ServerPrice {
        private String coin;
        private boolean choose;

        public String getCoin() {
            return coin;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
