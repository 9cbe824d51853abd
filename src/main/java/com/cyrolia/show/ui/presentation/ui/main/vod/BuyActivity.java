/*
 * Runs the purchase screen for one title, whose vid, sid and watchType come in through the intent
 * built by createIntent. On creation three independent requests go out: the price summary, the
 * user's VIP status and the coupon list. Their results fill the views in whatever order they
 * return. The summary and the chosen coupon are the shared state that pay() reads. pay() sends the
 * coupon payment when a coupon is held, and otherwise uses the checked radio button to choose the
 * WeChat, Alipay or bean payment. A successful payment returns RESULT_OK to the caller.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.BuyAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.CouponActivity;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipActivity;

/**
 * Buying a title: its price, the user's balance and coupons, then payment with beans, WeChat or
 * Alipay, or with a coupon picked from the coupon list (which answers with result code 100 and
 * the coupon under "data"). A paid purchase closes the screen.
 */
public class BuyActivity extends BaseActivity implements BuyInterface {

    /**
     * These keys are written by createIntent and read back in onCreate, so the two must stay in
     * step.
     */
    private static final String EXTRA_VID = "vid";
    private static final String EXTRA_SID = "sid";
    private static final String EXTRA_WATCH_TYPE = "watchType";
    /**
     * The request code onActivityResult matches to recognise the answer from the coupon list.
     */
    private static final int REQUEST_COUPON = 1;
    /** The result code of the coupon list when a coupon was picked. */
    private static final int RESULT_COUPON = 100;

    private BuyAnchorPresenter presenter;
    private LoginInfo loginInfo;
    private String vid;
    private String sid;
    private String watchType;
    /**
     * The summary is null until showInfo receives one, and pay() does nothing while it is null.
     */
    private BuyAnchorSummary summary;
    /**
     * While it is set, the coupon takes priority over whichever payment way is checked.
     */
    private CouponBean coupon;
    private TextView couponView;

    public static Intent createIntent(Context context, String vid, String sid, String watchType) {
        return new Intent(context, BuyActivity.class).putExtra(EXTRA_VID, vid).putExtra(EXTRA_SID, sid)
                .putExtra(EXTRA_WATCH_TYPE, watchType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        vid = getIntent().getStringExtra(EXTRA_VID);
        sid = getIntent().getStringExtra(EXTRA_SID);
        watchType = getIntent().getStringExtra(EXTRA_WATCH_TYPE);
        // The login is read once, and its user id and token are used by every request from this
        // screen.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.buy_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        couponView = (TextView) findViewById(R.id.buy_coupon);
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BuyActivity.this, CouponActivity.class), REQUEST_COUPON);
            }
        });
        findViewById(R.id.buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VipActivity.createIntent(BuyActivity.this));
            }
        });
        findViewById(R.id.buy_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        presenter = new BuyAnchorPresenter(this, this);
        // The three requests are not ordered. This is why showCouponList leaves the text alone
        // once a coupon is chosen, and why onActivityResult rewrites the price only if the summary
        // is there.
        presenter.loadPayPrice(loginInfo.getUserId(), sid);
        presenter.isShowVip(loginInfo.getUserId());
        presenter.getCoupon(loginInfo.getUserId(), vid, loginInfo.getToken(), "1");
    }

    private void pay() {
        // The buttons are live before the price arrives, so a tap made that early is ignored.
        if (summary == null) {
            return;
        }
        if (coupon != null) {
            // A coupon payment sends the coupon id and the token, and the checked way plays no
            // part.
            presenter.payCoupon(loginInfo.getUserId(), sid, coupon.getId(), vid, loginInfo.getToken(), watchType);
            return;
        }
        // getCheckedRadioButtonId gives -1 when nothing is checked, which matches neither id and
        // so falls through to the bean payment.
        int way = ((RadioGroup) findViewById(R.id.buy_ways)).getCheckedRadioButtonId();
        if (way == R.id.buy_way_wechat) {
            // WeChat and Alipay are sent the discounted coin amount, then the sid, then the
            // discount, while the bean call takes the discount, the needed coins and then the sid.
            presenter.performRechargeWechat(summary.getDiscoin(), sid, summary.getDiscount());
        } else if (way == R.id.buy_way_alipay) {
            presenter.performRechargeAlipay(summary.getDiscoin(), sid, summary.getDiscount());
        } else {
            presenter.performRechargeBean(summary.getDiscount(), summary.getNeedcoin(), sid);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the coupon list gives another result code, which leaves the earlier
        // choice untouched.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_COUPON && data != null) {
            // If the result carries no "data" extra, the coupon becomes null, and pay() goes back
            // to the checked way.
            coupon = (CouponBean) data.getSerializableExtra("data");
            if (coupon != null) {
                couponView.setText(getString(R.string.buy_coupon_chosen, coupon.getTitle()));
                // a film ticket pays for the whole title
                if (summary != null) {
                    ((TextView) findViewById(R.id.buy_price)).setText(getString(R.string.buy_price, summary.getNeedcoin(), "0"));
                }
            }
        }
    }

    @Override
    public void showInfo(BaseResponse<BuyAnchorSummary> info) {
        // The field is replaced even by a null summary, and a null summary leaves the views as
        // they were while pay() is disabled.
        summary = info.getData();
        if (summary == null) {
            return;
        }
        ((TextView) findViewById(R.id.buy_name)).setText(summary.getVideoName());
        ((TextView) findViewById(R.id.buy_price)).setText(getString(R.string.buy_price, summary.getNeedcoin(), summary.getDiscoin()));
        ((TextView) findViewById(R.id.buy_balance)).setText(getString(R.string.buy_balance, summary.getCoinbalance()));
        // Without an image path nothing is loaded, so the view keeps whatever the layout gives it.
        if (summary.getImg() != null) {
            Glide.with(this).load(SourceFactory.wrapPathToUri(summary.getImg())).placeholder(R.drawable.movie_ic_vertical)
                    .into((ImageView) findViewById(R.id.buy_img));
        }
    }

    @Override
    public void isShowVip(UserInfo response) {
        // Only an is_vip of "1" hides the VIP entry. A null response, or any other value, shows
        // it.
        boolean vip = response != null && "1".equals(response.getIs_vip());
        findViewById(R.id.buy_vip).setVisibility(vip ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCouponList(CouponBuyBean response) {
        // Once a coupon has been picked, its text is kept. Otherwise the count is shown, and a
        // missing response or list counts as 0.
        if (coupon == null) {
            int count = response == null || response.getList() == null ? 0 : response.getList().size();
            couponView.setText(getString(R.string.buy_coupons, count));
        }
    }

    @Override
    public void showRechargeSuccess() {
        toastShort(getString(R.string.pay_success));
        // RESULT_OK tells the opener that the title was paid for before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRechargeProcessing() {
        toastShort(getString(R.string.pay_processing));
    }

    @Override
    public void showPayCancelled() {
        toastShort(getString(R.string.pay_cancelled));
    }

    @Override
    public void showRechargeFailed(String statusCode, String statusMsg) {
        // The message is shown if there is one; otherwise the status code is shown in its place.
        toastShort(getString(R.string.pay_failed, statusMsg == null ? statusCode : statusMsg));
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
