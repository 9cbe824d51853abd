/*
 * UI callback that receives a video play-auth string together with its VideoBean.
 */
package com.cyrolia.show.ui.download;

import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface ALDownLoadInterface extends BaseUiInterface {
    void getVideoPlayAuth(String body, VideoBean info);
}
