/*
 * Draws a five-star rating from a decimal string, showing each star as full, half or empty. The
 * widget inflates its own layout into itself once per constructor and keeps the five star images.
 * setOrderProgress sorts the value into half-step buckets. Each bucket sets all five images, so
 * nothing is left over from an earlier call.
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

public class NewRateView extends LinearLayout{

    private Context mContext;
    private ImageView ivRateOne,ivRateTwo,ivRateThree,ivRateFour,ivRateFive;
    public NewRateView(Context context) {
        super(context);
        init(context);
    }

    public NewRateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewRateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        // Inflating with this as the parent but not attaching lets the layout's root parameters
        // resolve against this LinearLayout before it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_new_rate_view,this,false);
        addView(view);
        ivRateOne = (ImageView)view.findViewById(R.id.iv_rate_one);
        ivRateTwo = (ImageView)view.findViewById(R.id.iv_rate_two);
        ivRateThree = (ImageView)view.findViewById(R.id.iv_rate_three);
        ivRateFour = (ImageView)view.findViewById(R.id.iv_rate_four);
        ivRateFive = (ImageView)view.findViewById(R.id.iv_rate_five);
    }

    /**
     * Parses rate with Float.valueOf, so a non-numeric string throws NumberFormatException and
     * null throws NullPointerException. Values below 0, above 5, or NaN match no branch and leave
     * the stars as they were.
     */
    public void setOrderProgress(String rate){
        float serviceRate = Float.valueOf(rate);
        // Buckets are half-open on the left, (n, n+0.5] and (n+0.5, n+1], so values round up to
        // the next half star. For example, 2.6 shows three full stars, and 3.2 shows three full
        // plus a half fourth.
        if(serviceRate == 0){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(0 < serviceRate && serviceRate <= 0.5){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_half);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(0.5 < serviceRate && serviceRate <= 1){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(1 < serviceRate && serviceRate <= 1.5){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_half);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(1.5 < serviceRate && serviceRate <= 2){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(2 < serviceRate && serviceRate <= 2.5){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_half);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(2.5 < serviceRate && serviceRate <= 3){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_empty);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(3 < serviceRate && serviceRate <= 3.5){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_half);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(3.5 < serviceRate && serviceRate <= 4){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_empty);
        }else if(4 < serviceRate && serviceRate <= 4.5){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_half);
        }else if(4.5 < serviceRate && serviceRate <= 5){
            ivRateOne.setImageResource(R.drawable.icon_new_rate_full);
            ivRateTwo.setImageResource(R.drawable.icon_new_rate_full);
            ivRateThree.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFour.setImageResource(R.drawable.icon_new_rate_full);
            ivRateFive.setImageResource(R.drawable.icon_new_rate_full);
        }
    }
}
