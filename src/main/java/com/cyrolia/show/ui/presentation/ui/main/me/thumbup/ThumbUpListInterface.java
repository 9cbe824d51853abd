/*
 * UI callbacks for the thumb-up list: the presenter sends the first page to getThumbUpList and
 * each later page to getMoreThumbUpList.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.thumbup;

import com.cyrolia.show.ui.data.bean.ThumbUpListBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface ThumbUpListInterface extends BaseUiInterface {
    void getThumbUpList(List<ThumbUpListBean> data);
    void getMoreThumbUpList(List<ThumbUpListBean> data);
}
