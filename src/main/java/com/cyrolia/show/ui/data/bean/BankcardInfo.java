package com.cyrolia.show.ui.data.bean;

/**
 * The bank card a user withdraws to: its bank, its number and the photo of it.
 */
public class BankcardInfo {
    private String bank_id;
    private String bank_card;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_card() {
        return bank_card;
    }
}
