/*
 * Binds a ranking list to a RecyclerView in which adapter position 0 is a podium header for the
 * first three entries and every later position shows one entry from the fourth onward. update
 * replaces the backing list and appendData adds to it, and both call notifyDataSetChanged so that
 * rows are rebuilt from mDatas. The type string given to the constructor fixes the unit suffix
 * shown after each value and picks which Umeng event setBaseBuried logs. Tapping any user area
 * logs that event and then opens the user through ActivityJumper.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PicUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RankingBigmanAdapter extends RecyclerView.Adapter<RankingBigmanAdapter.ViewHolder> {

    /**
     * View type for adapter position 0, which inflates the podium header layout; TYPE_RANKING_TWO
     * is returned for every other position and inflates the normal row layout.
     */
    public static final int TYPE_RANKING_ONE = 1;
    public static final int TYPE_RANKING_TWO = 2;
    public static final int TYPE_RANKINGRMAL = 3;
    /**
     * Ranking category key set at construction: "1" to "3" select the 元 suffix, and "1" to "6"
     * each select one analytics event in setBaseBuried.
     */
    public String type;

    private Context mContext;

    /**
     * Backing list in rank order, so index 0 is first place; addAll copies the caller's elements
     * into this adapter-owned list, so later changes to the caller's list are not shown until
     * update or appendData runs.
     */
    private List<Rankingbean> mDatas = new ArrayList<>();

    /**
     * Replaces all entries; datas must not be null, because ArrayList.addAll throws on null,
     * whereas appendData skips a null list.
     */
    public void update(List<Rankingbean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void appendData(List<Rankingbean> datas){
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Refreshes even when nothing was added, so the header and rows are rebound after a null
        // append too.
        notifyDataSetChanged();
    }


    public RankingBigmanAdapter(Context context,String type) {
        this.mContext = context;
        this.type = type;
        // Types "1", "2" and "3" get the 元 suffix; any other value, including null, gets the other
        // suffix.
        if ("1".equals(type) || "2".equals(type) || "3".equals(type))
            this.suffix = "元";
        else
            this.suffix = "Yo过";
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses the header type; rows after it all share one layout
        // whatever their rank.
        return position == 0 ? TYPE_RANKING_ONE  : TYPE_RANKING_TWO;
    }

    @Override
    public RankingBigmanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(viewType== TYPE_RANKING_ONE){
            v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        }else{
            v = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        return new ViewHolder(v);
    }



    @Override
    public void onBindViewHolder(RankingBigmanAdapter.ViewHolder holder, int position) {
        // The header row shows the top three entries; later rows start at the fourth entry
        if(position==0){
            holder.showhanderData();
        }else{
            // Position p shows list index p+2 under rank p+3; for example, position 1 shows index
            // 3 as rank 4, because the header took indices 0 to 2 in a single row.
            holder.showData(mDatas.get(position + 2),position+3);
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per entry past the third: 10 entries give 1 + 7 = 8 rows.
        // Three or fewer entries, including an empty list, give only the header row.
        return  mDatas.size()>3 ? mDatas.size()-2:1;
    }


    /**
     * Logs one Umeng event for a tap on a ranked user, chosen by type "1" through "6"; any other
     * type logs nothing. The checks are separate ifs, but at most one matches because type can
     * equal only one string.
     */
    private void setBaseBuried(){
        if("1".equals(type)){
            MobclickAgent.onEvent(mContext,"ranking_service_income_day_photo_onclick");
        }if("2".equals(type)){
            MobclickAgent.onEvent(mContext,"ranking_service_income_month_photo_onclick");
        }if("3".equals(type)){
            MobclickAgent.onEvent(mContext,"ranking_service_income_all_photo_onclick");
        }if("4".equals(type)){
            MobclickAgent.onEvent(mContext,"ranking_service_sale_day_photo_onclick");
        }if("5".equals(type)){
            MobclickAgent.onEvent(mContext,"ranking_service_sale_month_photo_onclick");
        }if("6".equals(type)){
            MobclickAgent.onEvent(mContext,"ranking_service_sale_all_photo_onclick");
        }
    }

    /**
     * Unit text appended after every displayed server coin value; it is set once by the
     * constructor.
     */
    public  String suffix;


    /**
     * One holder class serves both layouts: findView looks up every id, and ids missing from the
     * inflated layout leave their fields null, so showData must only run on normal rows and
     * showhanderData only on the header.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvRankingOne;//头像1
        private SimpleDraweeView sdvRankingTwo;//头像2
        private SimpleDraweeView sdvRankingThree;//头像3
        private ImageView sdvRanking;
        private TextView tvName;
        private TextView tvRanking;
        private TextView tvSugarCount;//糖果数量
        private ImageView ivLevelOne;
        private ImageView ivLevelTwo;
        private ImageView ivLevelThree;
        private ImageView ivLevel;
        private TextView  tvRankingNameOne;
        private TextView  tvRankingNameTwo;
        private TextView  tvRankingNameThree;
        private TextView tvRankingCountOne;
        private TextView tvRankingCountTwo;
        private TextView tvRankingCountThree;
        private RelativeLayout mRelativeLayout1;
        private RelativeLayout mRelativeLayout2;
        private RelativeLayout mRelativeLayout3;
        private RelativeLayout rlRanking;


        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            tvRankingNameOne= (TextView) itemView.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo= (TextView) itemView.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree= (TextView) itemView.findViewById(R.id.tv_ranking_name_three);

            tvRankingCountOne= (TextView) itemView.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo= (TextView) itemView.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree= (TextView) itemView.findViewById(R.id.tv_ranking_sugar_three);

            sdvRankingOne= (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo= (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree= (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_three);
            mRelativeLayout1= (RelativeLayout) itemView.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2= (RelativeLayout) itemView.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3= (RelativeLayout) itemView.findViewById(R.id.rl_ranking_three);
            ivLevelOne= (ImageView) itemView.findViewById(R.id.iv_level_one);
            ivLevelTwo= (ImageView) itemView.findViewById(R.id.iv_level_two);
            ivLevelThree= (ImageView) itemView.findViewById(R.id.iv_level_three);
            rlRanking= (RelativeLayout) itemView.findViewById(R.id.rl_ranking);
            tvName= (TextView) itemView.findViewById(R.id.ranking_name);
            tvRanking= (TextView) itemView.findViewById(R.id.ranking_count);
            tvSugarCount= (TextView) itemView.findViewById(R.id.ranking_sugar_count);
            sdvRanking= (ImageView) itemView.findViewById(R.id.ranking_user_portrait);
            ivLevel= (ImageView) itemView.findViewById(R.id.iv_level);
        }


        /**
         * Binds one normal row; position is the displayed rank, not the adapter position. The
         * click listener is replaced on every bind and captures this data, so a recycled row opens
         * the user it now shows.
         */
        public void showData(final Rankingbean data, int position) {
            ivLevel.setVisibility(View.VISIBLE);
            tvSugarCount.setText(data.getServerCoin()+suffix);
            tvName.setText(data.getNickname() + "");
            // Loads the avatar through Glide with a circular crop and shows the small default head
            // while loading or on failure; the header slots load through Fresco with wrapPathToUri
            // instead.
            Glide.with(RankingBigmanAdapter.this.mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar_yuan()))
                    .bitmapTransform(new CropCircleTransformation(RankingBigmanAdapter.this.mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(sdvRanking);
            tvRanking.setText(position + "");
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBaseBuried();
                    ActivityJumper.JumpYoiToOtherUser(mContext,data.getUid());
                }
            });

            // A present level must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise; when the level is empty or null the icon keeps its
            // current image.
            if (!TextUtils.isEmpty(data.getLevel())) {
                ivLevel.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(data.getLevel())));
            }

        }

        /**
         * Clears the podium names, values, pictures and click handlers, then fills one, two or three slots
         * depending on the list size. Level icons are made visible only for filled slots; the others
         * keep whatever visibility they had.
         */
        public void showhanderData(){
            mRelativeLayout1.setOnClickListener(null);
            mRelativeLayout2.setOnClickListener(null);
            mRelativeLayout3.setOnClickListener(null);
            tvRankingNameOne.setText("");
            tvRankingNameTwo.setText("");
            tvRankingNameThree.setText("");
            tvRankingCountOne.setText("");
            tvRankingCountTwo.setText("");
            tvRankingCountThree.setText("");
            // Slots two and three drop their pictures and level icons so that a rebind with fewer
            // entries does not keep showing earlier users; slot one is set again in every branch
            // that has at least one entry.
            sdvRankingTwo.setController(null);
            sdvRankingThree.setController(null);
            ivLevelTwo.setImageDrawable(null);
            ivLevelThree.setImageDrawable(null);
            // Each branch fills as many slots as there are entries, up to three, and attaches
            // click listeners only to filled slots.
            if(RankingBigmanAdapter.this.mDatas.size()==1){
                ivLevelOne.setVisibility(View.VISIBLE);
                // These listeners read mDatas when tapped, not when bound, so after an update they
                // open whoever then holds that index.
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext,mDatas.get(0).getUid()) ;
                    }
                });
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                tvRankingCountOne.setText(mDatas.get(0).getServerCoin()+suffix);
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");

                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(0).getLevel())));
                }
            }else if(RankingBigmanAdapter.this.mDatas.size()==2){
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext,mDatas.get(0).getUid());
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext,mDatas.get(1).getUid()) ;
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getServerCoin()+suffix);
                tvRankingCountTwo.setText(mDatas.get(1).getServerCoin()+suffix);
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                tvRankingNameTwo.setText(mDatas.get(1).getNickname() + "");
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));


                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(0).getLevel())));
                }

                if (!TextUtils.isEmpty(mDatas.get(1).getLevel())) {
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(1).getLevel())));
                }

            }else if(RankingBigmanAdapter.this.mDatas.size()>=3){
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                ivLevelThree.setVisibility(View.VISIBLE);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext,mDatas.get(0).getUid());
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext,mDatas.get(1).getUid()) ;
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setBaseBuried();
                        ActivityJumper.JumpYoiToOtherUser(mContext,mDatas.get(2).getUid());
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getServerCoin()+suffix);
                tvRankingCountTwo.setText(mDatas.get(1).getServerCoin()+suffix);
                tvRankingCountThree.setText(mDatas.get(2).getServerCoin()+suffix);
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                tvRankingNameTwo.setText(mDatas.get(1).getNickname() + "");
                tvRankingNameThree.setText(mDatas.get(2).getNickname() + "");
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar_yuan()));

                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(0).getLevel())));
                }

                if (!TextUtils.isEmpty(mDatas.get(1).getLevel())) {
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(1).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(2).getLevel())) {
                    ivLevelThree.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(mDatas.get(2).getLevel())));
                }
            }
        }
    }
}
