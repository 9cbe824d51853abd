/*
 * View contract for ranking screens that adds callbacks to the base UI interface for a plain
 * ranking list, a wrapped ranking list, a refreshed wrapped list and guild rankings.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RankingInterface extends BaseUiInterface {

    void showData(List<Rankingbean> list);

    void showData(RankingListbean<Rankingbean> bean);

    void showRefreshData(RankingListbean<Rankingbean> bean);

    void guildRanking(List<GuildRankingBean> list);

}
