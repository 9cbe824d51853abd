/*
 * Wires eleven child views of a RoomMeiyanView into its package-private fields by resource id, and
 * clears them again on unbind. ButterKnife.bind on the view runs bind, so the view's fields are
 * usable only after its onFinishInflate has made that call.
 */
package com.cyrolia.show.ui.presentation.ui.room.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class RoomMeiyanView$$ViewBinder<T extends RoomMeiyanView>
	implements ButterKnife.ViewBinder<T> {

	/**
	 * For each field, findRequiredView looks up the id in source and fails with the quoted field
	 * description if it is absent, and castView then checks that the view has the field's type.
	 * Fields are assigned in order, so a failure leaves earlier fields set and later ones null.
	 */
	@Override
	@SuppressWarnings({"unchecked", "UnusedParameters"})
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = (View) finder.findRequiredView(source, R.id.image_meiyan_type_one, "field 'image_meiyan_type_one'");
		target.image_meiyan_type_one = (ImageView) finder.castView(view, R.id.image_meiyan_type_one, "field 'image_meiyan_type_one'");
		view = (View) finder.findRequiredView(source, R.id.image_meiyan_type_two, "field 'image_meiyan_type_two'");
		target.image_meiyan_type_two = (ImageView) finder.castView(view, R.id.image_meiyan_type_two, "field 'image_meiyan_type_two'");
		view = (View) finder.findRequiredView(source, R.id.room_create_meiyan_bottom, "field 'room_create_meiyan_bottom'");
		target.room_create_meiyan_bottom = (LinearLayout) finder.castView(view, R.id.room_create_meiyan_bottom, "field 'room_create_meiyan_bottom'");
		view = (View) finder.findRequiredView(source, R.id.room_create_meiyan_two, "field 'room_create_meiyan_two'");
		target.room_create_meiyan_two = (LinearLayout) finder.castView(view, R.id.room_create_meiyan_two, "field 'room_create_meiyan_two'");
		view = (View) finder.findRequiredView(source, R.id.room_create_meiyan_one, "field 'room_create_meiyan_one'");
		target.room_create_meiyan_one = (LinearLayout) finder.castView(view, R.id.room_create_meiyan_one, "field 'room_create_meiyan_one'");
		view = (View) finder.findRequiredView(source, R.id.seekbar_one_one, "field 'seekbar_one_one'");
		target.seekbar_one_one = (SeekBar) finder.castView(view, R.id.seekbar_one_one, "field 'seekbar_one_one'");
		view = (View) finder.findRequiredView(source, R.id.seekbar_one_two, "field 'seekbar_one_two'");
		target.seekbar_one_two = (SeekBar) finder.castView(view, R.id.seekbar_one_two, "field 'seekbar_one_two'");
		view = (View) finder.findRequiredView(source, R.id.seekbar_one_three, "field 'seekbar_one_three'");
		target.seekbar_one_three = (SeekBar) finder.castView(view, R.id.seekbar_one_three, "field 'seekbar_one_three'");
		view = (View) finder.findRequiredView(source, R.id.seekbar_two_one, "field 'seekbar_two_one'");
		target.seekbar_two_one = (SeekBar) finder.castView(view, R.id.seekbar_two_one, "field 'seekbar_two_one'");
		view = (View) finder.findRequiredView(source, R.id.seekbar_two_two, "field 'seekbar_two_two'");
		target.seekbar_two_two = (SeekBar) finder.castView(view, R.id.seekbar_two_two, "field 'seekbar_two_two'");
		view = (View) finder.findRequiredView(source, R.id.seekbar_two_three, "field 'seekbar_two_three'");
		target.seekbar_two_three = (SeekBar) finder.castView(view, R.id.seekbar_two_three, "field 'seekbar_two_three'");
	}

	/**
	 * Drops all eleven references so the target no longer holds its views; any handler that reads
	 * one of these fields afterwards sees null.
	 */
	@Override
	@SuppressWarnings({"unchecked", "UnusedParameters"})
	public void unbind(T target) {

		target.image_meiyan_type_one = null;
		target.image_meiyan_type_two = null;
		target.room_create_meiyan_bottom = null;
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
