/*
 * Declares one callback, showUserInfo, that passes an AnchorInfo to the implementing UI.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface IUserInfoDialog extends BaseUiInterface {
    void showUserInfo(AnchorInfo info);
}
