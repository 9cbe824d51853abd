/*
 * Draws a four-step order progress bar: four ovals, five connecting lines and a label under each
 * oval, where the labels are the fields named one, two, four and five, paired in turn with ovals
 * one to four. init inflates the layout, caches every child and installs a one-shot global layout
 * listener that centres each label on a point 4 dp right of its oval's left edge once sizes are
 * known. setOrderProgress resets all parts through initStatus, then lights the steps reached for
 * the status string, so it may be called again as the order advances.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PixelUtil;

/**
 * 订单状态view
 */

public class OrderProgressView extends LinearLayout {

    /**
     * Kept for the dp conversion and resource lookups done after construction.
     */
    private Context mContext;

    /**
     * Used to reach the view tree observer that the alignment listener is registered on.
     */
    private LinearLayout llParent;

    private TextView tv_content_one;

    private TextView tv_content_two;

    /**
     * There is no label field for a third position: tv_content_four is placed under
     * view_oval_three and tv_content_five under view_oval_four.
     */
    private TextView tv_content_four;

    private TextView tv_content_five;

    private View view_oval_one;  // 第一个圆

    private View view_oval_two;  // 第二个圆

    private View view_oval_three; // 第四个圆

    private View view_oval_four; // 第五个圆

    /**
     * 线的view
     */
    private View viewLineOne;
    /**
     * Line one lights from status "1" on and line two from "2" on, lines three and four turn on
     * together for "6" to "9", and line five only for "9".
     */
    private View viewLineTwo;
    private View viewLineThree;
    private View viewLineFour;

    private View viewLineFive;

    /**
     * Every constructor hands off to init, so code-created and XML-inflated instances are set up
     * alike.
     */
    public OrderProgressView(Context context) {
        super(context);
        init(context);
    }

    public OrderProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once per instance; setOrderProgress and initStatus touch every field filled here.
     */
    private void init(Context context) {

        mContext = context;

        // Inflating with this as parent but attachToRoot false turns the XML root's layout
        // attributes into params for this LinearLayout before addView attaches it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_order_view, this, false);
        this.addView(rootView);

        tv_content_one = (TextView) this.findViewById(R.id.tv_content_one);
        tv_content_two = (TextView) this.findViewById(R.id.tv_content_two);
        tv_content_four = (TextView) this.findViewById(R.id.tv_content_four);
        tv_content_five = (TextView) this.findViewById(R.id.tv_content_five);

        view_oval_one = this.findViewById(R.id.view_circle_one);
        view_oval_two = this.findViewById(R.id.view_circle_two);
        view_oval_three = this.findViewById(R.id.view_circle_three);
        view_oval_four = this.findViewById(R.id.view_circle_four);

        llParent = (LinearLayout) this.findViewById(R.id.ll_parent);

        viewLineOne = this.findViewById(R.id.viewLine_order_one);
        viewLineTwo = this.findViewById(R.id.viewLine_order_two);
        viewLineThree = this.findViewById(R.id.viewLine_order_three);
        viewLineFour = this.findViewById(R.id.viewLine_order_four);
        viewLineFive = this.findViewById(R.id.viewLine_order_five);
        // Positions are read in a global layout callback because getLeft and getWidth are still
        // zero before the first layout pass.
        llParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The 4 dp offset, converted to pixels for the current screen.
                int marginPX = PixelUtil.dp2px(mContext, 4f);

                // 处理第一个textview
                int marginOneLeft = view_oval_one.getLeft();
                int viewOneWidth = tv_content_one.getWidth();

                // The cast requires the labels' layout params to be RelativeLayout params, so
                // their parent in the XML must be a RelativeLayout, or this throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_content_one.getLayoutParams();
                // Centres the label on a point 4 dp right of the oval's left edge: with the oval
                // at left 40 px, marginPX 8 and a 32 px label, leftMargin = 40 + 8 - 16 = 32, so
                // the label spans 32 to 64 with its middle at 48.
                layoutParams.leftMargin = marginOneLeft + marginPX - viewOneWidth / 2;
                tv_content_one.setLayoutParams(layoutParams);

                // 处理第二个textview
                int marginTwoLeft = view_oval_two.getLeft();
                int viewTwoWidth = tv_content_two.getWidth();

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_content_two.getLayoutParams();
                layoutParams2.leftMargin = marginTwoLeft + marginPX - viewTwoWidth / 2;
                tv_content_two.setLayoutParams(layoutParams2);

                // 处理第四个textview
                int marginFourLeft = view_oval_three.getLeft();
                // The label called four is measured here but placed against view_oval_three, the
                // third oval.
                int viewFourWidth = tv_content_four.getWidth();

                RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) tv_content_four.getLayoutParams();
                layoutParams4.leftMargin = marginFourLeft + marginPX - viewFourWidth / 2;
                tv_content_four.setLayoutParams(layoutParams4);

                // 处理第五个textview
                int marginFiveLeft = view_oval_four.getLeft();
                int viewFiveWidth = tv_content_five.getWidth();

                RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) tv_content_five.getLayoutParams();
                layoutParams5.leftMargin = marginFiveLeft + marginPX - viewFiveWidth / 2;
                tv_content_five.setLayoutParams(layoutParams5);
                // The listener removes itself so the layout pass caused by setLayoutParams does
                // not run it again; below Jelly Bean only the older removeGlobalOnLayoutListener
                // name exists.
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * 设置订单状态。
     */
    public void setOrderProgress(String orderStatus) {

        // Reset first so parts lit by an earlier status never linger; each branch below only turns
        // parts on.
        initStatus();

        // Putting the literal first in equals means a null status matches no branch and falls to
        // the final else, leaving everything in the baseline state.
        if ("1".equals(orderStatus)) {
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
        } else if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
        } else if ("4".equals(orderStatus) || "5".equals(orderStatus)) {
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
        } else if ("6".equals(orderStatus) || "7".equals(orderStatus) || "8".equals(orderStatus)) {
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            viewLineThree.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_four.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineFour.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_four.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        } else if ("9".equals(orderStatus)) {
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            viewLineThree.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_four.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineFour.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            tv_content_five.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
            viewLineFive.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
            view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
            view_oval_four.setBackgroundResource(R.drawable.advertise_dot_focus);
        } else {
            // Unknown, empty or null statuses keep the baseline state.
            initStatus();
        }
    }

    /**
     * Baseline state: every label in the rgb_999999 colour, every line in rgb_c3c3c3 and every
     * oval in the unfocused drawable.
     */
    private void initStatus() {
        tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_four.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_five.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));

        viewLineOne.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineTwo.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineThree.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineFour.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        viewLineFive.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_oval_one.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_two.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_three.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_four.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
    }
}
