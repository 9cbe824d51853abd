/*
 * RecyclerView adapter for the VIP center list that shows one row per VipContent followed by a
 * single footer row. getItemCount adds one to the list size, and the position equal to the list
 * size is the footer, so an empty list shows only the footer. For example, with three items,
 * positions 0 to 2 are items and position 3 is the footer. Item rows show a name, a title and an
 * image, and the footer has no data.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipContent;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;

public class VipCenterAdapter extends BaseRecyclerAdapter<VipContent> {
    private Context context;
    /**
     * Footer type 0 and item type 1; onCreateViewHolder builds a footer for any type other than
     * TYPE_ITEM.
     */
    private int TYPE_FOOTER_ITEM = 0;
    private int TYPE_ITEM = 1;

    public VipCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new VipCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_vipcenter_recylcer, parent, false));
        } else {
            holder = new VipCenterFooterHolder(LayoutInflater.from(context).inflate(R.layout.item_footer_vipcenter, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has nothing to bind, so it returns before the item cast.
        if (position == getList().size()) {
            VipCenterFooterHolder vipCenterFooterHolder = (VipCenterFooterHolder) holder;
            return;
        }

        VipCenterHolder vipCenterHolder = (VipCenterHolder) holder;
        VipContent vipContent = getItem(position);
        // Empty fields clear the view, so a recycled row shows nothing from its previous item.
        if (!TextUtils.isEmpty(vipContent.getName())) {
            vipCenterHolder.vipName.setText(vipContent.getName());
        } else {
            vipCenterHolder.vipName.setText("");
        }
        if (!TextUtils.isEmpty(vipContent.getTitle())) {
            vipCenterHolder.vipDes.setText(vipContent.getTitle());
        } else {
            vipCenterHolder.vipDes.setText("");
        }
        if (!TextUtils.isEmpty(vipContent.getImage())) {
            // The image is loaded resized to 40 by 40 dp after the path is wrapped by
            // SourceFactory.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(vipContent.getImage()),
                    PixelUtil.dp2px(mContext,40), PixelUtil.dp2px(mContext, 40), vipCenterHolder.vipPhoto);
        } else {
            vipCenterHolder.vipPhoto.setController(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: the one extra position, equal to the list size, is the
        // footer.
        return position == getList().size() ? TYPE_FOOTER_ITEM : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return getList().size() + 1;
    }

    class VipCenterHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView vipPhoto;
        private TextView vipName;
        private TextView vipDes;

        /**
         * Looks up the photo, name and description views once, when the row is created.
         */
        private VipCenterHolder(View itemView) {
            super(itemView);
            vipPhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            vipName = (TextView) itemView.findViewById(R.id.tv_vip_name);
            vipDes = (TextView) itemView.findViewById(R.id.tv_vip_des);
        }
    }

    class VipCenterFooterHolder extends RecyclerView.ViewHolder {

        public VipCenterFooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
