/*
 * Text helpers for views: a blank test that also treats the word null as empty, and a call that
 * turns one range of a TextView's text into a coloured, underline-free link opening a web address.
 */
package com.cyrolia.show.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class StringUtils {

    private StringUtils() {
    }

    /** True for null, "", blanks and the text "null". */
    public static boolean isNull(String s) {
        // Trimmed in both checks, so " null " counts as null too.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * Shows text with the characters from start (inclusive) to end (exclusive) in colorRes, as a
     * link that opens url.
     */
    public static void setCenterTextColor(final Context context, TextView textView, String text, final int colorRes,
                                          final String url, int start, int end) {
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The context may not be an activity, and starting an activity from another
                // context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, colorRes));
                // Links are underlined by default; this leaves only the colour as the cue.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
        // Without the movement method, taps on the span never reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
