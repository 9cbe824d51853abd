package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.MemberListBean;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 行会页面的接口
 */

public interface CircleGuildInterface extends BaseUiInterface {
    /**
     * 行会排行榜
     */
    void guildRankingList(List<GuildListEntity> listEntity);

    /**
     * 行会排行榜的三个用户
     */
    void showThreeRanking(RankingListBean rankingList);

    //行会信息（每个用户是否加入了行会)
    void showGuildInformation(GuildInfoBean infoBean);

    /**
     * 行会成员列表
     */
    void guildMemberList(MemberListBean listBean);

    /**
     * 行会主播
     */

    void hotAnchor(List<HotAnchorSummary> data);

    //行会轮播图
    void showBanner(List<LiveBanner> bannerInfo);

    //行会申请状态和信息
    void getUserAuthenticationInfo(Authenticationlnfo info);

    /**
     * 是否退出行会(判断用户是否是主播)
     */
    void showQuitGuild(QuitGuildEntity info, String id);

    /**
     * 是否退出行会(不是主播)
     */
    void userQuitGuild(String info);

}
