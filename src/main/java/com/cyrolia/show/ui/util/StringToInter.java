package com.cyrolia.show.ui.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringToInter {

    private StringToInter() {
    }

    /**
     * A count for display: below 10000 as it is, from 10000 on in units of ten thousand with one
     * decimal, e.g. "12345" gives "1.2万" and "20000" gives "2万". Empty gives "0"; text that is not
     * a whole number is returned as it is.
     */
    public static String InterToString(String count) {
        if (count == null || count.trim().length() == 0) {
            return "0";
        }
        long n;
        try {
            n = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (n < 10000) {
            return String.valueOf(n);
        }
        BigDecimal wan = new BigDecimal(n).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
