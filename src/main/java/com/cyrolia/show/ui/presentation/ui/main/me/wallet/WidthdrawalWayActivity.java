/*
 * Withdraws the user's income to a bank card. The screen takes an IncomeBean from the intent and
 * asks for the user's bound card on each resume. It shows the amount and code form only once a
 * card with a number has arrived. The code request and the withdrawal are separate RxJava calls
 * that run on the io scheduler and report on the main thread. Both are held in one
 * CompositeSubscription, which onDestroy clears so that no answer reaches a finished screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.domain.WithDrawManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.withdraw.IwithDrawNum;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MD5;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提现: withdraws to the bound bank card (binding one first when there is none), with a code sent
 * to the user's phone. The income handed in tells whose share it is: the user's own, the guild
 * president's or the services'.
 */
public class WidthdrawalWayActivity extends IncomeScreen implements IwithDrawNum {

    /**
     * Sent as the withdrawal-type argument of every submit from this screen.
     */
    private static final String WITHDRAW_TYPE_BANK = "1";

    /**
     * One manager serves both the code request and the withdrawal.
     */
    private final WithDrawManager withDrawManager = new WithDrawManager();
    /**
     * Collects every request started here so that onDestroy can cancel them all together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The income handed in. It is never null after onCreate: a missing extra becomes an empty
     * bean, whose null flags make submit send "0" for both the guild and the services flag.
     */
    private IncomeBean bean;
    /**
     * Null means there is no usable card, either because none came back or because it had an empty
     * number. While it is null the form stays hidden and submit refuses to run.
     */
    private BankcardInfo card;
    private TextView tvCard;
    private View llForm;
    private EditText edtAmount, edtCaptcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_withdrawal_way, R.string.wallet_withdraw);
        // An empty bean stands in for a missing "data" extra so that later getters never run on
        // null.
        bean = (IncomeBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            bean = new IncomeBean();
        }
        TextView tvLimit = (TextView) findViewById(R.id.withdraw_tv_limit);
        // The withdrawable label is filled only when an amount came in; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(bean.getRmb())) {
            tvLimit.setText(getString(R.string.wallet_withdrawable, bean.getRmb()));
        }
        tvCard = (TextView) findViewById(R.id.withdraw_tv_card);
        llForm = findViewById(R.id.withdraw_ll_form);
        edtAmount = (EditText) findViewById(R.id.withdraw_edt_amount);
        edtCaptcha = (EditText) findViewById(R.id.withdraw_edt_captcha);
        // With no card the tap goes to binding one, and with a card it goes to that card's
        // details. In both cases this screen finishes, so the user reaches it again through a new
        // start.
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (card == null) {
                    ActivityJumper.jumpToBindUnionPay(WidthdrawalWayActivity.this, bean, "1");
                } else {
                    ActivityJumper.jumpToBindUnionInformation(WidthdrawalWayActivity.this, bean);
                }
                finish();
            }
        });
        findViewById(R.id.withdraw_tv_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.withdraw_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first call comes right after onCreate. Each return to the screen asks again, so the
        // label and the form follow the current card.
        presenter.userBindingBankcardInfo(userId());
    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo info) {
        // A response without a card number counts as no card. This guarantees that tail and submit
        // only ever see a non-empty number.
        card = info == null || TextUtils.isEmpty(info.getBank_card()) ? null : info;
        if (card == null) {
            tvCard.setText(R.string.wallet_bind_card);
            llForm.setVisibility(View.GONE);
        } else {
            // Shows the bank's id with the last four digits of the card number.
            tvCard.setText(getString(R.string.wallet_card, card.getBank_id(), tail(card.getBank_card())));
            llForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps at most the last four characters: "6222020012345678" gives "5678", and "123" stays
     * "123". The number must not be null; the card check in userBindingBankcardInfo ensures this.
     */
    static String tail(String number) {
        return number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    private void sendCode() {
        // The code goes to the user's phone; success only shows a toast, and the code itself is
        // typed into edtCaptcha.
        subscriptions.add(withDrawManager.sendcode(userId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        toastShort(getString(R.string.ident_code_sent));
                    }
                }));
    }

    private void submit() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is refused
        // below.
        String amount = edtAmount.getText().toString().trim();
        String captcha = edtCaptcha.getText().toString().trim();
        // Refuses the withdrawal until there is a card, an amount and a code, and shows a single
        // hint for all three cases.
        if (card == null || TextUtils.isEmpty(amount) || TextUtils.isEmpty(captcha)) {
            toastShort(getString(R.string.wallet_withdraw_fill));
            return;
        }
        String uid = userId();
        // The dialog shown here is dismissed in commitSuccess.
        showLoadingDialog();
        // Arguments in order: card number, amount, code, user id, guild flag, signature, type,
        // services flag. Each flag is "1" only when the bean holds exactly "1", and "0" otherwise
        // (null included). The signature is the MD5 of the user id followed by the amount as text,
        // so user "100" withdrawing "50" signs "10050".
        subscriptions.add(withDrawManager.withDraw(card.getBank_card(), amount, captcha, uid,
                "1".equals(bean.getIsguild()) ? "1" : "0", MD5.md5(uid + amount), WITHDRAW_TYPE_BANK,
                "1".equals(bean.getIs_Aman()) ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        commitSuccess(response);
                    }
                }));
    }

    /**
     * The withdrawal was taken: it shows in the withdrawal history until it is paid.
     */
    @Override
    public void commitSuccess(BaseResponse<Object> baseResponse) {
        // Closes the dialog opened by submit, then sends the user to the withdrawal history and
        // closes this screen.
        dismissLoadingDialog();
        toastShort(getString(R.string.wallet_withdraw_done));
        ActivityJumper.jumpToCashHistory(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so that no pending answer touches views of a finished
        // activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
