package com.cyrolia.show.ui.util;

import com.cyrolia.show.ui.data.repository.SourceFactory;

/**
 * Pages of the app's own host that the VIP screens open.
 */
public class Const {

    /** VIP service agreement. */
    public static final String VIP_SERVICE = SourceFactory.wrapPath("About/vipService");

    /** Rules of the VIP card bought with coupons. */
    public static final String VIP_CARD_SERVICE = SourceFactory.wrapPath("About/vipCardService");

    private Const() {
    }
}
