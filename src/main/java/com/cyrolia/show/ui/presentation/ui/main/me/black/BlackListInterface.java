/*
 * Callbacks BlackListPresenter uses to hand the UI a fetched blacklist or confirm a removal.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.black;

import com.cyrolia.show.ui.data.bean.BlackBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface BlackListInterface extends BaseUiInterface {

    void showBlackList(BlackBean blackBean);

    void removeBlacklist();

}
