/*
 * Shows a guild's name, invitation code and members for the family id passed in. onCreate sets up
 * a five-column member grid and asks the presenter for the guild by that id. guildInvitation fills
 * in the name, the formatted code line and the adapter from the reply. It also keeps the raw code
 * for the copy button.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * The guild the user is founding: its invitation code, to hand to those who are to join, and the
 * users who have joined so far (a tap opens their page).
 */
public class MyGuildSharedActivity extends BaseActivity implements GuildCreateInterface {

    private static final String EXTRA_FAMILY_ID = "familyid";

    private GuildCreatePresenter presenter;
    private MyGuiidSharedItemdapter adapter;
    private TextView tvName, tvCode;
    /**
     * Null until the reply arrives, and the copy button does nothing until then.
     */
    private String invitationCode;

    public static Intent createIntent(Context context, String familyId) {
        Intent intent = new Intent(context, MyGuildSharedActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, familyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guild_shared);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guild_mine);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvName = (TextView) findViewById(R.id.guild_tv_name);
        tvCode = (TextView) findViewById(R.id.guild_tv_code);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.guild_rv_members);
        // Members are laid out five to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new MyGuiidSharedItemdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.guild_btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invitationCode != null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // "invitation_code" is only the clip's label; the copied text is the raw code,
                    // not the formatted line shown on screen.
                    clipboard.setPrimaryClip(ClipData.newPlainText("invitation_code", invitationCode));
                    toastShort(getString(R.string.guild_code_copied));
                }
            }
        });
        presenter = new GuildCreatePresenter(this);
        // The family id extra is passed unchecked and may be null.
        presenter.guildInvitation(getIntent().getStringExtra(EXTRA_FAMILY_ID));
    }

    @Override
    public void guildInvitation(GuildInfoBean body) {
        // A null reply leaves the screen as onCreate set it up.
        if (body == null) {
            return;
        }
        invitationCode = body.getInvitation_code();
        tvName.setText(body.getFamilyname());
        // The raw code is inserted into a resource format string for display; only the raw value
        // is kept for copying.
        tvCode.setText(getString(R.string.guild_code, invitationCode));
        // The member list from the reply is handed to the adapter as it came.
        adapter.updateItems(body.getMembers());
    }

    @Override
    public void showData(String data) {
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
