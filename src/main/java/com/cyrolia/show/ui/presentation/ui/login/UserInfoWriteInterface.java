/*
 * Two callbacks on top of BaseUiInterface: one receives a single String, the other a List of
 * HobbyInfo entries.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface UserInfoWriteInterface extends BaseUiInterface {
    void getUpLoadEditProfileCallBack(String mLoginInfo);

    void getHobbyListDataCallBack(List<HobbyInfo> mHobbyInfoList);
}
