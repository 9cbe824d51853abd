/*
 * Wires the eight menu views of a UDefinitionView from its inflated hierarchy into the target's
 * package-private fields, and clears them again. ButterKnife finds this class by its $$ViewBinder
 * name when ButterKnife.bind(this) runs in the view's onFinishInflate, so every id below must
 * exist in that layout.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UDefinitionView$$ViewBinder<T extends UDefinitionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up with findRequiredView, which fails with the quoted field
        // description if the view is absent. castView then narrows it to the field's type:
        // RelativeLayout for the rl_ rows and TextView for the tv_ labels. The single view
        // variable is reused for all eight lookups.
        View view;
        view = finder.findRequiredView(source, R.id.rl_menu_lg, "field 'rl_menu_lg'");
        target.rl_menu_lg = finder.castView(view, R.id.rl_menu_lg, "field 'rl_menu_lg'");
        view = finder.findRequiredView(source, R.id.tv_menu_lg, "field 'tv_menu_lg'");
        target.tv_menu_lg = finder.castView(view, R.id.tv_menu_lg, "field 'tv_menu_lg'");
        view = finder.findRequiredView(source, R.id.rl_menu_cd, "field 'rl_menu_cd'");
        target.rl_menu_cd = finder.castView(view, R.id.rl_menu_cd, "field 'rl_menu_cd'");
        view = finder.findRequiredView(source, R.id.tv_menu_cd, "field 'tv_menu_cd'");
        target.tv_menu_cd = finder.castView(view, R.id.tv_menu_cd, "field 'tv_menu_cd'");
        view = finder.findRequiredView(source, R.id.rl_menu_hd, "field 'rl_menu_hd'");
        target.rl_menu_hd = finder.castView(view, R.id.rl_menu_hd, "field 'rl_menu_hd'");
        view = finder.findRequiredView(source, R.id.tv_menu_hd, "field 'tv_menu_hd'");
        target.tv_menu_hd = finder.castView(view, R.id.tv_menu_hd, "field 'tv_menu_hd'");
        view = finder.findRequiredView(source, R.id.rl_menu_bd, "field 'rl_menu_bd'");
        target.rl_menu_bd = finder.castView(view, R.id.rl_menu_bd, "field 'rl_menu_bd'");
        view = finder.findRequiredView(source, R.id.tv_menu_bd, "field 'tv_menu_bd'");
        target.tv_menu_bd = finder.castView(view, R.id.tv_menu_bd, "field 'tv_menu_bd'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every reference that bind set, so the target no longer holds the views; they must
        // be bound again before UDefinitionView touches them.
        target.rl_menu_lg = null;
        target.tv_menu_lg = null;
        target.rl_menu_cd = null;
        target.tv_menu_cd = null;
        target.rl_menu_hd = null;
        target.tv_menu_hd = null;
        target.rl_menu_bd = null;
        target.tv_menu_bd = null;
    }
}
