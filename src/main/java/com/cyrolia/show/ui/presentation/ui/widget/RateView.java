/*
 * Shows a score from 0 to 5 as five star icons, each one grey, half or yellow. init inflates the
 * star layout once in every constructor, and setOrderProgress then parses the score text and sets
 * all five icons from the half-step band the score falls in. For star k (1 to 5) the result works
 * out as: grey when score <= k - 1, half when k - 1 < score <= k - 0.5, yellow when score > k -
 * 0.5. A score of 3.7, for example, gives stars 1 to 4 yellow and star 5 grey. A score with no
 * matching band leaves the icons unchanged.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;

public class RateView extends LinearLayout {
    private Context mContext;
    /**
     * The five star icons, left to right. Each matched band sets all five of them, so no image
     * from an earlier score is left behind.
     */
    private ImageView ivRateOne;
    private ImageView ivRateTwo;
    private ImageView ivRateThree;
    private ImageView ivRateFour;
    private ImageView ivRateFive;

    public RateView(Context context) {
        super(context);
        this.init(context);
    }

    public RateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public RateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflating against this without attaching lets the layout root get LinearLayout params
        // from its XML. addView then adds it as the single child, and the lookups search inside
        // it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_rate_view, this, false);
        this.addView(view);
        this.ivRateOne = (ImageView) view.findViewById(R.id.iv_rate_one);
        this.ivRateTwo = (ImageView) view.findViewById(R.id.iv_rate_two);
        this.ivRateThree = (ImageView) view.findViewById(R.id.iv_rate_three);
        this.ivRateFour = (ImageView) view.findViewById(R.id.iv_rate_four);
        this.ivRateFive = (ImageView) view.findViewById(R.id.iv_rate_five);
    }

    /**
     * str must be a decimal number as text. Float.valueOf throws NumberFormatException for text
     * that is not numeric and NullPointerException for null, so nothing is changed in those cases.
     */
    public void setOrderProgress(String str) {
        float serviceRate = Float.valueOf(str);
        // An exact zero turns all five stars grey. This is the only band that includes its lower
        // bound.
        if (serviceRate == 0.0f) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((0 < serviceRate) && (serviceRate <= 0.5)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_half_grey);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((0.5 < serviceRate) && (serviceRate <= 1)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((1 < serviceRate) && (serviceRate <= 1.5)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_half_grey);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((1.5 < serviceRate) && (serviceRate <= 2)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((2 < serviceRate) && (serviceRate <= 2.5)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_half_grey);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((2.5 < serviceRate) && (serviceRate <= 3)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((3 < serviceRate) && (serviceRate <= 3.5)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_half_grey);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((3.5 < serviceRate) && (serviceRate <= 4)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_grey);
        } else if ((4 < serviceRate) && (serviceRate <= 4.5)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_half_grey);
        } else if ((4.5 < serviceRate) && (serviceRate <= 5)) {
            this.ivRateOne.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateTwo.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateThree.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFour.setImageResource(R.drawable.icon_orde_rate_all_yellow);
            this.ivRateFive.setImageResource(R.drawable.icon_orde_rate_all_yellow);
        }
    }

}
