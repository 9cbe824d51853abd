/*
 * Supplies a guide tip view: a full-width vertical LinearLayout holding one ImageView, placed by
 * the ANCHOR_TOP and FIT_END constants of Component with no horizontal offset and a vertical
 * offset of -10.
 */
package com.cyrolia.show.ui.presentation.ui.widget.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MePrivacyComponent implements Component {

    private ImageView imageView;
    private LinearLayout ll;

    @Override
    public View getView(LayoutInflater inflater) {
        ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(param);
        imageView = new ImageView(inflater.getContext());
        ll.removeAllViews();
        ll.addView(imageView);
        return ll;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}
