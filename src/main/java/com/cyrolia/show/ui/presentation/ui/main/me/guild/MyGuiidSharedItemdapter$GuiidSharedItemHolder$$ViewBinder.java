/*
 * Connects GuiidSharedItemHolder to its layout. bind finds the required view item_img_user, casts
 * it to the field's type and assigns it, and unbind resets item_img_user to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MyGuiidSharedItemdapter$GuiidSharedItemHolder$$ViewBinder<T extends MyGuiidSharedItemdapter.GuiidSharedItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_img_user, "field 'item_img_user'");
        target.item_img_user = finder.castView(view, R.id.item_img_user, "field 'item_img_user'");
    }

    @Override
    public void unbind(T target) {
        target.item_img_user = null;
    }
}
