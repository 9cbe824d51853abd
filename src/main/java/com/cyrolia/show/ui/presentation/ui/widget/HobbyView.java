/*
 * Renders one hobby category as a block image and a wrapping set of tag chips. Each constructor
 * inflates the item layout into this view and caches the image and tag-flow views. setHobbyData
 * then loads the category image through Glide and installs a TagAdapter that styles each chip from
 * the category colour and the entry's is_same flag.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout_NoIntercept;

public class HobbyView extends RelativeLayout {
    private ImageView img_block;
    private TagFlowLayout_NoIntercept flowLayout;

    public HobbyView(Context context) {
        super(context);
        init(context);
    }

    public HobbyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HobbyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so this view is its
     * parent. The view gives itself full-width, content-height params so a parent that adds it
     * without params keeps that size.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.interest_adapter_item, this, false);
        this.addView(view);
        img_block = (ImageView) view.findViewById(R.id.img_block);
        flowLayout = (TagFlowLayout_NoIntercept) view.findViewById(R.id.interest_tagflow);
        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHobbyData(final HobbyListBean hobbyListBean) {
        // An empty or null image path skips loading, so the ImageView keeps whatever drawable it
        // already had.
        if (!TextUtils.isEmpty(hobbyListBean.getImage())) {
            Glide.with(img_block.getContext())//上下文
                    .load(SourceFactory.wrapPathToUri(hobbyListBean.getImage()))//加载路径
                    .into(img_block);//加载到哪里
        }

        // Each call installs a new adapter, so the chips are rebuilt from this bean's data list.
        flowLayout.setAdapter(new TagAdapter<HobbyListBean.DataBean>(hobbyListBean.getData()) {
            @Override
            public View getView(FlowLayout parent, int position, HobbyListBean.DataBean dataBean) {

                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_text, flowLayout, false);
                // If is_same is 0, the chip is outlined, with a 3-pixel stroke and text in the
                // category colour. If it is 1, the chip is filled with that colour and has white
                // text. Any other value leaves the background and text colour from widget_text
                // untouched.
                if (dataBean.getIs_same() == 0) {
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border));
                    // mutate() gives this chip its own drawable state, so recolouring it does not
                    // recolour other chips built from the same resource. The cast requires the
                    // resource to be a GradientDrawable. Color.parseColor throws
                    // IllegalArgumentException if getColour() is not a valid colour string.
                    GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground().mutate();
                    groupDrawable.setStroke(3, Color.parseColor(hobbyListBean.getColour()));
                    tv.setTextColor(Color.parseColor(hobbyListBean.getColour()));
                } else if (dataBean.getIs_same() == 1) {
                    tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg));
                    GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground().mutate();
                    groupDrawable.setColor(Color.parseColor(hobbyListBean.getColour()));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                }
                tv.setText(dataBean.getName());
                return tv;
            }
        });
    }
}
