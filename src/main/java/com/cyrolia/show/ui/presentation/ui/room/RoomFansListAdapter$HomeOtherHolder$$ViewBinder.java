/*
 * ButterKnife binding for the fans-list row holder. bind finds each of the five required views by
 * id in the source and assigns it, cast, to the matching holder field. unbind sets those same
 * fields back to null. The fields are written directly, so they must stay visible to this class in
 * the same package. A missing view makes findRequiredView fail, and the quoted field name is given
 * for its error message.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class RoomFansListAdapter$HomeOtherHolder$$ViewBinder<T extends RoomFansListAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tv_coin'");
    target.tv_coin = finder.castView(view, R.id.tv_coin, "field 'tv_coin'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.image_user_phone, "field 'image_user_phone'");
    target.image_user_phone = finder.castView(view, R.id.image_user_phone, "field 'image_user_phone'");
    view = finder.findRequiredView(source, R.id.image_level, "field 'image_level'");
    target.image_level = finder.castView(view, R.id.image_level, "field 'image_level'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_coin = null;
    target.tv_day = null;
    target.image_user_phone = null;
    target.image_level = null;
  }
}
