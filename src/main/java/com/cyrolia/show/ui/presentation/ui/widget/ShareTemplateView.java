/*
 * A RelativeLayout that inflates one template and fills it for sharing with a background image, a
 * photo, an ID line and a name. Every constructor runs init, which inflates the layout, keeps its
 * views and resizes the photo from fixed ratios. Either setData overload then starts both image
 * loads through Glide and sets the two texts at once. setDefaultData clears only the backgrounds
 * of the two image views.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.util.PixelUtil;

public class ShareTemplateView extends RelativeLayout{
    private Context mContext;
    private TextView tvId, tvName;
    private ImageView sdvPhoto, sdvBg;

    public ShareTemplateView(Context context) {
        super(context);
        init(context);
    }

    public ShareTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareTemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // The view is inflated with attachToRoot false and then added by hand, so the inflated
        // root becomes the only child of this view.
        View mView = LayoutInflater.from(context).inflate(R.layout.widget_service_template_view,
                this, false);
        addView(mView);
        tvId = (TextView) mView.findViewById(R.id.tv_id);
        tvName = (TextView) mView.findViewById(R.id.tv_name);
        sdvPhoto = (ImageView) mView.findViewById(R.id.iv_share_photo);
        sdvBg = (ImageView) mView.findViewById(R.id.sdv_share_bg);

        // The cast needs the photo's parent in the layout to be a RelativeLayout. Each size is a
        // dp2px result scaled by a fraction and truncated. If dp2px gives 1280 for 640 and 720 for
        // 360, topMargin is 1280*91/598 = 194, width is 720*260/375 = 499, height is 1280*260/598
        // = 556 and rightMargin is 720*38/375 = 72.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) sdvPhoto.getLayoutParams();
        layoutParams.topMargin = (int) (PixelUtil.dp2px(mContext, 640.0f) * 91 * 1.0f / 598.0f);
        layoutParams.width = (int) (PixelUtil.dp2px(mContext, 360.0f) * 260 * 1.0f / 375.0f);
        layoutParams.height = (int) (PixelUtil.dp2px(mContext, 640.0f) * 260 * 1.0f / 598.0f);
        layoutParams.rightMargin = (int) (PixelUtil.dp2px(mContext, 360.0f) * 38 * 1.0f / 375.0f);
        sdvPhoto.setLayoutParams(layoutParams);
    }

    public void setDefaultData(){
        sdvBg.setBackground(null);
        sdvPhoto.setBackground(null);
    }

    public void setData(ServerDetailInfo serverDetailInfo) {
        // serverDetailInfo must not be null. The images arrive later, while the texts below are
        // set right away.
        loadImageView(mContext, serverDetailInfo.getShare_img(), sdvBg);
        loadImageView(mContext, serverDetailInfo.getAli_avatar(), sdvPhoto);
        tvId.setText("ID：" + serverDetailInfo.getF_uid());
        tvName.setText(serverDetailInfo.getNickName());
    }

    public void setData(String Share_img, String avatar, String f_uid, String name) {
        loadImageView(mContext, Share_img, sdvBg);
        loadImageView(mContext, avatar, sdvPhoto);
        // String concatenation turns a null f_uid into the text "ID：null" rather than throwing.
        tvId.setText("ID：" + f_uid);
        tvName.setText(name);
    }

    /**
     * Only onResourceReady is overridden, so the bitmap is set when the load finishes. If the load
     * fails, nothing is set and the view keeps what it showed before.
     */
    public void loadImageView(Context context, String url, final ImageView img) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                img.setImageBitmap(resource);
            }
        });
    }

}
