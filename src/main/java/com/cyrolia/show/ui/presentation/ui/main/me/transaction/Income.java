/*
 * UI callbacks for the income screens, filled by IncomePresenter. Each method receives the
 * unwrapped data of one response, from income totals and authentication state to bank card details
 * and paged income lists.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface Income extends BaseUiInterface {
    void showIncome(IncomeBean incomeBean);
    /**
     * Two presenter requests report here, getAuthentication and getUserAuthenticationInfo, so the
     * view cannot tell which one answered.
     */
    void getstate(Authenticationlnfo authenticationlnfo);
    void getHtmlUrl(HtmlUrlbean htmlUrlbean);

    void showGuildIncomeBean(GuildIncomeBean bean);

    void showGuildIncomeHistory(List<GuildIncomeHistory> bean);

    /**
     * The withdraw info arrives as a plain String, not a bean.
     */
    void showGetWithdrawInfo(String bean);

    void userBindingBankcardInfo(BankcardInfo bankcardInfo);

    void uploadBankcardInfo(BankcardInfo bankcardInfo);

    void serverIncome(ServerIncome serverIncome);

    void getSeverListIncome(List<ServiceOrderIncome> serverIncomeList);
}
