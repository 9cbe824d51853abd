/*
 * Reads the role from the intent, defaulting to 0, and asks the inherited presenter once for the
 * voice-order details of the current user and order. It fills the page when they arrive. Only the
 * total line depends on role: 1 picks the earned text, and any other value picks the paid text.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.DataUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One voice-call order ("orderId"): who was on the call, when, for how long and for how many
 * coins. "role" 1 is the big man's side (what he earned), 0 the caller's (what was paid).
 */
public class VoiceOrderActvity extends BigManBaseActivity {

    private int role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        role = getIntent().getIntExtra("role", 0);
        initBigMan(R.layout.activity_voice_order, getString(R.string.bigman_voice_order_title));
        // Requested once at creation; the order id is read straight from the intent and not kept.
        presenter.voiceOrderDetails(loginInfo.getUserId(), getIntent().getStringExtra("orderId"));
    }

    @Override
    public void voiceOrderDetails(VoiceOrderDetailBean order) {
        // A null answer leaves the layout as inflated. The start time arrives in seconds and is
        // multiplied by 1000 before formatting, e.g. 1000 seconds becomes 1000000 milliseconds.
        if (order == null) return;
        ((SimpleDraweeView) findViewById(R.id.sdv_voice_avatar)).setImageURI(SourceFactory.wrapPathToUcloudUri(order.getAli_avatar()));
        ((TextView) findViewById(R.id.tv_voice_nickname)).setText(order.getNickname());
        ((TextView) findViewById(R.id.tv_voice_start)).setText(DataUtils.getLongToString(Long.parseLong(order.getStartTime()) * 1000));
        ((TextView) findViewById(R.id.tv_voice_length)).setText(order.getTalkTime());
        ((TextView) findViewById(R.id.tv_voice_coin)).setText(getString(R.string.bigman_coin_minute, order.getCoin()));
        ((TextView) findViewById(R.id.tv_voice_total)).setText(getString(role == 1 ? R.string.bigman_voice_earned : R.string.bigman_voice_paid, order.getTotalCoin()));
    }
}
