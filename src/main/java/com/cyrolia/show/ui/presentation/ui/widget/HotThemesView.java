/*
 * Builds a white vertical card of hot topics. A header row holds a title and a "see more" link,
 * followed by up to three rows of two topics each, and a 1 dp divider follows every row. The
 * constructors build nothing. setDataView clears the view and rebuilds it through init, so it can
 * be called again with fresh data. Each topic cell shows its name with an icon chosen by its tag
 * and opens CircleDetailsActivity with the topic id on tap. The header link opens
 * CoreListActivity.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotThemesEntity;
import com.cyrolia.show.ui.presentation.ui.main.circle.core.CoreListActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class HotThemesView extends LinearLayout {

    /**
     * Context captured at construction and used for every resource lookup, view creation and
     * startActivity call.
     */
    private Context mContext;
    /**
     * Last list passed to setDataView. The loop reads both this field and the parameter, which
     * refer to the same object.
     */
    private List<HotThemesEntity> mList;

    public HotThemesView(Context context) {
        super(context);
        this.mContext = context;
    }

    public HotThemesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public HotThemesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * The list must not be null, since size() is called on it. Example: 5 topics give rows for i =
     * 0, 2 and 4, and the last row has a left topic and a blank right cell with no click listener.
     * With 7 or more topics there are still three rows, because the loop stops when i reaches 6,
     * so items from index 6 on are not shown.
     */
    public void setDataView(List<HotThemesEntity> list) {
        init();
        mList = list;
        for (int i = 0; i < mList.size() && i != 6; i += 2) {
            /**
             * 横向布局
             */
            LinearLayout linearLayout = new LinearLayout(mContext);
            // Each row is 35 dp tall. Both cells take weight 1 on either side of a 1 dp by 27 dp
            // separator with weight 0. Their 10 dp outer and 5 dp inner margins mirror each other,
            // so the two halves get equal width.
            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(mContext, 35));
            llparams.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setLayoutParams(llparams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            /**
             * 左边热门话题
             */
            TextView textView1 = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.rightMargin = PixelUtil.dp2px(mContext, 5f);
            params.gravity = Gravity.CENTER;
            params.leftMargin = PixelUtil.dp2px(mContext, 10f);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.weight = 1;
            params2.gravity = Gravity.CENTER;
            params2.leftMargin = PixelUtil.dp2px(mContext, 5f);
            params2.rightMargin = PixelUtil.dp2px(mContext, 10f);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(PixelUtil.dp2px(mContext, 1f), PixelUtil.dp2px(mContext, 27f));
            params3.weight = 0;
            params3.gravity = Gravity.CENTER_VERTICAL;
            textView1.setLayoutParams(params);
            View view = new View(mContext);
            // The separator uses page_bg, the same colour as the dividers drawn by addViewLine.
            view.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
            view.setLayoutParams(params3);

            TextView textView2 = new TextView(mContext);
            // Final so the anonymous click listener can capture this row's left topic.
            final HotThemesEntity themesEntity = list.get(i);
            textView1.setText(themesEntity.getT_name());
            textView1.setTextColor(mContext.getResources().getColor(R.color.rgb_000000));
            textView1.setTextSize(14f);
            textView1.setSingleLine();
            textView1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            textView1.setGravity(Gravity.CENTER_VERTICAL);
            // valueOf("END") resolves to TruncateAt.END, so with single-line mode an overlong name
            // ends in an ellipsis.
            textView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            textView1.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
            // Tag 新 shows the new icon, 荐 shows the recommended icon, and any other value, null
            // included, falls back to the hot icon. equals is called on the literal, so a null tag
            // cannot throw.
            if ("新".equals(themesEntity.getTag())) {
                textView1.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_new), null, null, null);
            } else if ("荐".equals(themesEntity.getTag())) {
                textView1.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_recommend), null, null, null);
            } else {
                textView1.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_hot), null, null, null);
            }
            // The right cell is filled only when a partner item exists. Otherwise textView2 stays
            // blank but still gets params2 and is added, which keeps the left cell at half width.
            if (list.size() > i + 1) {
                final HotThemesEntity hotThemesEntity = list.get(i + 1);
                textView2.setText(hotThemesEntity.getT_name());
                textView2.setSingleLine();
                textView2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                textView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView2.setTextColor(mContext.getResources().getColor(R.color.rgb_000000));
                textView2.setTextSize(14f);
                textView2.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
                if ("新".equals(hotThemesEntity.getTag())) {
                    textView2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_new), null, null, null);
                } else if ("荐".equals(hotThemesEntity.getTag())) {
                    textView2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_recommend), null, null, null);
                } else {
                    textView2.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_themes_hot), null, null, null);
                }
                textView2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every click handler in this view wraps its navigation between the trace
                        // engine's enter and exit calls.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        mContext.startActivity(CircleDetailsActivity.createIntent(mContext, hotThemesEntity.getId()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            textView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    mContext.startActivity(CircleDetailsActivity.createIntent(mContext, themesEntity.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            textView2.setLayoutParams(params2);
            linearLayout.addView(textView1);
            linearLayout.addView(view);
            linearLayout.addView(textView2);
            // Each row is appended after the header and the earlier rows, then followed by its own
            // divider.
            addView(linearLayout);
            addViewLine();
        }

    }

    /**
     * 初始化UI
     */
    private void init() {
        // Clearing first makes a repeated setDataView call rebuild the card instead of appending a
        // second header and another set of rows.
        removeAllViews();
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
        setOrientation(LinearLayout.VERTICAL);
        /**
         * 相对布局
         */
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // The header row is 40 dp tall. The title is pinned left and the link right, both centred
        // vertically with 10 dp edge margins.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(mContext, 40));
        /**
         * 热门话题
         */
        TextView tvLeft = new TextView(mContext);
        /**
         * 查看更多
         */
        TextView tvRight = new TextView(mContext);
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsLeft.leftMargin = PixelUtil.dp2px(mContext, 10f);
        paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsLeft.addRule(RelativeLayout.CENTER_VERTICAL);

        paramsRight.rightMargin = PixelUtil.dp2px(mContext, 10f);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsRight.addRule(RelativeLayout.CENTER_VERTICAL);

        tvLeft.setLayoutParams(paramsLeft);
        tvRight.setLayoutParams(paramsRight);
        tvLeft.setText("热门话题");
        tvLeft.setTextColor(mContext.getResources().getColor(R.color.rgb_000000));
        tvLeft.setTextSize(13f);
        tvLeft.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 10f));
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_circle_hotrecommend), null, null, null);
        tvRight.setText("查看更多");
        tvRight.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
        tvRight.setTextSize(11f);
        tvRight.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5f));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.circle_moretopic), null);
        // The link uses no topic data and always opens CoreListActivity.
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mContext.startActivity(CoreListActivity.createIntent(mContext));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        relativeLayout.addView(tvLeft);
        relativeLayout.addView(tvRight);
        relativeLayout.setLayoutParams(layoutParams);
        addView(relativeLayout);
        addViewLine();
    }

    /**
     * 加载分割线
     */
    private void addViewLine() {
        // A full-width 1 dp line in the page background colour, appended to the end of this
        // vertical layout, so call order decides where it lands.
        View viewLine = new View(mContext);
        LinearLayout.LayoutParams viewLineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(mContext, 1f));
        viewLine.setLayoutParams(viewLineParams);
        viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
        addView(viewLine);
    }



}
