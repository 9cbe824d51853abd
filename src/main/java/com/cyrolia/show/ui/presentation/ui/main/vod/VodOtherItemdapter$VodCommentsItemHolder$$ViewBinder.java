/*
 * Binds the thirteen views of a comment row: the like and dislike areas, the avatar, the hot and
 * VIP badges, the name, the two counters, the text, the time, the two vote icons and the report
 * label. Each view is looked up by id, cast to its field type and stored on the holder.
 * ButterKnife picks this binder through the holder's class name with the $$ViewBinder suffix.
 * unbind nulls exactly the thirteen fields that bind set.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodOtherItemdapter$VodCommentsItemHolder$$ViewBinder<T extends VodOtherItemdapter.VodCommentsItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
     * field name appears in the message. As a result, the layout view_vod_comments_item must
     * contain all thirteen ids with matching view classes.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_ok, "field 'll_ok'");
        target.ll_ok = finder.castView(view, R.id.ll_ok, "field 'll_ok'");
        view = finder.findRequiredView(source, R.id.ll_no, "field 'll_no'");
        target.ll_no = finder.castView(view, R.id.ll_no, "field 'll_no'");
        view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
        target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
        view = finder.findRequiredView(source, R.id.image_comments_hot, "field 'image_comments_hot'");
        target.image_comments_hot = finder.castView(view, R.id.image_comments_hot, "field 'image_comments_hot'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.tv_ok_num, "field 'tv_ok_num'");
        target.tv_ok_num = finder.castView(view, R.id.tv_ok_num, "field 'tv_ok_num'");
        view = finder.findRequiredView(source, R.id.tv_no_num, "field 'tv_no_num'");
        target.tv_no_num = finder.castView(view, R.id.tv_no_num, "field 'tv_no_num'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
        view = finder.findRequiredView(source, R.id.comment_time, "field 'comment_time'");
        target.comment_time = finder.castView(view, R.id.comment_time, "field 'comment_time'");
        view = finder.findRequiredView(source, R.id.image_ok, "field 'image_ok'");
        target.image_ok = finder.castView(view, R.id.image_ok, "field 'image_ok'");
        view = finder.findRequiredView(source, R.id.image_no, "field 'image_no'");
        target.image_no = finder.castView(view, R.id.image_no, "field 'image_no'");
        view = finder.findRequiredView(source, R.id.tv_Report, "field 'tv_Report'");
        target.tv_Report = finder.castView(view, R.id.tv_Report, "field 'tv_Report'");
        view = finder.findRequiredView(source, R.id.user_vip, "field 'user_vip'");
        target.user_vip = finder.castView(view, R.id.user_vip, "field 'user_vip'");
    }

    /**
     * Only the field references are dropped here; click listeners and Rx subscriptions added by
     * the adapter stay on the views.
     */
    @Override public void unbind(T target) {
        target.ll_ok = null;
        target.ll_no = null;
        target.user_photo = null;
        target.image_comments_hot = null;
        target.user_name = null;
        target.tv_ok_num = null;
        target.tv_no_num = null;
        target.tv_comment = null;
        target.comment_time = null;
        target.image_ok = null;
        target.image_no = null;
        target.tv_Report = null;
        target.user_vip = null;
    }
}
