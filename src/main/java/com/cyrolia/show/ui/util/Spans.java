package com.cyrolia.show.ui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spans {

    private Spans() {
    }

    /**
     * prefix as it is, then text styled with span: (" ", "Ann: ", colour) gives " Ann: " with only
     * "Ann: " coloured.
     */
    public static CharSequence createSpan(String prefix, String text, Object span) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(prefix);
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
