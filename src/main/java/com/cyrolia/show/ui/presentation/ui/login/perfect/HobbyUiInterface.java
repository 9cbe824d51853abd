/*
 * Main-thread callbacks for the hobby presenter: showInfo receives the category list and
 * getHobbyContents receives one category's contents.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface HobbyUiInterface extends BaseUiInterface {
    void showInfo(List<HobbyInfo> info);
    void getHobbyContents(List<HobbyInfoContents> info);
}
