/*
 * Collects a bank name and card number, checks them, and uploads them through IncomePresenter
 * behind a loading dialog. On success, uploadBankcardInfo opens the bound-card screen with the
 * "data" IncomeBean this screen received, then closes. The "type" extra only selects the title.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.util.ActivityJumper;

/**
 * 绑定银行卡: binds (type "1") or replaces (type "2") the bank card withdrawals go to.
 */
public class BindUnionPayActivity extends IncomeScreen {

    private EditText edtBank, edtCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any type other than "2", including a missing extra, gives the bind title.
        init(R.layout.activity_bind_union_pay,
                "2".equals(getIntent().getStringExtra("type")) ? R.string.wallet_change_card : R.string.wallet_bind_card);
        edtBank = (EditText) findViewById(R.id.bind_edt_bank);
        edtCard = (EditText) findViewById(R.id.bind_edt_card);
        findViewById(R.id.bind_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bank = edtBank.getText().toString().trim();
                // Spaces are removed so grouped input counts as one number: "6222 0000 1111"
                // becomes "622200001111", 12 characters, which passes. The bank name is only
                // trimmed at its ends.
                String card = edtCard.getText().toString().replace(" ", "");
                // An empty bank name or a card shorter than 12 characters shows the fill prompt,
                // and nothing is sent.
                if (TextUtils.isEmpty(bank) || card.length() < 12) {
                    toastShort(getString(R.string.wallet_card_fill));
                    return;
                }
                // Dismissed in uploadBankcardInfo once the upload answers.
                showLoadingDialog();
                presenter.uploadBankcardInfo(userId(), "", bank, card);
            }
        });
    }

    /**
     * The card is bound: its details are shown.
     */
    @Override
    public void uploadBankcardInfo(BankcardInfo bankcardInfo) {
        dismissLoadingDialog();
        // The bound-card screen loads the card details itself in its onCreate; it gets the same
        // IncomeBean this screen was given.
        ActivityJumper.jumpToBindUnionInformation(this, (IncomeBean) getIntent().getSerializableExtra("data"));
        finish();
    }
}
