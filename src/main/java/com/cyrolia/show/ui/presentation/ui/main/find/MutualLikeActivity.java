/*
 * Reads the matched user's id, nickname and avatar path from the intent, writes the nickname into
 * the tip, and draws both avatars as circles. Back and continue only finish this screen. Chat
 * first puts the matched user into RongIM's user cache, then opens ChatUiActivity for a private
 * conversation and finishes, so leaving the chat does not return here.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.chat.ChatUiActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 配对成功: opened by the sound matching when a liked user likes the user back. It shows the
 * user's own avatar beside the matched user's, and leads on to a message to that user or back to
 * the matching.
 */
public class MutualLikeActivity extends BaseActivity {

    /**
     * These keys pair createIntent with the reads in onCreate; renaming one side alone makes
     * onCreate get null extras.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_NICKNAME = "nickname";
    private static final String EXTRA_AVATAR = "ali_avatar";

    public static Intent createIntent(Context context, String id, String nickname, String avatar) {
        Intent intent = new Intent(context, MutualLikeActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_AVATAR, avatar);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutual_like);
        // The extras are final so the anonymous chat listener below can capture them.
        final String id = getIntent().getStringExtra(EXTRA_ID);
        final String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        final String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mutual_like_title);
        ((TextView) findViewById(R.id.mutual_like_tip)).setText(getString(R.string.mutual_like_tip, nickname));
        // The user's own avatar comes from the stored login info, not from the intent.
        showAvatar(R.id.mutual_like_mine, LocalDataManager.getInstance().getLoginInfo().getAvatar());
        showAvatar(R.id.mutual_like_other, avatar);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.tv_back).setOnClickListener(close);
        findViewById(R.id.mutual_like_continue).setOnClickListener(close);
        findViewById(R.id.mutual_like_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caches the matched user's id, nickname and avatar before the chat opens. This
                // uses wrapPathToUri, while showAvatar uses wrapPathToUcloudUri for the same path.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(id, nickname, SourceFactory.wrapPathToUri(avatar)));
                Intent intent = new Intent(MutualLikeActivity.this, ChatUiActivity.class);
                intent.putExtra("mTargetId", id);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", nickname);
                startActivity(intent);
                // Finishing after startActivity takes the match screen off the back stack.
                finish();
            }
        });
    }

    /**
     * Crops the image to a circle. The default head shows while loading and stays if the load
     * fails.
     */
    private void showAvatar(int viewId, String path) {
        Glide.with(this).load(SourceFactory.wrapPathToUcloudUri(path))
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into((ImageView) findViewById(viewId));
    }
}
