/*
 * Callback contract for the user photo album screen: three methods, each handing a list of
 * PhotoListBean to the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter;

import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 用户相册页面接口调用
 */

public interface UserPhotoInterface extends BaseUiInterface {

    void showPhotoListInfo(List<PhotoListBean> photoListBeanList);

    void pushPhotoListCallBack(List<PhotoListBean> photoListBeanList);

    void deletePhotoListInfo(List<PhotoListBean> photoListBeanList);
}
