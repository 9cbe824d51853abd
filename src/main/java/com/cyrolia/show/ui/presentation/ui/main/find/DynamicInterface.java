/*
 * Callbacks the presenter uses to hand results back to DynamicFragment: the user's anonymity
 * setting, the ids of a published comment, each uploaded photo path with its index, video upload
 * credentials, and the end of a post.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface DynamicInterface extends BaseUiInterface {

    void commentIsAnonymous(String anonymous);

    void publishComment(Anonymous message);

    void showUploadPath(String path, int position);

    void getUploadInfo(String uploadAuth, String uploadAddress, String vid);

    void showProfileUpdated();
}
