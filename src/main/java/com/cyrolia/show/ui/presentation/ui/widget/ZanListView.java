/*
 * Builds a horizontal row for a like list: an icon, then up to six round avatar thumbnails, then a
 * circular cell that shows a count text. Each of the two public setters clears the row and
 * rebuilds it from scratch. One builds it from ZanEntity items and the other from AnchorSummary
 * items. Tapping an avatar opens that user's page, and tapping the count cell opens the full like
 * list for the given id. A null or empty list gives the icon followed by an inflated placeholder
 * layout instead.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ZanListView extends LinearLayout {
    /**
     * Saved from the constructor and used for inflating, for resources and for the jumps in the
     * click handlers; it is the same object that getContext() returns.
     */
    private Context mContext;
    public ZanListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZanListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ZanListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }
    /**
     * Every constructor calls this, so the row is horizontal with vertically centred children
     * whether it is built from XML or in code.
     */
    private void init(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
    /**
     * commentNum is shown as given in the end cell, and p_id goes to the like list screen.
     * Repeated calls don't stack views, because the method starts by removing all children.
     */
    public void setZanListView(List<ZanEntity> list,String commentNum,final String p_id){
        this.removeAllViews();
        ImageView view = new ImageView(mContext);
        LayoutParams properties = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The 10dp margin separates the icon from the first avatar or from the placeholder.
        properties.rightMargin = PixelUtil.dp2px(getContext(),10);
        view.setImageResource(R.drawable.vod_yes_nol);
       view.setLayoutParams(properties);
        addView(view);
        // A null or empty list takes the placeholder branch, so no count cell is shown in that
        // case.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Caps avatars at six: for a list of 10, items 0 to 5 are added and the rest are
                // skipped, while the count cell still shows commentNum unchanged.
                if(i >= 6){
                    break;
                }
                // Final so that the click listener below captures this item's own entry.
                final ZanEntity zan = list.get(i);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                // Each avatar gets a fresh hierarchy: centre crop, the small default head as both
                // placeholder and failure image, and a circular crop.
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
                builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                builder.setFailureImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                builder.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                RoundingParams params = new RoundingParams();
                params.setRoundAsCircle(true);
                builder.setRoundingParams(params);
                simpleDraweeView.setHierarchy(builder.build());
                // Each avatar is 35dp square with a 6dp right gap. Six avatars plus the equally
                // sized count cell therefore take 7 × 41 = 287dp after the icon.
                LayoutParams layoutParams = new LayoutParams(PixelUtil.dp2px(getContext(),35), PixelUtil.dp2px(getContext(),35));
                layoutParams.rightMargin = PixelUtil.dp2px(getContext(),6);
                simpleDraweeView.setLayoutParams(layoutParams);
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(zan.getAvatar()), PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35), simpleDraweeView);
                simpleDraweeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        MobclickAgent.onEvent(mContext,"atavar_circle_zan");
                        // Opens the profile of the tapped user, keyed by getUid.
                        ActivityJumper.JumpToOtherUser(mContext,zan.getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                addView(simpleDraweeView);
           }
            // The count text is centred inside a RelativeLayout so that it sits in the middle of
            // the 35dp cell drawn with the circle background.
            TextView textView = new TextView(mContext);
            textView.setText(commentNum);
            textView.setTextSize(12);
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_dddddd));
            textView.setGravity(Gravity.CENTER);
            // RelativeLayout params are used because the text's parent is the RelativeLayout, not
            // this LinearLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(lp);
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.addView(textView);
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The count cell opens the like list for p_id and, unlike an avatar tap, logs
                    // no analytics event.
                    ActivityJumper.jumpToZanList(mContext,p_id);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The cell uses the same 35dp size and 6dp gap as an avatar, so it lines up as a
            // seventh circle.
            LayoutParams params  = new LayoutParams(PixelUtil.dp2px(getContext(),35), PixelUtil.dp2px(getContext(),35));
            params.rightMargin = PixelUtil.dp2px(getContext(),6);
            relativeLayout.setBackgroundResource(R.drawable.item_circle_zan);
            relativeLayout.setLayoutParams(params);
            addView(relativeLayout);
        }else{
            // Inflated with a null parent, so the layout's root layout_ attributes are dropped and
            // addView gives it default wrap-content LinearLayout params.
            View zhanView =  LayoutInflater.from(mContext).inflate(R.layout.community_zan_zhanwei,null);
            addView(zhanView);
        }
    }
    /**
     * Builds the same row from AnchorSummary items; id is passed to the like list screen. The only
     * other differences from setZanListView are the user key for avatar taps and the order in
     * which the count cell's listener and params are set, so a layout change must be made in both
     * methods.
     */
    public void setCommunityListView(List<AnchorSummary> list ,String commentNum,final String id){
        this.removeAllViews();
        ImageView view = new ImageView(mContext);
        LayoutParams properties = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        properties.rightMargin = PixelUtil.dp2px(getContext(),10);
        view.setImageResource(R.drawable.vod_yes_nol);
        view.setLayoutParams(properties);
        addView(view);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Same six-avatar cap as in setZanListView.
                if(i >= 6){
                    break;
                }
                final AnchorSummary anchorSummary = list.get(i);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
                builder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                builder.setFailureImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                builder.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_default_head_small));
                RoundingParams params = new RoundingParams();
                params.setRoundAsCircle(true);
                builder.setRoundingParams(params);
                simpleDraweeView.setHierarchy(builder.build());
                LayoutParams layoutParams = new LayoutParams(PixelUtil.dp2px(getContext(),35), PixelUtil.dp2px(getContext(),35));
                layoutParams.rightMargin = PixelUtil.dp2px(getContext(),6);
                simpleDraweeView.setLayoutParams(layoutParams);
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(anchorSummary.getAvatar()), PixelUtil.dp2px(getContext(), 35), PixelUtil.dp2px(getContext(), 35), simpleDraweeView);
                simpleDraweeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        MobclickAgent.onEvent(mContext,"atavar_circle_zan");
                        // Here the user key is the anchor's getId rather than a uid field.
                        ActivityJumper.JumpToOtherUser(mContext,anchorSummary.getId());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                addView(simpleDraweeView);
            }
            TextView textView = new TextView(mContext);
            textView.setText(commentNum);
            textView.setTextSize(12);
            textView.setTextColor(mContext.getResources().getColor(R.color.rgb_dddddd));
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            textView.setLayoutParams(lp);
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            relativeLayout.addView(textView);
            // The cell's 35dp size and 6dp gap match the avatars, as in the other setter.
            LayoutParams params  = new LayoutParams(PixelUtil.dp2px(getContext(),35), PixelUtil.dp2px(getContext(),35));
            params.rightMargin = PixelUtil.dp2px(getContext(),6);
            relativeLayout.setBackgroundResource(R.drawable.item_circle_zan);
            relativeLayout.setLayoutParams(params);
            relativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Logs no analytics event, just like the count cell in setZanListView.
                    ActivityJumper.jumpToZanList(mContext,id);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            addView(relativeLayout);
        }else{
            // Same placeholder as the ZanEntity path, used for a null or empty list.
            View zhanView =  LayoutInflater.from(mContext).inflate(R.layout.community_zan_zhanwei,null);
            addView(zhanView);
        }
    }
}
