/*
 * Shows the signed-in user's coupons in a pull-to-refresh list that works in both directions:
 * pulling down reloads page 1, and pulling up requests the next page. initViews sets up the list,
 * then a footer with links to the invalid coupons and the coupon rules, then the pull handlers. It
 * finishes by creating the presenter, reading the login info and asking for page 1. Results come
 * back through showCouponInfo, which replaces or appends items depending on the page counter it
 * shares with the pull handlers.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CouponFragment extends BaseFragment implements IWallet {

    private WalletPresenter walletPresenter;
    private XRecyclerView mRecyclerView;
    private PtrFrameLayout ptrFrameLayout;
    private CouponAdapter adapter;
    private LoginInfo info;
    /**
     * Last page requested; showCouponInfo reads it to choose between replacing and appending the
     * list.
     */
    private int page;

    private LinearLayout footerView;

    private TextView mTvCoupon;//failure coupon
    private TextView mTvInvalidCoupon;//coupon rule

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_coupon;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = $(view,R.id.wallet_coupon_recycler);
        ptrFrameLayout= $(view, R.id.wallet_coupon_list_ptr);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(mRecyclerView!=null){
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is reused if one already exists. Flag 0 keeps rows display-only, and 1,
            // when the list was started for a result, lets a row be picked.
            mRecyclerView.setAdapter(adapter==null?adapter=new CouponAdapter(getActivity(),getActivity().getCallingActivity()!=null?1:0):adapter);
        }
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
//      失效优惠券框架布局
        footerView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.activity_coupon_invalid_footer, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,PixelUtil.dp2px(getActivity(),100));
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(params);
        mRecyclerView.addFootView(footerView);

        mTvCoupon = (TextView) $(footerView,R.id.tv_invalid_coupon);
        mTvInvalidCoupon = (TextView) $(footerView,R.id.tv_coupon_explain);

//      失效优惠券点击事件
        mTvCoupon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),CouponInvalidActivity.class);
                startActivity(intent);
            }
        });
        //优惠券规则
        mTvInvalidCoupon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(),"me_wallet_coupon_explain");
                // Records an analytics event before opening the rule page in a web view, with the
                // path passed through SourceFactory.wrapPath.
                startActivity(SimpleWebViewActivity.createIntent(getActivity(), SourceFactory.wrapPath("About/ticket_explain")));
            }
        });


        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks use mRecyclerView rather than the passed content view, so a pull
                // starts only when the list itself cannot scroll further in that direction.
                return super.checkCanDoLoadMore(frame,mRecyclerView, footer);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter moves before the request, so after page 1 a pull-up asks for "2" and
                // the reply is appended.
                page++;
                walletPresenter.getListCoupon(CouponFragment.this.info.getUserId(),page+"", CouponFragment.this.info.getToken(),"1");
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes the reply replace the whole list.
                page=1;
                walletPresenter.getListCoupon(CouponFragment.this.info.getUserId(),page+"", CouponFragment.this.info.getToken(),"1");
            }
        });


        // The handlers above read walletPresenter and info only when a pull happens, which is
        // after these assignments have run.
        walletPresenter=new WalletPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();
        page = 1;
        // The first request passes "1" directly, matching page being set to 1 just above.
        walletPresenter.getListCoupon(info.getUserId(), "1",info.getToken(),"1");
    }

    @Override
    public void showCashHistory(List<CashBean> mList) {

    }

    @Override
    public void showCouponInfo(List<CouponBean> mList) {
        // Page 1 replaces the adapter's items, and any later page appends to them. refreshComplete
        // then ends whichever pull indicator is showing, after either a refresh or a load-more.
        if(page>1){
            adapter.addItems(mList);
        }else {
            adapter.updateItems(mList);
        }
        ptrFrameLayout.refreshComplete();
    }
}
