/*
 * Wraps an album list of PhotoListBean entries, returned as the stored reference rather than a
 * copy.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

import com.cyrolia.show.ui.data.bean.PhotoListBean;

import java.util.List;

public class OtherUserBean {
    private List<PhotoListBean> album;

    public List<PhotoListBean> getAlbum() {
        return album;
    }
}
