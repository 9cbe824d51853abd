/*
 * Connects RoomMeiyanPopup's twelve view fields to its inflated layout and releases them again.
 * bind looks up each view by resource id in source through the finder, casts it to the field's
 * declared type and stores it on target. unbind sets the same twelve fields back to null. bind
 * must run after the layout is in place, and the fields are usable only between bind and unbind.
 */
package com.cyrolia.show.ui.presentation.ui.widget.popupwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * Typed on T so it can fill any RoomMeiyanPopup subclass. It assigns the package-private fields
 * directly, which works because it lives in the same package.
 */
public class RoomMeiyanPopup$$ViewBinder<T extends RoomMeiyanPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if source has no view with this id,
    // so a layout missing any of these ids stops binding at that point. castView likewise fails if
    // the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.image_meiyan_type_one, "field 'image_meiyan_type_one'");
    target.image_meiyan_type_one = finder.castView(view, R.id.image_meiyan_type_one, "field 'image_meiyan_type_one'");
    view = finder.findRequiredView(source, R.id.image_meiyan_type_two, "field 'image_meiyan_type_two'");
    target.image_meiyan_type_two = finder.castView(view, R.id.image_meiyan_type_two, "field 'image_meiyan_type_two'");
    view = finder.findRequiredView(source, R.id.room_create_meiyan_bottom, "field 'room_create_meiyan_bottom'");
    target.room_create_meiyan_bottom = finder.castView(view, R.id.room_create_meiyan_bottom, "field 'room_create_meiyan_bottom'");
    view = finder.findRequiredView(source, R.id.room_create_meiyan, "field 'room_create_meiyan'");
    target.room_create_meiyan = finder.castView(view, R.id.room_create_meiyan, "field 'room_create_meiyan'");
    view = finder.findRequiredView(source, R.id.room_create_meiyan_two, "field 'room_create_meiyan_two'");
    target.room_create_meiyan_two = finder.castView(view, R.id.room_create_meiyan_two, "field 'room_create_meiyan_two'");
    view = finder.findRequiredView(source, R.id.room_create_meiyan_one, "field 'room_create_meiyan_one'");
    target.room_create_meiyan_one = finder.castView(view, R.id.room_create_meiyan_one, "field 'room_create_meiyan_one'");
    view = finder.findRequiredView(source, R.id.seekbar_one_one, "field 'seekbar_one_one'");
    target.seekbar_one_one = finder.castView(view, R.id.seekbar_one_one, "field 'seekbar_one_one'");
    view = finder.findRequiredView(source, R.id.seekbar_one_two, "field 'seekbar_one_two'");
    target.seekbar_one_two = finder.castView(view, R.id.seekbar_one_two, "field 'seekbar_one_two'");
    view = finder.findRequiredView(source, R.id.seekbar_one_three, "field 'seekbar_one_three'");
    target.seekbar_one_three = finder.castView(view, R.id.seekbar_one_three, "field 'seekbar_one_three'");
    view = finder.findRequiredView(source, R.id.seekbar_two_one, "field 'seekbar_two_one'");
    target.seekbar_two_one = finder.castView(view, R.id.seekbar_two_one, "field 'seekbar_two_one'");
    view = finder.findRequiredView(source, R.id.seekbar_two_two, "field 'seekbar_two_two'");
    target.seekbar_two_two = finder.castView(view, R.id.seekbar_two_two, "field 'seekbar_two_two'");
    view = finder.findRequiredView(source, R.id.seekbar_two_three, "field 'seekbar_two_three'");
    target.seekbar_two_three = finder.castView(view, R.id.seekbar_two_three, "field 'seekbar_two_three'");
  }

  /**
   * Clears the references so target no longer holds the views; any later code touching these
   * fields gets null.
   */
  @Override public void unbind(T target) {
    target.image_meiyan_type_one = null;
    target.image_meiyan_type_two = null;
    target.room_create_meiyan_bottom = null;
    target.room_create_meiyan = null;
    target.room_create_meiyan_two = null;
    target.room_create_meiyan_one = null;
    target.seekbar_one_one = null;
    target.seekbar_one_two = null;
    target.seekbar_one_three = null;
    target.seekbar_two_one = null;
    target.seekbar_two_two = null;
    target.seekbar_two_three = null;
  }
}
