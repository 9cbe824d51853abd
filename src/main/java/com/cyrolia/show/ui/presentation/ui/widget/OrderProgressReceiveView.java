/*
 * Draws a three-step order progress bar for orders awaiting receipt: three ovals joined by four
 * lines, with a text label centred under each oval. init inflates the layout, caches the child
 * views, and registers a one-shot global layout listener that shifts each label, once sizes are
 * known, so its centre sits 4 dp right of its oval's left edge. setOrderProgress first greys every
 * part through initStatus and then highlights the steps reached for the given status string, so it
 * can be called again whenever the status changes.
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
 * 待收货订单状态view
 */

public class OrderProgressReceiveView extends LinearLayout {

    /**
     * Held for the dp conversion and the colour lookups made after construction.
     */
    private Context mContext;

    private LinearLayout llParent;

    private TextView tv_content_one;

    private TextView tv_content_two;

    private TextView tv_content_center;

    private View view_oval_one;  // 第一个圆

    private View view_oval_two;  // 第二个圆

    private View view_oval_three; // 第三个圆

    /**
     * Connector lines: the first lights from status "1" on, the second from "2" on, while the
     * third and fourth only turn on together, for statuses "6" to "9".
     */
    private View view_line_one;

    private View view_line_two;

    private View view_line_three;

    private View view_line_four;

    /**
     * Every constructor hands off to init, so the view is built the same way whether created in
     * code or inflated from XML.
     */
    public OrderProgressReceiveView(Context context) {
        super(context);
        init(context);
    }

    public OrderProgressReceiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderProgressReceiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once per instance; setOrderProgress and initStatus write to every field filled here.
     */
    private void init(Context context) {

        mContext = context;

        // Passing this as parent with attachToRoot false lets the XML root's layout attributes
        // become params for this LinearLayout, which addView then applies.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_order_receive_view, this, false);
        this.addView(rootView);

        tv_content_one = (TextView) this.findViewById(R.id.tv_content_one);
        tv_content_two = (TextView) this.findViewById(R.id.tv_content_two);
        tv_content_center = (TextView) this.findViewById(R.id.tv_content_center);

        view_oval_one = this.findViewById(R.id.view_circle_one);
        view_oval_two = this.findViewById(R.id.view_circle_two);
        view_oval_three = this.findViewById(R.id.view_circle_three);

        view_line_one = this.findViewById(R.id.view_line_one);
        view_line_two = this.findViewById(R.id.view_line_two);
        view_line_three = this.findViewById(R.id.view_line_three);
        view_line_four = this.findViewById(R.id.view_line_four);

        llParent = (LinearLayout) this.findViewById(R.id.ll_parent);
        // Positions are read in a global layout callback because getLeft and getWidth are still
        // zero during construction, before the first layout pass.
        llParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The 4 dp offset, converted to pixels for the current screen.
                int marginPX = PixelUtil.dp2px(mContext, 4f);

                // 处理第一个textview
                int marginOneLeft = view_oval_one.getLeft();
                int viewOneWidth = tv_content_one.getWidth();

                // The cast requires each label's layout params to be RelativeLayout params, so its
                // parent in the XML must be a RelativeLayout; otherwise this throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_content_one.getLayoutParams();
                // Centres the label on a point 4 dp right of the oval's left edge: with the oval
                // at left 100 px, marginPX 8 and a 60 px label, leftMargin = 100 + 8 - 30 = 78, so
                // the label spans 78 to 138 with its middle at 108.
                layoutParams.leftMargin = marginOneLeft + marginPX - viewOneWidth / 2;
                tv_content_one.setLayoutParams(layoutParams);

                // 处理第二个textview
                int marginTwoLeft = view_oval_two.getLeft();
                int viewTwoWidth = tv_content_two.getWidth();

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tv_content_two.getLayoutParams();
                layoutParams2.leftMargin = marginTwoLeft + marginPX - viewTwoWidth / 2;
                tv_content_two.setLayoutParams(layoutParams2);

                // 处理第三个textview
                int marginFiveLeft = view_oval_three.getLeft();
                int viewFiveWidth = tv_content_center.getWidth();

                // The centre label is aligned under the third oval, the last step of this bar.
                RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) tv_content_center.getLayoutParams();
                layoutParams5.leftMargin = marginFiveLeft + marginPX - viewFiveWidth / 2;
                tv_content_center.setLayoutParams(layoutParams5);

                // The listener removes itself so it runs once; if it stayed registered, the layout
                // pass triggered by setLayoutParams would call it again. Below Jelly Bean only the
                // older removeGlobalOnLayoutListener name exists.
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

        // Reset first so highlights from an earlier status never linger; each branch below only
        // turns parts on.
        initStatus();

        // A switch on a String calls hashCode on it, so orderStatus must not be null here.
        switch (orderStatus) {

            case "1":
                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
                break;
            case "3":
            case "4":
            case "5":
            // Statuses "2" to "5" fall through to one branch that lights the first two labels,
            // ovals and lines.
            case "2":
                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
                break;

            // Statuses "6" to "9" light every label, oval and line.
            case "6":
            case "7":
            case "8":
            case "9":
                tv_content_center.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
                view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_three.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_line_four.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_FF8800));
                view_oval_one.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_two.setBackgroundResource(R.drawable.advertise_dot_focus);
                view_oval_three.setBackgroundResource(R.drawable.advertise_dot_focus);
                break;
            // Any other status, including an empty string, keeps the all-unfocused state that
            // initStatus set.
            default:
                break;
        }
    }

    /**
     * Baseline state: every label in the rgb_999999 colour, every line in rgb_c3c3c3 and every
     * oval in the unfocused drawable; each status branch builds on top of it.
     */
    private void initStatus() {
        tv_content_center.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_one.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tv_content_two.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        view_line_one.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_line_two.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_line_three.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));
        view_line_four.setBackgroundColor(mContext.getResources().getColor(R.color.rgb_c3c3c3));

        view_oval_one.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_two.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
        view_oval_three.setBackgroundResource(R.drawable.advertise_oder_dot_unfocus);
    }
}
