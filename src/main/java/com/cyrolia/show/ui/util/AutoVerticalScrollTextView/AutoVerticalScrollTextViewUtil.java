package com.cyrolia.show.ui.util.AutoVerticalScrollTextView;

/**
 * Scroller of vertically turning texts. The me page only declares one and turns its VIP lines
 * with AutoVerticalView, so nothing is asked of it.
 */
public class AutoVerticalScrollTextViewUtil {
}
