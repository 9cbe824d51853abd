package com.cyrolia.show.ui.presentation.ui.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A tip of a guide, placed next to the highlighted view: on the side that getAnchor names,
 * lined up along that side as getFitPosition says, then moved by the offsets (in dp).
 */
public interface Component {

    int ANCHOR_BOTTOM = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_LEFT = 3;
    int ANCHOR_RIGHT = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
