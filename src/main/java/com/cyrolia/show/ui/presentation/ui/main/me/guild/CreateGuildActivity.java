/*
 * Founds a guild in two round trips to the presenter. Picking a picture resolves it to a file path
 * and uploads it, and showData stores the returned address in imageUrl. The submit button then
 * sends the user id, that address, the name, the introduction and the code to createGuild.
 * getGuildInformation handles the reply, opening the new guild's shared page when a family id came
 * back and closing this screen in any case.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildInformation;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.ActivityJumper;

/**
 * 创建公会: the guild's picture (uploaded when picked), name, introduction and the inviter's code.
 * A founded guild goes on to its page, where members join through its invitation.
 */
public class CreateGuildActivity extends BaseActivity implements GuildCreateInterface {

    /**
     * This is the only request code used here; results for any other code are ignored.
     */
    private static final int REQUEST_IMAGE = 1;

    private GuildCreatePresenter presenter;
    private EditText edtName, edtInfo, edtCode;
    private ImageView imgGuild;
    /**
     * Null until the first upload answers; each later upload replaces it.
     */
    private String imageUrl;

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateGuildActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_guild);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.guild_create);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtName = (EditText) findViewById(R.id.guild_edt_name);
        edtInfo = (EditText) findViewById(R.id.guild_edt_info);
        edtCode = (EditText) findViewById(R.id.guild_edt_code);
        imgGuild = (ImageView) findViewById(R.id.guild_img);
        imgGuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
            }
        });
        findViewById(R.id.guild_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString().trim();
                // Only the picture address and the name are required; the introduction and the
                // code may be empty.
                if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(name)) {
                    toastShort(getString(R.string.guild_fill));
                    return;
                }
                showLoadingDialog();
                // The user id is read when the button is clicked, from the login held by
                // LocalDataManager.
                presenter.createGuild(LocalDataManager.getInstance().getLoginInfo().getUserId(), imageUrl, name,
                        edtInfo.getText().toString().trim(), edtCode.getText().toString().trim());
            }
        });
        // It is created inside onCreate, so it exists before any click on the listeners above can
        // be handled.
        presenter = new GuildCreatePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = null;
        Uri uri = data.getData();
        // A file URI gives its path directly. A content URI is looked up through the MediaStore
        // DATA column, and a missing cursor or row leaves path null.
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // When no path is found, the pick is dropped without a message, and the previous preview
        // and imageUrl stay.
        if (path != null) {
            // The preview appears before the upload finishes, so the picture can show while
            // imageUrl is still empty.
            imgGuild.setImageURI(Uri.parse("file://" + path));
            showLoadingDialog();
            presenter.uploadGuildImage(path);
        }
    }

    /**
     * The uploaded picture's address.
     */
    @Override
    public void showData(String data) {
        dismissLoadingDialog();
        // Stored as given, so a null or empty reply keeps submission refused.
        imageUrl = data;
    }

    /**
     * The guild was founded.
     */
    @Override
    public void getGuildInformation(GuildInformation data) {
        dismissLoadingDialog();
        toastShort(getString(R.string.guild_created));
        // Without a family id, the screen just toasts and closes.
        if (data != null && !TextUtils.isEmpty(data.getFamilyid())) {
            ActivityJumper.JumpToSharedGuild(this, data.getFamilyid());
        }
        finish();
    }

    @Override
    public void guildInvitation(GuildInfoBean body) {
    }

    @Override
    public void showGuildInformation(GuildInformation data) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
