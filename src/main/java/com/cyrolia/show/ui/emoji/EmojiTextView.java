package com.cyrolia.show.ui.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for comments, which may hold the emoji faces of EmojiTab; they are plain Unicode
 * characters and are drawn by the system's emoji font.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
