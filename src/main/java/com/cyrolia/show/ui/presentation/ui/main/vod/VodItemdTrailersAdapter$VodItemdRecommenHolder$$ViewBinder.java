/*
 * Looks up the three required views of a trailer row by id, casts each to its field type and
 * stores it on the holder; unbind clears the same three fields. ButterKnife finds this binder by
 * the holder's class name plus the $$ViewBinder suffix.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodItemdTrailersAdapter$VodItemdRecommenHolder$$ViewBinder<T extends VodItemdTrailersAdapter.VodItemdRecommenHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is missing from the row, and castView throws if the view
     * is not the field's type; the quoted string names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
        target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
        view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'draweeView'");
        target.draweeView = finder.castView(view, R.id.item_recommend_img, "field 'draweeView'");
        view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
        target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    }

    /**
     * Clearing the fields stops the holder from keeping its row views after unbinding.
     */
    @Override public void unbind(T target) {
        target.ll_recommend_item = null;
        target.draweeView = null;
        target.tv_item_recommend_title = null;
    }
}
