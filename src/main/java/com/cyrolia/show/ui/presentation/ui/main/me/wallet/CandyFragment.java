/*
 * Wallet income page that shows the user's candy-ticket total and withdrawable amount and links to
 * withdrawal, guild income, service income and the withdrawal rules page. The IncomePresenter is
 * created in onActivityCreated and asked for fresh income on every onResume and on
 * pull-to-refresh. Its answer arrives in showIncome, which stores the bean and shows or hides the
 * guild and service sections. Pressing withdraw asks the presenter for the authentication state,
 * and getstate turns that into a dialog, a toast, the phone binding screen or the withdrawal
 * screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.Income;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.IncomePresenter;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.AttestationDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.AuthenticationDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 收入
 */

public class CandyFragment extends BaseFragment implements Income {
    /**
     * Keys read from the arguments bundle in initViews: the UserInfo, the avatar and the mobile.
     */
    private static final String KEY_BEAN = "info";
    private static final String KEY_AVATER = "avater";

    private static final String KEY_MOBILE = "mobile";

    private PtrFrameLayout ptrFrameLayout;
    private UserInfo info;
    private TextView tvTotalIncome, tvWithdrawLimit, tvCurrencyLabel, tvtixian;
    private Button btnGuildIncome, btnWithdraw, btnBigman;
    private LinearLayout llContent;
    private IncomeBean mIncomeBean;
    private IncomePresenter mIncome;
    /**
     * Withdrawable amount as text; it starts as "0", and showIncome falls back to "0" when the
     * bean's rmb is empty.
     */
    private String rmb = "0";
    private String avater;
    /**
     * Status code parsed most recently in getstate.
     */
    private int mState;
    private RelativeLayout rlGuildIncome, rlBigMan;
    private String html;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_income;
    }

    @Override
    protected void initViews(View view) {
        ptrFrameLayout = $(view, R.id.list_ptr);
        llContent = $(view, R.id.ll_content);
        rlBigMan = $(view, R.id.rl_bigman_income);
        btnBigman = $(view, R.id.btn_bigman_income);

        tvTotalIncome = $(view, R.id.income_tv_total_income);
        tvWithdrawLimit = $(view, R.id.income_tv_withdraw_limit);
        btnGuildIncome = $(view, R.id.btn_guild_income);
        btnWithdraw = $(view, R.id.income_btn_withdrawal);
        tvtixian = $(view, R.id.tv_tixian_zixun);
        tvCurrencyLabel = $(view, R.id.income_tv_total_label);
        rlGuildIncome = $(view, R.id.rl_guild_income);
        // getArguments is dereferenced directly, so the fragment must be created with a bundle,
        // and info is used later by withdraw, phone binding and the authentication dialog.
        Bundle bundle = getArguments();
        avater = bundle.getString(KEY_AVATER);
        info = (UserInfo) bundle.getParcelable(KEY_BEAN);
        mobile = bundle.getString(KEY_MOBILE);

        tvCurrencyLabel.setText("我的糖票");

        // throttleFirst lets the first click through and drops further clicks for 50 ms, so a
        // double tap sends one request. The withdraw click only requests authentication info; the
        // actual routing happens in getstate.
        RxView.clicks(btnWithdraw).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me_widhdrawals_button");
                mIncome.getUserAuthenticationInfo(info.getId());
            }
        });

        RxView.clicks(btnGuildIncome).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me_guild_income_button");
                // The guild income screen receives only the mobile.
                ActivityJumper.jumpToGuildIncome(getActivity(), mobile);

            }
        });

        RxView.clicks(tvtixian).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me_widhdrawals_rule");
                startActivity(SimpleWebViewActivity.createIntent(getActivity(), SourceFactory.wrapPath("About/wxRule")));
            }
        });

        RxView.clicks(btnBigman).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "wallet_service_income");
                // A new IncomeBean carries just the mobile and the avatar to the service income
                // screen, whereas withdrawal reuses the loaded bean.
                IncomeBean bean = new IncomeBean();
                bean.setMobile(mobile);
                bean.setAvater(avater);
                ActivityJumper.jumpToBigManIncome(getActivity(), bean);
            }
        });

        BasePtr.setRefreshOnlyStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // mIncome can still be null if a pull comes before onActivityCreated. The header
                // is closed after 200 ms whatever the request does, because showIncome never ends
                // the refresh.
                if (mIncome != null) {
                    mIncome.getIncomeBean();
                }
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull permission is judged from llContent instead of the content view passed in.
                return super.checkCanDoRefresh(frame, llContent, header);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before onResume in the fragment lifecycle, so mIncome is set
        // here, and the income is reloaded each time the page comes back to the front.
        mIncome.getIncomeBean();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIncome = new IncomePresenter(this);
    }

    @Override
    public void showIncome(IncomeBean bean) {
        mIncomeBean = bean;
        // A null or empty rmb is shown as "0".
        rmb = TextUtils.isEmpty(mIncomeBean.getRmb()) ? "0" : mIncomeBean.getRmb();
        tvTotalIncome.setText(String.valueOf(mIncomeBean.getEarnbean()));
        tvWithdrawLimit.setText(rmb);

        // Each section appears only when its flag is "1": is_president for guild income and
        // is_Aman for service income. Any other value, including null, hides the section.
        if ("1".equals(bean.getIs_president())) {
            rlGuildIncome.setVisibility(View.VISIBLE);
        } else {
            rlGuildIncome.setVisibility(View.GONE);
        }

        if ("1".equals(bean.getIs_Aman())) {
            rlBigMan.setVisibility(View.VISIBLE);
        } else {
            rlBigMan.setVisibility(View.GONE);
        }

    }

    @Override
    public void showGuildIncomeBean(GuildIncomeBean income) {

    }

    @Override
    public void showGuildIncomeHistory(List<GuildIncomeHistory> incomeLists) {

    }

    @Override
    public void showGetWithdrawInfo(String rate) {

    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo data) {

    }

    @Override
    public void uploadBankcardInfo(BankcardInfo bin) {

    }

    @Override
    public void serverIncome(ServerIncome data) {

    }

    @Override
    public void getSeverListIncome(List<ServiceOrderIncome> datas) {

    }

    @Override
    public void getstate(Authenticationlnfo state) {
        // A null or non-numeric status makes parseInt throw NumberFormatException. A ban flag of
        // "1" blocks withdrawal whatever the status is.
        mState = Integer.parseInt(state.getStatus());
        //status;    //0、申请中； 1、申请通过；  2、 申请没通过；3、未申请；4、用户未绑定手机号
        if ("1".equals(state.getIsDisable())) {  //是否封禁直播,0未封禁,1封禁
            toastShort("直播被封禁，暂不能进行提现！");
        } else {
            switch (mState) {
                case 0: //申请中
                    showFinishConfirmDialog();
                    break;
                case 1: //申请通过；
                    // Needs showIncome to have stored mIncomeBean; until then the income is
                    // requested again. The bean is filled
                    // in with the mobile and the avatar and marked as the user's own withdrawal,
                    // neither the guild's nor the services', before it is passed on.
                    if (mIncomeBean == null) {
                        mIncome.getIncomeBean();
                        break;
                    }
                    mIncomeBean.setMobile(mobile);
                    mIncomeBean.setAvater(avater);
                    mIncomeBean.setIsguild("0");
                    mIncomeBean.setIs_Aman("0");
                    ActivityJumper.jumpToWidthDrawalsPay(getActivity(), mIncomeBean);
                    break;
                case 2: //没通过
                    showAuthenticationDialog();
                    break;
                case 3://没申请
                    showAuthenticationDialog();
                    break;
                case 4://跳转绑定手机号界面
                    // Status 4 opens phone binding with the user's id and mode "4".
                    getActivity().startActivity(
                            PhoneBindingActivity.createIntent(
                                    getActivity(), info.getId(), "4"));
                    break;
                // Any status outside 0 to 4 only shows a try-again-later toast.
                default:
                    toastShort("系统升级中，请稍后再试！");
                    break;
            }
        }
    }

    @Override
    public void getHtmlUrl(HtmlUrlbean htmlurl) {
        html = htmlurl.getRule_url();
    }

    /**
     * Shown for status 0 to say authentication is still in process; confirming only dismisses the
     * dialog.
     */
    public void showFinishConfirmDialog() {
        AttestationDialog dialog = new AttestationDialog(getActivity());
        dialog.setContent(R.string.attestation_process);
        dialog.setMessageDialogListener(new AttestationDialog.MessageDialogListener() {
            @Override
            public void onCommitClick(AttestationDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Used for both status 2 and status 3; the dialog receives the user info and mode 0.
     */
    public void showAuthenticationDialog() {
        AuthenticationDialog dialog = new AuthenticationDialog(getActivity(), info, 0);
        dialog.show();
    }
}
