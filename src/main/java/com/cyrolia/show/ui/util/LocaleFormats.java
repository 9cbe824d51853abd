package com.cyrolia.show.ui.util;

import android.content.Context;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class LocaleFormats {

    private LocaleFormats() {
    }

    /**
     * Groups the digits of an amount the way the device's locale writes numbers, e.g. "1234567"
     * gives "1,234,567". Text that is not a number is returned as it is.
     */
    public static String formatMoney(Context context, String amount) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(context.getResources().getConfiguration().locale);
            format.setMaximumFractionDigits(2);
            return format.format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
