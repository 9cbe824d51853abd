/*
 * Lists hobby groups, where each row shows a group image and a flow layout of that group's hobby
 * tags. upData replaces the adapter's copy of the groups and refreshes the list. While building
 * each tag, is_same chooses between an outlined style for 0 and a filled style for 1, both in the
 * group's colour string.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.HobbyListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout_NoIntercept;

import java.util.ArrayList;
import java.util.List;

public class InformationHobbyAdapter extends RecyclerView.Adapter<InformationHobbyAdapter.InformationHobbyHolder> {

    /**
     * Created here and never reassigned, so it is never null and the null check in getItemCount
     * never fires.
     */
    private List<HobbyListBean> mDatas = new ArrayList<>();

    @Override
    public InformationHobbyAdapter.InformationHobbyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InformationHobbyHolder informationHobbyHolder =null;
        informationHobbyHolder = new InformationHobbyHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interest_adapter_item, parent, false));
        return informationHobbyHolder;
    }

    @Override
    public void onBindViewHolder(InformationHobbyAdapter.InformationHobbyHolder holder, int position) {
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * A null argument is ignored and the old rows stay; otherwise the list is replaced as a whole,
     * not merged.
     */
    public void upData(List<HobbyListBean> hobbyList) {
        if (hobbyList != null) {
            mDatas.clear();
            mDatas.addAll(hobbyList);
            notifyDataSetChanged();
        }
    }

    class InformationHobbyHolder extends RecyclerView.ViewHolder {

        private TagFlowLayout_NoIntercept flowLayout;
        private ImageView img_block;

        private View itemView;


        public InformationHobbyHolder(View itemView) {
            super(itemView);
            // Kept so that showData can get an inflater from the row's context for the tag views.
            this.itemView = itemView;
            img_block = (ImageView) itemView.findViewById(R.id.img_block);

            flowLayout = (TagFlowLayout_NoIntercept) itemView.findViewById(R.id.interest_tagflow);

        }

        public void showData(final HobbyListBean hobbyListBean, int position) {
            // The group image is loaded only when its path is non-empty.
            if (!TextUtils.isEmpty(hobbyListBean.getImage())) {
                Glide.with(img_block.getContext())
                        .load(SourceFactory.wrapPathToUri(hobbyListBean.getImage()))
                        .into(img_block);
            }

            final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

            // A new TagAdapter is built on every bind over the group's tag list, and each tag is
            // inflated against flowLayout without being attached to it.
            flowLayout.setAdapter(new TagAdapter<HobbyListBean.DataBean>(hobbyListBean.getData()) {

                @Override
                public View getView(FlowLayout parent, int position, HobbyListBean.DataBean data) {
                    TextView tv = (TextView) inflater
                            .inflate(R.layout.widget_text, flowLayout, false);

                    // mutate gives this tag its own copy of the drawable, so changing its stroke
                    // or fill does not change other views that use the same resource.
                    // Color.parseColor throws on a string it cannot parse, so the group colour
                    // must be a valid colour string. A tag whose is_same is neither 0 nor 1 keeps
                    // the layout's default look.
                    if (data.getIs_same() == 0) {
                        //非相同项：描边样式
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                        GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground();
                        // A 3-pixel stroke in the group colour, with text in the same colour.
                        groupDrawable.setStroke(3, Color.parseColor(hobbyListBean.getColour()));
                        tv.setTextColor(Color.parseColor(hobbyListBean.getColour()));
                    } else if (data.getIs_same() == 1) {
                        //相同项：填充样式
                        tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                        GradientDrawable groupDrawable2 = (GradientDrawable) tv.getBackground();
                        groupDrawable2.setColor(Color.parseColor(hobbyListBean.getColour()));
                        // Filled tags use the group colour as the fill and white text.
                        tv.setTextColor(Color.parseColor("#ffffff"));
                    }
                    tv.setText(data.getName());
                    return tv;

                }

            });

        }
    }
}
