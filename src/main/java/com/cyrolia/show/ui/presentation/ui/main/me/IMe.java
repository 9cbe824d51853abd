/*
 * Callbacks the "me" screen's view gets for followed anchors, guild quit approval status, user
 * info, download info and playback data, on top of the shared BaseUiInterface contract.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface IMe extends BaseUiInterface {

    void showAttentionAnchorList(List<HotAnchorSummary> data);

    void showGuildApproveStatus(QuitGuildEntity data);

    void getTopUserInfoCallBack(UserInfo data);

    void showInfo(UserInfo info);

    void showDownloadInfo(BaseResponse<VodAnchorBean> data);

    void showplayback(PlayBackBean data);
}
