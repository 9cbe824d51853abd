/*
 * Declares callbacks for an implementer of BaseUiInterface, each taking one result object such as
 * user data with photos, news, a server list, comment state or voice status. The paired get and
 * getMore methods take the same bean type, so the implementer tells a first load from a further
 * page only by which method is called.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface OtherUserInterface extends BaseUiInterface {

    void getServerInfoList(List<ServerInfo> serverInfoList);

    void getUserDataAndPhotoCallBack(OtherUserBean userDataAndPhotoList);

    void getMorePhotoDataCallBack(OtherUserBean userDataAndPhotoList);

    void thumbUpLikeYouCallBack(String type);

    void getLatestNewsDataCallBack(LatestNewsBean latestNewsBean);

    void getMoreLatestNewsDataCallBack(LatestNewsBean latestNewsBean);

    /**
     * Receives the binding result together with the mobile number string.
     */
    void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String mobile);

    void commentIsAnonymous(String isAnonymous);

    void sureUserVoiceCall(UserInfo userInfo);

    void publishComment(Anonymous anonymous);

    void deleteDynamicCallBack(Object object);

    /**
     * Receives the voice status together with the user it concerns.
     */
    void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo);
}
