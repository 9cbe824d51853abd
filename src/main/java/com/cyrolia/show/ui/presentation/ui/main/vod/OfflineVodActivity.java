/*
 * Plays one downloaded episode, a VideoBean passed through the intent, in the UVideoMainView
 * player. It registers for both the online and the offline player callbacks. The only two
 * callbacks that act are the completion ones, and both close the screen. The other callbacks are
 * left empty. The lifecycle is forwarded to the player, and the file is handed over on the first
 * onResume after the player's own resume.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;

import java.io.File;

/**
 * Plays a downloaded episode from its file, in landscape, and closes when it ends. The online
 * parts of the player (buying, largess, sharing, danmaku input, definitions) have nothing to do
 * here.
 */
public class OfflineVodActivity extends BaseActivity implements UVideoMainView.UVideoMainViewOnClickInterface,
        UVideoMainView.UVideoMainViewOfflineOnClickInterface {

    private static final String EXTRA_VIDEO = "video";
    /** The player's type for a local file. */
    private static final int TYPE_OFFLINE = 2;

    private UVideoMainView videoMainView;
    /** The episode to play, until the player has been given it. */
    private VideoBean bean;

    public static Intent createIntent(Context context, VideoBean bean) {
        return new Intent(context, OfflineVodActivity.class).putExtra(EXTRA_VIDEO, bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_vod);
        // The bean travels as a Serializable extra and is read back with a cast.
        bean = (VideoBean) getIntent().getSerializableExtra(EXTRA_VIDEO);
        videoMainView = (UVideoMainView) findViewById(R.id.video_main_view);
        // The player is initialised before its two listeners are registered.
        videoMainView.init(this);
        videoMainView.UVideoMainViewOnClick(this);
        videoMainView.UVideoMainViewOfflineOnClick(this);
    }

    @Override
    public void onOfflinvodCompletionClick() {
        // The offline completion callback and the general one both end the screen.
        finish();
    }

    @Override
    public void UVideoMainonPrepared() {
    }

    @Override
    public void UVideoMainViewChargingBuyClick(String Buytype) {
    }

    @Override
    public void UVideoMainViewCompletedClick() {
        finish();
    }

    @Override
    public void UVideoMainViewTvClick(View view) {
    }

    @Override
    public void UVideoMainViewSharedClick() {
    }

    @Override
    public void UVideoMainViewLargessClick(String coinbalance) {
    }

    @Override
    public void UVideoMainViewLargessClick(View view) {
    }

    @Override
    public void UVideoMainViewTopBuyClick(String watchtype) {
    }

    @Override
    public void isVideoMainViewDefinitionSelected(String type) {
    }

    @Override
    public void onConfigurationChange() {
    }

    @Override
    public void onConfigurationChanged(int orientation) {
    }

    @Override
    public void onDefinitionViewClick(TextView view) {
    }

    @Override
    public void onBottomViewNextButtonClick() {
    }

    @Override
    public void onVideoMainViewDefinitionFail() {
    }

    @Override
    public void onBottomViewBrightnessButtonClick() {
    }

    @Override
    public void onErrerTryAgainClick(String quality) {
    }

    @Override
    public void onDanmuInputDialogClick() {
    }

    @Override
    public void onIsReloadAd() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoMainView.onResume();
        // the player resets on its first resume, so it is given the file after that
        if (bean != null) {
            // The name is preferred, and the title is used only when the name is null.
            String title = bean.getName() == null ? bean.getTitle() : bean.getName();
            // The file is located by joining the stored directory and file name. Playback starts
            // at 0 with the "HD" label.
            videoMainView.setVideoPath(TYPE_OFFLINE, new File(bean.getFilePath(), bean.getFileName()).getPath(), title, 0, "HD");
            // Clearing the bean means a resume after a pause does not restart the file from 0.
            bean = null;
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity's own pause runs.
        videoMainView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        videoMainView.onDestroy();
        super.onDestroy();
    }
}
