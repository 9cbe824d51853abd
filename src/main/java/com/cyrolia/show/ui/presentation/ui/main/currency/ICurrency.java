/*
 * Declares the view callbacks that each receive a PageBean of CurrencyRankItem: one plain delivery
 * and one refresh delivery.
 */
package com.cyrolia.show.ui.presentation.ui.main.currency;

import com.cyrolia.show.ui.data.bean.CurrencyRankItem;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface ICurrency extends BaseUiInterface {

    void showData(PageBean<CurrencyRankItem> pageBean);
    void showRefreshData(PageBean<CurrencyRankItem> pageBean);

}
