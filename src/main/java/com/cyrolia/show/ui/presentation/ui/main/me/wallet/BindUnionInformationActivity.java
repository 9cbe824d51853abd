/*
 * Shows the bank card bound for withdrawals and offers replacing it or withdrawing to it. onCreate
 * asks IncomePresenter for the card info, and userBindingBankcardInfo writes either the bank with
 * the processed card number or a prompt to bind. Both buttons pass on the IncomeBean received in
 * "data" and then close this screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.util.ActivityJumper;

/**
 * The bound bank card, with the way to replace it or to withdraw to it.
 */
public class BindUnionInformationActivity extends IncomeScreen {

    private TextView tvCard;
    /**
     * From the "data" extra; it may be null and is forwarded unchanged.
     */
    private IncomeBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_bind_union_information, R.string.wallet_my_card);
        bean = (IncomeBean) getIntent().getSerializableExtra("data");
        tvCard = (TextView) findViewById(R.id.bind_tv_card);
        findViewById(R.id.bind_btn_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" makes BindUnionPayActivity use the change-card title. That screen opens a
                // fresh copy of this one after saving, so finishing here keeps a second copy off
                // the back stack.
                ActivityJumper.jumpToBindUnionPay(BindUnionInformationActivity.this, bean, "2");
                finish();
            }
        });
        findViewById(R.id.bind_btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToWidthDrawalsPay(BindUnionInformationActivity.this, bean);
                finish();
            }
        });
        presenter.userBindingBankcardInfo(userId());
    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo info) {
        // A null answer and a missing card number both show the bind prompt instead of card
        // details.
        if (info == null || info.getBank_card() == null) {
            tvCard.setText(R.string.wallet_bind_card);
        } else {
            tvCard.setText(getString(R.string.wallet_card, info.getBank_id(), WidthdrawalWayActivity.tail(info.getBank_card())));
        }
    }
}
