/*
 * Wires the three child views of UChargingView into its fields: bind looks each one up by resource
 * id in the source, casts it to the field's type and stores it, and unbind nulls the same fields.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UChargingView$$ViewBinder<T extends UChargingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of the wrong type, stops binding at that field, and the error
        // carries the quoted description.
        view = finder.findRequiredView(source, R.id.image_charging_try_again, "field 'charging_try_again'");
        target.charging_try_again = finder.castView(view, R.id.image_charging_try_again, "field 'charging_try_again'");
        view = finder.findRequiredView(source, R.id.image_charging_immediately_buy, "field 'charging_immediately_buy'");
        target.charging_immediately_buy = finder.castView(view, R.id.image_charging_immediately_buy, "field 'charging_immediately_buy'");
        view = finder.findRequiredView(source, R.id.tx_charging_title, "field 'tx_charging_title'");
        target.tx_charging_title = finder.castView(view, R.id.tx_charging_title, "field 'tx_charging_title'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields that bind set.
        target.charging_try_again = null;
        target.charging_immediately_buy = null;
        target.tx_charging_title = null;
    }
}
