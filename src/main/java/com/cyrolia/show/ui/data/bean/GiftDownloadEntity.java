/*
 * Holds a gift's id and giftUrl as Strings that can only be read.
 */
package com.cyrolia.show.ui.data.bean;

public class GiftDownloadEntity {
    private String giftUrl;
    private String id;

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getId() {
        return id;
    }
}
