/*
 * Holds a list of circle posts under the key postslist; getPostslist returns null when nothing
 * filled the field.
 */
package com.cyrolia.show.ui.data;

import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import java.util.List;

public class CircleInfoBean {
    private List<PullAllCircleListBean> postslist;

    public List<PullAllCircleListBean> getPostslist() {
        return postslist;
    }

}
