/*
 * Shows this month's guild income, a percentage and the withdrawable amount, with buttons for the
 * history screen and for withdrawing. onResume asks IncomePresenter for the figures every time the
 * screen comes forward, and showGuildIncomeBean fills the three labels. nonNull is package-visible
 * and is also used by BigManIncomeActivity to print missing amounts as "0".
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.util.ActivityJumper;

/**
 * 公会收益: the president's share of the guild's income this month, what can be withdrawn, the
 * way to withdraw it and the months before.
 */
public class GuildIncomeActivity extends IncomeScreen {

    private TextView tvMonth, tvPercentage, tvRmb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_guild_income, R.string.wallet_guild_income);
        tvMonth = (TextView) findViewById(R.id.income_tv_month);
        tvPercentage = (TextView) findViewById(R.id.income_tv_percentage);
        tvRmb = (TextView) findViewById(R.id.income_tv_rmb);
        findViewById(R.id.income_btn_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.jumpToGuildIncomeHistory(GuildIncomeActivity.this);
            }
        });
        findViewById(R.id.income_btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new bean holding the "mobile" extra and setIsguild("1").
                // Unlike BigManIncomeActivity, no withdrawable amount is set.
                IncomeBean bean = new IncomeBean();
                bean.setMobile(getIntent().getStringExtra("mobile"));
                bean.setIsguild("1");
                ActivityJumper.jumpToWidthDrawalsPay(GuildIncomeActivity.this, bean);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in onCreate refreshes the figures after returning from the
        // withdrawal or history screen.
        presenter.guildIncome(userId());
    }

    @Override
    public void showGuildIncomeBean(GuildIncomeBean bean) {
        // A null answer leaves the labels as they were.
        if (bean == null) {
            return;
        }
        tvMonth.setText(getString(R.string.wallet_month_income, nonNull(bean.getMonthIncome())));
        tvPercentage.setText(getString(R.string.wallet_percentage, nonNull(bean.getPercentage())));
        tvRmb.setText(getString(R.string.wallet_withdrawable, nonNull(bean.getRmb())));
    }

    /**
     * Examples: null gives "0", "" gives "0", and "12.50" is returned unchanged. A string of
     * spaces is not empty, so it is returned as it is.
     */
    static String nonNull(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }
}
