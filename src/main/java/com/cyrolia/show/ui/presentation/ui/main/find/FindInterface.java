/*
 * View callbacks that FindPresenter uses to deliver a first page or an appended page of users,
 * live users, a like result, and a plain completion signal.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface FindInterface extends BaseUiInterface {
    void getMatchingUser(List<MatchingUserInfo> userInfoList);

    void getFindLiveUser(List<MatchingUserInfo> userInfoList);

    void userSendBack();

    void addLikeUser(MatchingMySoundInfo friendHistory);

    void appendMatchingUser(List<MatchingUserInfo> matchingInfoList);
}
