/*
 * Binds the nine annotated views of MovieItemAdapter.HomeOtherHolder from an item view. bind looks
 * up each id with findRequiredView, which fails with the given field description if the view is
 * absent, then casts the view to the field's type. unbind sets the same nine fields back to null.
 * HomeOtherHolder's constructor reaches this class through ButterKnife.bind.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MovieItemAdapter$HomeOtherHolder$$ViewBinder<T extends MovieItemAdapter.HomeOtherHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
        target.list_item = (LinearLayout) finder.castView(view, R.id.list_item, "field 'list_item'");

        view = (View) finder.findRequiredView(source, R.id.movie_photo, "field 'movie_photo'");
        target.movie_photo = (ImageView) finder.castView(view, R.id.movie_photo, "field 'movie_photo'");

        view = (View) finder.findRequiredView(source, R.id.image_discount, "field 'image_discount'");
        target.image_discount = (ImageView) finder.castView(view, R.id.image_discount, "field 'image_discount'");

        view = (View) finder.findRequiredView(source, R.id.image_videotag, "field 'image_videotag'");
        target.image_videotag = (ImageView) finder.castView(view, R.id.image_videotag, "field 'image_videotag'");

        view = (View) finder.findRequiredView(source, R.id.ll_bottom_darkline, "field 'll_bottom_darkline'");
        target.ll_bottom_darkline = (LinearLayout) finder.castView(view, R.id.ll_bottom_darkline, "field 'll_bottom_darkline'");

        view = (View) finder.findRequiredView(source, R.id.movie_time, "field 'movie_time'");
        target.movie_time = (TextView) finder.castView(view, R.id.movie_time, "field 'movie_time'");

        view = (View) finder.findRequiredView(source, R.id.watch_number, "field 'watch_number'");
        target.watch_number = (TextView) finder.castView(view, R.id.watch_number, "field 'watch_number'");

        view = (View) finder.findRequiredView(source, R.id.movie_title, "field 'movie_title'");
        target.movie_title = (TextView) finder.castView(view, R.id.movie_title, "field 'movie_title'");

        view = (View) finder.findRequiredView(source, R.id.movie_subtitle, "field 'movie_subtitle'");
        target.movie_subtitle = (TextView) finder.castView(view, R.id.movie_subtitle, "field 'movie_subtitle'");

    }

    @Override
    public void unbind(T target) {
        target.list_item = null;
        target.movie_photo = null;
        target.image_discount = null;
        target.image_videotag = null;
        target.ll_bottom_darkline = null;
        target.movie_time = null;
        target.watch_number = null;
        target.movie_title = null;
        target.movie_subtitle = null;

    }
}
