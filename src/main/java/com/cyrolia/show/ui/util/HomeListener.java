/*
 * Registers a receiver for the close-system-dialogs broadcast and turns its reason extra into one
 * KeyFun call; setInterface may come before or after startListen, and stopListen must follow a
 * startListen on the same context.
 */
package com.cyrolia.show.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells when the user presses the home key, opens the recent apps or long-presses home, from the
 * system's close-system-dialogs broadcast. Listens between startListen and stopListen.
 */
public class HomeListener {

    private static final String REASON = "reason";

    public interface KeyFun {
        void home();

        void recent();

        void longHome();
    }

    private final Context mContext;
    private KeyFun mKeyFun;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(REASON);
            // A broadcast with no reason, or arriving before a KeyFun is set, is dropped; any
            // reason other than the three below is ignored too.
            if (mKeyFun == null || reason == null) {
                return;
            }
            if ("homekey".equals(reason)) {
                mKeyFun.home();
            } else if ("recentapps".equals(reason)) {
                mKeyFun.recent();
            } else if ("assist".equals(reason)) {
                mKeyFun.longHome();
            }
        }
    };

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setInterface(KeyFun keyFun) {
        mKeyFun = keyFun;
    }

    public void startListen() {
        // Registered on mContext, so it must be unregistered through stopListen before that
        // context goes away.
        mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopListen() {
        mContext.unregisterReceiver(mReceiver);
    }
}
