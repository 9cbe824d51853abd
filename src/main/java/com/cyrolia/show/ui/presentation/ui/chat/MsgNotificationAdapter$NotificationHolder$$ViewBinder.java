/*
 * Connects each widget field of a notification row holder to its view in the row, and clears those
 * fields again. bind looks up each id through the Finder and casts the view to the field's type,
 * giving the quoted field name when a view is missing. unbind sets the same eleven fields back to
 * null so the holder stops referencing the row's views.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class MsgNotificationAdapter$NotificationHolder$$ViewBinder<T extends MsgNotificationAdapter.NotificationHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when source has no view with that id, so
   * every one of these ids must exist in the row layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_notification, "field 'll_notification'");
    target.ll_notification = finder.castView(view, R.id.ll_notification, "field 'll_notification'");
    view = finder.findRequiredView(source, R.id.ll_notification_2, "field 'll_notification_2'");
    target.ll_notification_2 = finder.castView(view, R.id.ll_notification_2, "field 'll_notification_2'");
    view = finder.findRequiredView(source, R.id.ll_notification_3, "field 'll_notification_3'");
    target.ll_notification_3 = finder.castView(view, R.id.ll_notification_3, "field 'll_notification_3'");
    // The photo id is stored in the field sdv, so the description names sdv rather than the id; it
    // has to match the field for the error text to be useful.
    view = finder.findRequiredView(source, R.id.sdv_notification_photo, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_notification_photo, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.tv_notification_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_notification_name, "field 'tvName'");
    // The time, title and subtitle ids go into fields prefixed iv, although castView turns them
    // into the TextView type those fields declare.
    view = finder.findRequiredView(source, R.id.tv_notification_time, "field 'ivTime'");
    target.ivTime = finder.castView(view, R.id.tv_notification_time, "field 'ivTime'");
    view = finder.findRequiredView(source, R.id.tv_notification_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.tv_notification_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_notification_subtitle, "field 'ivSubtitle'");
    target.ivSubtitle = finder.castView(view, R.id.tv_notification_subtitle, "field 'ivSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_notification_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_notification_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.sdv_post, "field 'sdv_post'");
    target.sdv_post = finder.castView(view, R.id.sdv_post, "field 'sdv_post'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
  }

  /**
   * unbind must clear exactly the fields bind sets, so a field added to bind also needs a line
   * here.
   */
  @Override public void unbind(T target) {
    target.ll_notification = null;
    target.ll_notification_2 = null;
    target.ll_notification_3 = null;
    target.sdv = null;
    target.tvName = null;
    target.ivTime = null;
    target.ivTitle = null;
    target.ivSubtitle = null;
    target.tvContent = null;
    target.sdv_post = null;
    target.rl_right = null;
  }
}
