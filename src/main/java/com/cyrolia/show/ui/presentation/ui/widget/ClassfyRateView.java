/*
 * Shows a score as a row of five rating icons in half-step increments. init inflates the row and
 * caches the five image views, and setOrderProgress parses a score string and picks a full, half
 * or empty drawable for each icon. Only setOrderProgress changes the icons, so until it is called
 * they show whatever the layout defines.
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

public class ClassfyRateView extends LinearLayout{

    private Context mContext;

    private ImageView ivRateOne;
    private ImageView ivRateTwo;
    private ImageView ivRateThree;
    private ImageView ivRateFour;
    private ImageView ivRateFive;

    public ClassfyRateView(Context context) {
        super(context);
        init(context);
    }

    public ClassfyRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassfyRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor because setOrderProgress dereferences the cached image views.
     */
    private void init(Context context) {
        mContext = context;

        // Inflated detached and then added, so the layout root's params are kept as a child of
        // this row.
        View contentView = LayoutInflater.from(context).inflate(R.layout.widget_classfy_rate_view, this, false);
        addView(contentView);

        ivRateOne = (ImageView) contentView.findViewById(R.id.iv_rate_one);
        ivRateTwo = (ImageView) contentView.findViewById(R.id.iv_rate_two);
        ivRateThree = (ImageView) contentView.findViewById(R.id.iv_rate_three);
        ivRateFour = (ImageView) contentView.findViewById(R.id.iv_rate_four);
        ivRateFive = (ImageView) contentView.findViewById(R.id.iv_rate_five);
    }

    /**
     * Each branch covers a half-open range with the lower bound excluded and the upper one
     * included. Within 0 to 5, icon k (1 to 5) is full when the score exceeds k minus 0.5, half
     * when it lies in (k-1, k-0.5], and empty otherwise. A value on a boundary therefore rounds
     * down: 2.5 gives two full icons and one half, while 2.6 gives three full.
     */
    public void setOrderProgress(String score){
        // Float.valueOf throws NumberFormatException for text that is not a number and
        // NullPointerException for null, so callers must pass a parsable string; surrounding
        // whitespace is accepted.
        float serviceRate = Float.valueOf(score);
        // Exactly zero is its own case; a negative score, a score above 5 or NaN matches no branch
        // and leaves the icons as they were.
        if (serviceRate == 0) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (0 < serviceRate && serviceRate <= 0.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (0.5 < serviceRate && serviceRate <= 1) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (1 < serviceRate && serviceRate <= 1.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (1.5 < serviceRate && serviceRate <= 2) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (2 < serviceRate && serviceRate <= 2.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (2.5 < serviceRate && serviceRate <= 3) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_empty);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (3 < serviceRate && serviceRate <= 3.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_half);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (3.5 < serviceRate && serviceRate <= 4) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_empty);
        } else if (4 < serviceRate && serviceRate <= 4.5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_half);
        } else if (4.5 < serviceRate && serviceRate <= 5) {
            ivRateOne.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateTwo.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateThree.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFour.setImageResource(R.drawable.icon_rank_classfy_full);
            ivRateFive.setImageResource(R.drawable.icon_rank_classfy_full);
        }
    }
}
