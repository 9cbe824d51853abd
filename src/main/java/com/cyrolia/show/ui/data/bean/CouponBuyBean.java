/*
 * Wraps a list of CouponBean items; the field is null if it was never filled.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class CouponBuyBean {
    private List<CouponBean> list;

    public List<CouponBean> getList() {
        return list;
    }
}
