package com.cyrolia.show.ui.presentation.ui.widget.giftView;

/**
 * Told after each gift tap whether a gift is selected now (true) or the tap cleared the
 * selection (false).
 */
public interface GiftClickListener {
    void onEmotionSelected(boolean selected);
}
