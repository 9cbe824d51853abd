/*
 * Base for the wallet income screens. init sets the layout, title and back control, then creates
 * an IncomePresenter with this screen as its Income view. Every Income callback has an empty body
 * here, so each subclass overrides only the answers it shows and any other answer is dropped.
 * userId reads the logged-in user's id on each call, and onDestroy unsubscribes the presenter's
 * tasks when one was created.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.Income;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.IncomePresenter;

import java.util.List;

/**
 * The income screens of the wallet: each asks IncomePresenter for its part and takes only the
 * answers it shows.
 */
abstract class IncomeScreen extends BaseActivity implements Income {

    /**
     * Null until init runs; subclasses must call init in onCreate before making any request.
     */
    protected IncomePresenter presenter;

    /**
     * Sets the screen's content with its title bar, and the presenter.
     */
    protected void init(int layoutId, int titleId) {
        // The layout must contain tv_title and tv_back, because both are looked up and used right
        // away.
        setContentView(layoutId);
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new IncomePresenter(this);
    }

    /**
     * Read from the saved login on every call rather than cached in a field.
     */
    protected String userId() {
        return LocalDataManager.getInstance().getLoginInfo().getUserId();
    }

    @Override
    public void showIncome(IncomeBean incomeBean) {
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
    }

    @Override
    public void getHtmlUrl(HtmlUrlbean htmlUrlbean) {
    }

    @Override
    public void showGuildIncomeBean(GuildIncomeBean bean) {
    }

    @Override
    public void showGuildIncomeHistory(List<GuildIncomeHistory> bean) {
    }

    @Override
    public void showGetWithdrawInfo(String bean) {
    }

    @Override
    public void userBindingBankcardInfo(BankcardInfo bankcardInfo) {
    }

    @Override
    public void uploadBankcardInfo(BankcardInfo bankcardInfo) {
    }

    @Override
    public void serverIncome(ServerIncome serverIncome) {
    }

    @Override
    public void getSeverListIncome(List<ServiceOrderIncome> serverIncomeList) {
    }

    @Override
    protected void onDestroy() {
        // The check covers a screen where init never ran and the presenter is still null.
        if (presenter != null) {
            presenter.unsubscribeTasks();
        }
        super.onDestroy();
    }
}
