/*
 * Callbacks that CommunityPresenter invokes on the main thread, one for each request's result.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface IResult extends BaseUiInterface {
    void showData(List<AnchorSummary> data);

    void showCommunityDetail(DetailBean data);

    void showCommunityComment(List<CommentEntity> data);

    /**
     * Receives 0 when the like request succeeded and 1 when it failed.
     */
    void zanSuccess(int code);

    void publishComment(Anonymous data);

    void commentIsAnonymous(String data);

    void delCommment(CommentEntity entity);

    void delPost();
}
