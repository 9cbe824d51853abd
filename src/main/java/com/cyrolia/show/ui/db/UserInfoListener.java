/*
 * Adds a callback for a loaded user profile to BaseUiInterface.
 */
package com.cyrolia.show.ui.db;

import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface UserInfoListener extends BaseUiInterface {

    void OnSuccess(UserInfo userInfo);

}
