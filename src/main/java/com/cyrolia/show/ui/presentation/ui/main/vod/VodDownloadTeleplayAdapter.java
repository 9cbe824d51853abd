/*
 * Binds a list of VodAnchorSummary items to a grid of teleplay cells on the download screen, each
 * cell showing the item's getCollect text, a download status icon and a VIP mark. The owner sets
 * mDownaStatus to a definition level from 1 to 4. updateDownaStatus then copies the item's
 * matching status string into url_down_status, which both the bind code and the click handler
 * read. Cached database state, when the item has been checked, overrides that status. Clicks on a
 * downloadable cell, and binds of cached unfinished items, are reported through a listener that
 * must be set before items are bound.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VodDownloadTeleplayAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {


    /**
     * Status string of the item last passed to updateDownaStatus. Bind and the click callback
     * share it, so the callback recomputes it for its own item before reading it.
     */
    private String url_down_status;

    private VodDownloadVarietyItemInterface mListener ;

    /**
     * Definition level chosen by the owner: 1 to 4 select the A, B, C or D status getter; any
     * other value leaves url_down_status as it was.
     */
    public int mDownaStatus ;

    public VodDownloadTeleplayAdapter(Context context) {
        super(context);
    }

    /**
     * 设置监听事件
     * @param mOnCommentsClickLitener
     */
    public void VodDownloadVarietyItemAdapter(VodDownloadVarietyItemInterface mOnCommentsClickLitener) {
        // Only stores the listener that onBindViewHolder and the click handler call; despite its
        // name, the method creates no adapter.
        this.mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VodItemdTeleplayHolder viewHolder = new VodItemdTeleplayHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_download_teleplay, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final  int position) {
        final VodAnchorSummary item = getItem(position);

        final VodItemdTeleplayHolder itemHolder = (VodItemdTeleplayHolder) holder;


        itemHolder.tv_teleplay_collect.setText(item.getCollect());

        //下载状态
        updateDownaStatus( item );

        // Reset to visible on every bind because a recycled holder may still carry GONE from an
        // earlier item.
        itemHolder.image_item_download_status.setVisibility(View.VISIBLE);

        // Status "2" shows the VIP mark; any other value, null included, hides it.
        if("2".equals(url_down_status)){
            itemHolder.image_item_download_vip.setVisibility(View.VISIBLE);
        }else{
            itemHolder.image_item_download_vip.setVisibility(View.GONE);
        }

        //数据库查询如果有缓存中存在， 就显示缓存的状态
        if(1 == item.getDb_down_check()){
            if(3 == item.getDb_down_status()){
                //状态为3 已完成状态时
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_complete);
            }else{
                // Fired on every bind of a cached, unfinished item, so the listener can receive it
                // many times as cells scroll back into view.
                mListener.showDianOnClick();
                //为其他状态时 显示开始状态
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_start);
            }
        }else{
            // Uncached items: a status other than "0" (null counts as not "0") with a non-empty
            // video id hides the icon, which is the same test the click uses to pass the cell on.
            // Example: status "1" with videoid "v" hides the icon; status "0" shows the vip_no
            // drawable.
            if(!"0".equals(url_down_status) && !TextUtils.isEmpty( item.getVideoid())){
                itemHolder.image_item_download_status.setVisibility(View.GONE);
            }else{
                if(TextUtils.isEmpty( item.getVideoid() )){
                    // With no video id the VIP mark is hidden even when the status is "2".
                    itemHolder.image_item_download_vip.setVisibility(View.GONE);
                }
                itemHolder.image_item_download_status.setBackgroundResource(R.drawable.vod_download_vip_no);
            }
        }

        // The else branch clears selection so a recycled holder does not keep an earlier item's
        // selected state.
        if(item.getIsCheck() == 1){
            itemHolder.tv_teleplay_collect.setSelected(true);
            itemHolder.image_teleplay_collect.setSelected(true);
        }else{
            itemHolder.tv_teleplay_collect.setSelected(false);
            itemHolder.image_teleplay_collect.setSelected(false);
        }

        // throttleFirst lets the first click through and drops the rest within each 50 ms window;
        // item and position are captured at bind time.
        RxView.clicks(itemHolder.image_teleplay_collect).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Recomputes the shared status for this cell, since binds of other cells overwrite
                // url_down_status.
                updateDownaStatus( item );
                // Cached items ignore clicks; uncached ones are passed on only when they pass the
                // downloadable test used for the icon.
                if(1 != item.getDb_down_check()){
                    //下载状态 0 时， 表示视频不能够下载
                    if(!"0".equals(url_down_status) && !TextUtils.isEmpty( item.getVideoid() )){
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
        // Example: mDownaStatus 2 reads getBurl_down_status, so the cell reflects the second
        // definition level's status.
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
    public interface VodDownloadVarietyItemInterface {

        /**
         * cell点击
         */
        void VarietyItemOnClick( ImageView btn , String down_status,  String videoid , int post);

        /**
         * Called during bind for each cached item whose database status is not 3.
         */
        void showDianOnClick();
    }


    /**
     * Holder whose four annotated view fields are filled by ButterKnife.bind from the inflated
     * cell layout.
     */
    protected class VodItemdTeleplayHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_teleplay_collect)ImageView image_teleplay_collect;//图片
        @Bind(R.id.tv_teleplay_collect)TextView tv_teleplay_collect;//标题
        @Bind(R.id.image_item_download_vip)ImageView image_item_download_vip;//vip显示
        @Bind(R.id.image_item_download_status)ImageView image_item_download_status;//下载状态
        public VodItemdTeleplayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
