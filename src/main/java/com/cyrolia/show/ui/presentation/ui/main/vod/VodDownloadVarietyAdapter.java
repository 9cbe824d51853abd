/*
 * Binds VodAnchorSummary items to list rows for variety content on the download screen; each row
 * has a cover, a title, a subtitle or time line, a VIP mark and a download status icon. Like the
 * teleplay adapter, it uses the owner-set mDownaStatus to pick one of four status getters into the
 * shared url_down_status field. Cached database state overrides that status. Clicks and unfinished
 * cached items are reported to a listener that must be set before binding. The whole row, not just
 * the icon, takes the click.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VodDownloadVarietyAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {


    /**
     * Holds the status of the item most recently passed to updateDownaStatus; the click callback
     * recomputes it before use because later binds overwrite it.
     */
    private String url_down_status;

    private VodVarietyItemInterface mListener ;

    /**
     * Definition level 1 to 4, written by the owner; other values leave url_down_status untouched.
     */
    public int mDownaStatus ;



    public VodDownloadVarietyAdapter(Context context) {
        super(context);
    }

    /**
     * 设置监听事件
     *
     * @param mOnCommentsClickLitener
     */
    public void VodVarietyItemAdapter(VodVarietyItemInterface mOnCommentsClickLitener) {
        // Only stores the listener used by onBindViewHolder and the row click; despite its name,
        // it builds nothing.
        this.mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VodItemdRecommenHolder viewHolder = new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_download_variety, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);

        final VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;


        // Requests the cover resized to 120 by 70 dp, converted to pixels for the screen's
        // density.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(item.getVdimg()), PixelUtil.dp2px(mContext, 120), PixelUtil.dp2px(mContext, 70), itemHolder.item_recommend_img);

        itemHolder.tv_item_download_title.setText(item.getVdtitle());

        // Cleared first because holders are reused; otherwise a null value below would leave the
        // previous row's text in place.
        itemHolder.tv_item_download_time.setText("");
        // cid "1" takes the vice title; any other cid, null included, takes the put-away time.
        if ("1".equals(item.getCid())) {
            // A null value leaves the text empty, as cleared above.
            if (item.getVice_title()!= null) {
                itemHolder.tv_item_download_time.setText(item.getVice_title());
            }
        }else{
            if(item.getPutawaytime() !=null){
                itemHolder.tv_item_download_time.setText(item.getPutawaytime());
            }
        }


        // Made visible on every bind so a recycled row that an earlier item hid shows its icon
        // again.
        itemHolder.image_item_download_status.setVisibility(View.VISIBLE);

        //下载状态
        updateDownaStatus( item );

        // Status "2" shows the VIP mark and other values, null included, hide it; a missing video
        // id hides it again further down.
        if("2".equals(url_down_status)){
            itemHolder.image_item_download_vip.setVisibility(View.VISIBLE);
        }else{
            itemHolder.image_item_download_vip.setVisibility(View.GONE);
        }


        //数据库查询如果有缓存中存在， 就显示缓存的状态
        if(1 == item.getDb_down_check()){
            // Example: db_down_status 3 shows the complete drawable; status 1 shows the start
            // drawable and also calls showDianOnClick.
            if(3 == item.getDb_down_status()){
                //状态为3 已完成状态时
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_complete);
            }else{
                mListener.showDianOnClick();
                //为其他状态时 显示开始状态
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_start);
            }
        }else{
            // Uncached rows: a status other than "0" (null included) with a video id hides the
            // icon, which is the same test the click uses to pass the row on; otherwise the vip_no
            // drawable is shown.
            if(!"0".equals(url_down_status) && !TextUtils.isEmpty( item.getVideoid())){
                itemHolder.image_item_download_status.setVisibility(View.GONE);
            }else{
                if(TextUtils.isEmpty( item.getVideoid() )){
                    itemHolder.image_item_download_vip.setVisibility(View.GONE);
                }
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_vip_no);
            }
        }

        // The else branch clears any selection left on a recycled row's title and time text.
        if(item.getIsCheck() == 1){
            itemHolder.tv_item_download_title.setSelected(true);
            itemHolder.tv_item_download_time.setSelected(true);
        }else{
            itemHolder.tv_item_download_title.setSelected(false);
            itemHolder.tv_item_download_time.setSelected(false);
        }

        // A new subscription is made on each bind; throttleFirst lets the first click through and
        // drops the rest within each 50 ms window.
        RxView.clicks(itemHolder.rl_recommend_item).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Refreshes url_down_status for this row, since binds of other rows may have
                // changed it.
                updateDownaStatus( item );
                if(1 != item.getDb_down_check()){
                    //下载状态 0 时， 表示视频不能够下载
                    if(!"0".equals(url_down_status) && !TextUtils.isEmpty( item.getVideoid() )){
                        // Passes the status icon view, the current status string, the video id and
                        // the position captured at bind time.
                        mListener.VarietyItemOnClick( itemHolder.image_item_download_status , url_down_status ,item.getVideoid(),position );
                    }
                }
            }
        });

    }

    /**
     * 按当前清晰度取下载状态
     */
    public void updateDownaStatus( VodAnchorSummary item ){
        // Example: mDownaStatus 4 makes the row use getDurl_down_status; with 0 the field keeps
        // the previous row's value.
        if(mDownaStatus == 1){
            url_down_status = item.getAurl_down_status();
        }else if(mDownaStatus == 2){
            url_down_status = item.getBurl_down_status();
        }else if(mDownaStatus == 3){
            url_down_status = item.getCurl_down_status();
        }else if(mDownaStatus == 4){
            url_down_status = item.getDurl_down_status();
        }
    }

    /**
     * 监听接口
     */
    public interface VodVarietyItemInterface {

        /**
         * cell点击
         */
        void VarietyItemOnClick( ImageView btn, String down_status , String videoid , int post);

        /**
         * Called from bind for each cached row whose database status is not 3, possibly several
         * times for the same row.
         */
        void showDianOnClick();
    }

    /**
     * Holder for one variety row; ButterKnife.bind fills the annotated fields from the inflated
     * view.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_recommend_img)
        SimpleDraweeView item_recommend_img;//图片
        @Bind(R.id.tv_item_download_title)
        TextView tv_item_download_title;//标题
        @Bind(R.id.image_item_download_vip)
        ImageView image_item_download_vip;//vip显示
        @Bind(R.id.tv_item_download_time)
        TextView tv_item_download_time;//时间
        @Bind(R.id.image_item_download_status)
        ImageView image_item_download_status;//下载状态

        @Bind(R.id.rl_recommend_item)
        RelativeLayout rl_recommend_item;

        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
