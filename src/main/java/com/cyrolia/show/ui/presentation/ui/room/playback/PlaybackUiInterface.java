/*
 * Declares the two calls a playback screen's UI must provide beyond the base UI contract: one
 * takes a ticket string and one takes a list of audience entries.
 */
package com.cyrolia.show.ui.presentation.ui.room.playback;

import com.cyrolia.show.ui.data.bean.websocket.AudienceInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PlaybackUiInterface extends BaseUiInterface {

    void initPTicket(String pTicket);
    void initAudience(List<AudienceInfo> audienceList);
}
