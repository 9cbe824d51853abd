/*
 * Shows a list of matched users as rows in a RecyclerView, one BigManHolder per row inflated from
 * item_find_friend. onCreateViewHolder builds the holder, whose constructor binds its views
 * through the generated binder. onBindViewHolder then reads one MatchingUserInfo from getItem and
 * sets the avatar, name, distance, VIP badge, approval and live icons, emotion label, an
 * age/height/weight line, and either an intro text or a tag cloud. Because holders are recycled,
 * each flag check sets its view to visible or gone in both branches, so a row does not keep a flag
 * from the user it showed before. Tapping a row logs an analytics event and opens that user's
 * profile by id.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class FriendFragmentAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {
    public FriendFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row;
        // parent is still passed so the root's layout params from the XML are applied.
        BigManHolder holder = new BigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The entity is final because the click listener at the end of this method captures it.
        final MatchingUserInfo entity = getItem(position);
        BigManHolder holder = (BigManHolder) viewholder;
        //设置数据填入
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(entity.getAli_avatar())).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(holder.me_photo);//头像显示
        holder.tv_name.setText(entity.getNickname());//名字
        holder.tv_distance.setText(entity.getDistance());//距离
        // "1" shows the is_vip_sel badge and colours the name color_ff7100, "2" shows the
        // is_vip_nul badge with the normal rgb_333333 name colour, and any other value hides the
        // badge. The constant sits on the left of equals, so a null is_vip takes the else branch.
        if ("1".equals(entity.getIs_vip())) {//是否是会员，显示vip图标
            holder.image_vip.setVisibility(View.VISIBLE);
            holder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_ff7100));
        } else if ("2".equals(entity.getIs_vip())) {
            holder.image_vip.setVisibility(View.VISIBLE);
            holder.image_vip.setBackgroundResource(R.drawable.is_vip_nul);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
        } else {
            holder.image_vip.setVisibility(View.GONE);
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
        }

        // Only the exact string "1" shows the approval icon; any other value hides it.
        if(entity.getIs_approve().equals("1")){
            holder.image_renzheng.setVisibility(View.VISIBLE);
        }else{
            holder.image_renzheng.setVisibility(View.GONE);
        }

        if (entity.getIs_live().equals("1")) {//是否直播显示直播的图标
            holder.ll_live.setVisibility(View.VISIBLE);
        } else {
            holder.ll_live.setVisibility(View.GONE);
        }
        // "0" hides the emotion label, and "1" to "4" pick one of four fixed texts. Any other
        // non-zero value shows the view but sets no text, so it keeps whatever text it had from an
        // earlier bind.
        if (entity.getEmotion().equals("0")) {//情感状态
            holder.tv_bigman.setVisibility(View.GONE);
        } else {
            holder.tv_bigman.setVisibility(View.VISIBLE);
            if (entity.getEmotion().equals("1")) {
                holder.tv_bigman.setText("单身");
            } else if (entity.getEmotion().equals("2")) {
                holder.tv_bigman.setText("热恋中");
            } else if (entity.getEmotion().equals("3")) {
                holder.tv_bigman.setText("已婚");
            } else if (entity.getEmotion().equals("4")) {
                holder.tv_bigman.setText("同性");
            }
        }
        // Builds "age/height/weight" and writes "~" for an empty or null height or weight. For
        // example, age 25, height "" and weight "60" give "25/~/60".
        StringBuilder age_height_weight_role = new StringBuilder(entity.getAge() + "")
                .append("/");//年龄
        //身高是否存在
        if (!TextUtils.isEmpty(entity.getHeight())) {
            age_height_weight_role.append(entity.getHeight());// set height
        } else {
            age_height_weight_role.append("~");
        }//体重是否存在
        age_height_weight_role.append("/");
        if (!TextUtils.isEmpty(entity.getWeights())) {
            age_height_weight_role.append(entity.getWeights());// set weight
        } else {
            age_height_weight_role.append("~");
        }
        holder.tv_date.setText(age_height_weight_role.toString());//设置年龄体重
        ///标签
        if(TextUtils.isEmpty(entity.getIntro())){
            // With no intro, a non-empty favorable list is shown as tags in the flow layout and
            // tv_sign is hidden. A null or empty list falls back to tv_sign with a fixed
            // placeholder text. When an intro is present it takes precedence over the tags and is
            // shown in tv_sign.
            if(entity.getFavorable()!=null&&entity.getFavorable().size() > 0){
                holder.tv_sign.setVisibility(View.GONE);
                holder.flow_layout.setVisibility(View.VISIBLE);
                // A new TagAdapter is set on every bind, so the flow layout shows this user's tags
                // and not those of the user the recycled row last held; getView is called once per
                // tag.
                holder.flow_layout.setAdapter(new TagAdapter<FavorableBean>(entity.getFavorable()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FavorableBean obj) {
                        // Each tag is a new TextView inflated from widget_text against the flow
                        // layout, so it gets that parent's layout params, but it is not attached;
                        // TagFlowLayout adds the returned view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.widget_text, holder.flow_layout, false);
                        // is_same 0 draws an outlined tag with a 3-pixel stroke and text in the
                        // tag's colour, 1 draws a tag filled with that colour and white text, and
                        // any other value keeps widget_text's own look. getColour must be a string
                        // that Color.parseColor accepts, such as "#ff7100", or it throws
                        // IllegalArgumentException.
                        if(obj.getIs_same() ==0){
                            // mutate gives this TextView its own drawable state, so changing the
                            // stroke or fill colour does not alter other views that load the same
                            // drawable resource. The cast below requires that drawable to be a
                            // GradientDrawable.
                            tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg_border).mutate());
                            GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground();
                            //这里可以改变颜色
                            groupDrawable.setStroke(3, Color.parseColor(obj.getColour()));
                            tv.setTextColor(Color.parseColor(obj.getColour()));
                        }else if(obj.getIs_same() ==1){
                            tv.setBackground(tv.getResources().getDrawable(R.drawable.selector_bg).mutate());
                            GradientDrawable groupDrawable = (GradientDrawable) tv.getBackground();
                            //这里可以改变颜色
                            groupDrawable.setColor(Color.parseColor(obj.getColour()));
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        }
                        tv.setText(obj.getName());
                        return tv;
                    }
                });
            }else{
                holder.tv_sign.setVisibility(View.VISIBLE);
                holder.flow_layout.setVisibility(View.GONE);
                holder.tv_sign.setText("主人很懒，什么都没有留下");
            }

        }else{
            holder.tv_sign.setVisibility(View.VISIBLE);
            holder.flow_layout.setVisibility(View.GONE);
            holder.tv_sign.setText(entity.getIntro());
        }

        // The listener is replaced on every bind and captures the final entity, so a click opens
        // the profile of the user bound to this row at that moment. The NBS enter and exit calls
        // bracket the umeng find_friend_item event and the jump.
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "find_friend_item");
                    ActivityJumper.JumpToOtherUser(mContext, entity.getId());
                    NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected class BigManHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.me_photo)
        ImageView me_photo;//头像
        @Bind(R.id.image_vip)
        ImageView image_vip;//vip图标
        @Bind(R.id.tv_name)
        TextView tv_name;//名字
        @Bind(R.id.tv_distance)
        TextView tv_distance;//距离
        @Bind(R.id.tv_time)
        TextView tv_time;//时间
        @Bind(R.id.tv_date)
        TextView tv_date;//年龄体重

        @Bind(R.id.tv_bigman)
        TextView tv_bigman;//情感状态
        @Bind(R.id.ll_live)
        LinearLayout ll_live;//直播图标
        @Bind(R.id.tv_sign)
        TextView tv_sign;//签名
        @Bind(R.id.image_renzheng)
        ImageView image_renzheng;//认证
        @Bind(R.id.tagflow_fragment)
        TagFlowLayout flow_layout;

        public BigManHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
