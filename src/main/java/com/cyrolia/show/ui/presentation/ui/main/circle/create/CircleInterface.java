/*
 * Callbacks a circle-creation screen implements so CirclePresenter can deliver circle lists, core
 * list data, a profile-update signal and an uploaded file's address and key.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.create;

import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleInterface extends BaseUiInterface {
    void showCircleList(List<PullCircleListBean> data);
    void showCoreList(PullCoreListBean data);
    void showProfileUpdated();
    void uploadCircle(String uploadAddress,String FileKey);
}
