package com.cyrolia.show.ui.presentation.ui.main.me.profile;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * Screen callback for the profile edit flow, adding only the image update result.
 */
public interface ProfileEditInterface extends BaseUiInterface {

    /**
     * 头像、背景图更新成功
     *
     * @param bgImg  背景图
     * @param head_img  头像
     */
    void showProfileUpdated(String bgImg,String head_img);


}
