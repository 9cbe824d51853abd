package com.cyrolia.show.ui.data.bean;

/**
 * The popup status of the main screen: is_agreement "1" while the user has not consented to this
 * version's agreement, is_qsn "1" while the youth notice has not been acknowledged.
 */
public class Splashbean {
    private String is_agreement;
    private String is_qsn;

    public String getIs_agreement() {
        return is_agreement;
    }

    public String getIs_qsn() {
        return is_qsn;
    }
}
