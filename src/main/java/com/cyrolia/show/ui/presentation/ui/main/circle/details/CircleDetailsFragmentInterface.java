/*
 * Callbacks the circle detail fragment implements for CircleDetailsFragmentPresenter: first and
 * later pages of posts, like and anonymity replies, published comments, upload credentials and
 * uploaded image paths with their type tag.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.details;

import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface CircleDetailsFragmentInterface extends BaseUiInterface {
    void showData(CircleInfoBean data);
    void showMore(CircleInfoBean data);
    void showDianzan(String data);

    void showProfileUpdated();
    void getUploadInfo(String UploadAuth,String UploadAddress,String VideoId);
    void showUploadPath(String result, int type);
    void commentIsAnonymous(String data);
    void publishComment(Anonymous bean);
}
