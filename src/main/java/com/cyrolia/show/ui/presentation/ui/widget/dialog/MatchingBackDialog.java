package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.content.Context;

import com.cyrolia.show.ui.R;

/**
 * Shown on the matching page when a user without VIP has used the one undo they get: says that
 * undoing again is for VIP members. Confirm only dismisses.
 */
public class MatchingBackDialog extends GuildExiHintDiaLog {

    public MatchingBackDialog(Context context) {
        super(context, context.getString(R.string.widgets_matching_back_vip_only));
    }
}
