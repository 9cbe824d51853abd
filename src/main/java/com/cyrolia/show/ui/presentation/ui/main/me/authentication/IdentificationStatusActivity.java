/*
 * Shows the real-name check status in two steps. onCreate first paints the status passed in the
 * intent, then asks the presenter for the stored check of the given uid. getstate repaints the
 * status and adds the name and card number when the reply arrives. Only "1" reads as passed; every
 * other value shows the review text.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * Where the user's real-name check stands (0 under review, 1 passed), with the name and card
 * number it was made for.
 */
public class IdentificationStatusActivity extends BaseActivity implements IdentificationInterface {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_STATUS = "status";

    private IdentificationPresenter presenter;
    private TextView tvStatus;
    private TextView tvInfo;

    public static Intent createIntent(Context context, String uid, int status) {
        Intent intent = new Intent(context, IdentificationStatusActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_STATUS, status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_status);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ident_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStatus = (TextView) findViewById(R.id.ident_status_tv_status);
        tvInfo = (TextView) findViewById(R.id.ident_status_tv_info);
        // The int extra defaults to 0 when absent and is turned into a string, so intent and
        // server values go through the same showStatus. For example, 1 becomes "1", which shows as
        // passed.
        showStatus(String.valueOf(getIntent().getIntExtra(EXTRA_STATUS, 0)));
        presenter = new IdentificationPresenter(this);
        // The uid extra is passed unchecked and may be null.
        presenter.getAuthentication(getIntent().getStringExtra(EXTRA_UID));
    }

    private void showStatus(String status) {
        // Any value other than "1", including null, shows the under-review text.
        tvStatus.setText("1".equals(status) ? R.string.ident_status_passed : R.string.ident_status_review);
    }

    @Override
    public void getstate(Authenticationlnfo info) {
        if (info == null) {
            return;
        }
        // Other status values leave the current text alone. For example, a reply status of "2"
        // keeps what the intent set.
        if ("0".equals(info.getStatus()) || "1".equals(info.getStatus())) {
            showStatus(info.getStatus());
        }
        // A null name or card becomes an empty string, so the formatted line never shows "null".
        tvInfo.setText(getString(R.string.ident_status_info, info.getNickname() == null ? "" : info.getNickname(),
                info.getCard() == null ? "" : info.getCard()));
    }

    /**
     * These callbacks of the shared interface go unused on this screen.
     */
    @Override
    public void onPushStreamReady(String stream) {
    }

    @Override
    public void showData() {
    }

    @Override
    public void uploadApproveImage(String uploadId, int flag) {
    }

    @Override
    public void newApproveCheck(String result, String info) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
