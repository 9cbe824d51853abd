/*
 * A header bar with two tappable areas, one for city and one for ordering, each showing a text
 * label. Tapping an area marks its label selected and highlighted, then notifies the registered
 * OnListener. The caller writes the chosen value back through citySelect or orderSelect and calls
 * popupDismiss to return both labels to the plain unselected look. The listener field is the only
 * state shared between the click handlers and the caller, and highlighting happens only once a
 * listener is set.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ClassfyHeadView extends RelativeLayout {

    private LinearLayout llCity;
    private LinearLayout llOrder;

    private TextView tvCity;
    private TextView tvOrder;

    public void setListener(OnListener listener) {
        onListener = listener;
    }

    /**
     * Null until setListener is called; while null, taps are traced but change nothing.
     */
    OnListener onListener;

    public interface OnListener {
        void onCitySelect();
        void onOrderSelect();
    }

    public ClassfyHeadView(Context context) {
        super(context);
        init(context);
    }

    public ClassfyHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClassfyHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated without attaching so the layout root keeps params resolved against this view,
        // then added explicitly as the single child.
        View contentView = LayoutInflater.from(context).inflate(R.layout.recycler_viewhead_classfy, this, false);
        addView(contentView);

        llCity = (LinearLayout) contentView.findViewById(R.id.ll_city);
        llOrder = (LinearLayout) contentView.findViewById(R.id.ll_order);

        tvCity = (TextView) contentView.findViewById(R.id.tvCity);
        tvOrder = (TextView) contentView.findViewById(R.id.tvOrder);

        // Sets the view's own params, so a parent that adds it without params lays it out full
        // width and as tall as its content.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        llCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Selection and highlight are applied before the callback, so the listener already
                // sees the label marked; with no listener the tap leaves the label unchanged.
                if (null != onListener) {
                    tvCity.setSelected(true);
                    tvCity.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                    onListener.onCitySelect();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (null != onListener) {
                    tvOrder.setSelected(true);
                    tvOrder.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                    onListener.onOrderSelect();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void  orderSelect(String order){
        tvOrder.setText(order);
    }

    public void  citySelect(String city){
        // Only the one fixed sentinel label gets a suffix appended; any other value, including
        // empty or null, is shown as given.
        if (!TextUtils.isEmpty(city) && "不限".equals(city))
            tvCity.setText(city + "地区");
        else
            tvCity.setText(city);
    }

    /**
     * Resets both labels, not just the tapped one, so callers can use it after either picker
     * closes.
     */
    public void popupDismiss() {
        tvOrder.setTextColor(getResources().getColor(R.color.rgb_333333));
        tvOrder.setSelected(false);

        tvCity.setTextColor(getResources().getColor(R.color.rgb_333333));
        tvCity.setSelected(false);
    }
}
