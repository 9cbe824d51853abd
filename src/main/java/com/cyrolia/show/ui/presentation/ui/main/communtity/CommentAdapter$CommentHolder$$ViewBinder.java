/*
 * Binds each view field of a CommentHolder to its view in the row layout, and clears those fields
 * again. bind looks up each id through the Finder, whose findRequiredView throws if the view is
 * absent. It then casts the view to the field's type and stores it on the target. unbind sets the
 * same ten fields back to null. The ids and field names here must stay in step with the @Bind
 * annotations on CommentHolder, because ButterKnife.bind in the holder's constructor relies on
 * this class.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class CommentAdapter$CommentHolder$$ViewBinder<T extends CommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comment_iv_photo, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.comment_iv_photo, "field 'simpleDraweeView'");

        view = finder.findRequiredView(source, R.id.comment_vip_iamge, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.comment_vip_iamge, "field 'ivVip'");

        view = finder.findRequiredView(source, R.id.comment_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.comment_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.comment_tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.comment_tv_time, "field 'tvTime'");

        view = finder.findRequiredView(source, R.id.comment_btn_showDialog, "field 'btnShowDialog'");
        target.btnShowDialog = finder.castView(view, R.id.comment_btn_showDialog, "field 'btnShowDialog'");

        view = finder.findRequiredView(source, R.id.comment_tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.comment_tv_content, "field 'tvContent'");

        view = finder.findRequiredView(source, R.id.comment_ll_reply, "field 'llreply'");
        target.llreply = finder.castView(view, R.id.comment_ll_reply, "field 'llreply'");

        view = finder.findRequiredView(source, R.id.comment_iv_reply, "field 'sdvReply'");
        target.sdvReply = finder.castView(view, R.id.comment_iv_reply, "field 'sdvReply'");
        // The last two bindings follow the same find-then-cast pattern; a new field needs a pair
        // of lines here and a matching null in unbind.
        view =finder.findRequiredView(source,R.id.rl_allReply,"field 'rlReply'");
        target.rlReply =finder.castView(view,R.id.rl_allReply,"field 'rlReply'");
        view =finder.findRequiredView(source,R.id.ll_allreplies_bj,"field 'll_allreplies_bj'");
        target.ll_allreplies_bj =finder.castView(view,R.id.ll_allreplies_bj,"field 'll_allreplies_bj'");
    }

    /**
     * Each field assigned in bind is nulled here, so the holder drops its view references after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.simpleDraweeView = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvTime = null;
        target.btnShowDialog = null;
        target.tvContent = null;
        target.llreply = null;
        target.sdvReply = null;
        target.rlReply=null;
        target.ll_allreplies_bj=null;
    }
}
