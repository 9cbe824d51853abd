/*
 * Callbacks a SoundMatchingPresenter uses to deliver results to its view: matching user lists for
 * first and later pages, an uploaded tape URL and the user's own sound info.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.soundmatching;

import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface SoundMatchingInterface extends BaseUiInterface {

    void showData(List<MatchingUserInfo> data);

    void showMore(List<MatchingUserInfo> data);

    void uploadTape(String tapeUrl);

    void getMySoundInfo(MatchingMySoundInfo soundInfo);

}
