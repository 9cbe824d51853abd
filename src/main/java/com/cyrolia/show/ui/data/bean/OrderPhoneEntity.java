/*
 * Two read-only Strings, is_bindingPhone and noCompleteOrder; each is null when absent rather than
 * taking any default value.
 */
package com.cyrolia.show.ui.data.bean;

public class OrderPhoneEntity {
    private String is_bindingPhone;
    private String noCompleteOrder;

    public String getIs_bindingPhone() {
        return is_bindingPhone;
    }

    public String getNoCompleteOrder() {
        return noCompleteOrder;
    }
}
