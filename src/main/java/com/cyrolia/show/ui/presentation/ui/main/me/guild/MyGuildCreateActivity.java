/*
 * Lets a user without a guild found or join one. The real-name status is fetched from the
 * presenter on every onResume, and showData stores it and updates the hint. The create button
 * opens the guild form only when the stored status is "1"; otherwise it sends the user to the
 * identification form. The join button opens the code entry screen with no check.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.util.ActivityJumper;

/**
 * 我的公会 for a user in no guild: found one (which needs the real-name check passed) or join one
 * with an invitation code.
 */
public class MyGuildCreateActivity extends BaseActivity implements GuildCreateInterface {

    private GuildCreatePresenter presenter;
    private TextView tvHint;
    /**
     * Read once in onCreate from the stored login and used for both the status request and the
     * identification form.
     */
    private String uid;
    /**
     * The user's real-name check status; "1" passed.
     */
    private String authStatus;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyGuildCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guild_create);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guild_mine);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        tvHint = (TextView) findViewById(R.id.guild_tv_hint);
        findViewById(R.id.guild_btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value but "1" counts as not passed, including the null that authStatus holds
                // before the first reply.
                if ("1".equals(authStatus)) {
                    ActivityJumper.JumpToCreateGuild(MyGuildCreateActivity.this);
                } else {
                    toastShort(getString(R.string.guild_need_auth));
                    // Type 0 marks the me page as the origin, as
                    // IdentificationActivity.createIntent describes.
                    startActivity(IdentificationActivity.createIntent(MyGuildCreateActivity.this, uid, 0));
                }
            }
        });
        findViewById(R.id.guild_btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining needs no real-name check.
                ActivityJumper.JumpToJoinGuild(MyGuildCreateActivity.this);
            }
        });
        presenter = new GuildCreatePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling this in onResume rather than onCreate means it runs on first display and again
        // on each return, for example after the identification form, so the status is refetched.
        presenter.getAuthentication(uid);
    }

    /**
     * The real-name check status.
     */
    @Override
    public void showData(String data) {
        authStatus = data;
        // The hint follows the same rule as the create button: only "1" shows the can-create text.
        tvHint.setText("1".equals(data) ? R.string.guild_can_create : R.string.guild_need_auth);
    }

    @Override
    public void guildInvitation(GuildInfoBean body) {
    }

    @Override
    public void showGuildInformation(GuildInformation data) {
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
