/*
 * Callbacks the guild screen implements so GuildCreatePresenter can hand it results: a string,
 * guild invitation info, and guild information through two separate methods.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface GuildCreateInterface extends BaseUiInterface {
    void showData(String data);
    void guildInvitation(GuildInfoBean body);
    void showGuildInformation(GuildInformation data);
    void getGuildInformation(GuildInformation data);
}
