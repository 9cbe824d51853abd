/*
 * Joins a guild by its invitation code. The code field can be prefilled from the inviteCode extra.
 * Submit sends the logged-in user's id with the trimmed code to the presenter's joinGuild.
 * showGuildInformation receives the reply, toasts the guild's name and closes the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * 加入公会: joins the guild whose invitation code is entered (or handed in).
 */
public class JoinGuildActivity extends BaseActivity implements GuildCreateInterface {

    private static final String EXTRA_CODE = "inviteCode";

    private GuildCreatePresenter presenter;
    private EditText edtCode;

    public static Intent createIntent(Context context) {
        return new Intent(context, JoinGuildActivity.class);
    }

    public static Intent createIntent(Context context, String inviteCode) {
        // putExtra returns the same intent, so the call chains onto the plain factory.
        return createIntent(context).putExtra(EXTRA_CODE, inviteCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_guild);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guild_join);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtCode = (EditText) findViewById(R.id.guild_edt_code);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        // Only a present extra is written, so opening the screen without one leaves the field as
        // the layout sets it.
        if (code != null) {
            edtCode.setText(code);
        }
        presenter = new GuildCreatePresenter(this);
        findViewById(R.id.guild_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so any edit to a prefilled code is what gets
                // sent.
                String code = edtCode.getText().toString().trim();
                // Whitespace-only input counts as empty.
                if (TextUtils.isEmpty(code)) {
                    toastShort(getString(R.string.guild_need_code));
                    return;
                }
                showLoadingDialog();
                // The user id comes from the login held by LocalDataManager at the moment of the
                // tap.
                presenter.joinGuild(LocalDataManager.getInstance().getLoginInfo().getUserId(), code);
            }
        });
    }

    /**
     * The guild joined.
     */
    @Override
    public void showGuildInformation(GuildInformation data) {
        dismissLoadingDialog();
        // A null reply or a null guild name gives an empty name in the message rather than "null".
        toastShort(getString(R.string.guild_joined, data == null || data.getFamilyname() == null ? "" : data.getFamilyname()));
        // The screen closes right after the success toast.
        finish();
    }

    @Override
    public void showData(String data) {
    }

    @Override
    public void guildInvitation(GuildInfoBean body) {
    }

    @Override
    public void getGuildInformation(GuildInformation data) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
