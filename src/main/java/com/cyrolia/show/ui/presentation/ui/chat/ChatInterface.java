/*
 * Callbacks that ChatPresenter uses to deliver a fan list or a visitor-status result to its
 * screen.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import com.cyrolia.show.ui.data.bean.VisitUserStatus;
import com.cyrolia.show.ui.data.bean.chat.FanInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ChatInterface extends BaseUiInterface {
    void showData(List<FanInfo> list);

    void showVisitUserStatus(VisitUserStatus visitUserStatus);
}
