/*
 * Plays one video full screen from the "vedio_path" extra, with the "cover_url" image over it
 * until playback is ready. setVideoURI starts preparing the video, and onPrepared hides the cover
 * and starts playback. A tap toggles between pause and play, and reaching the end closes the
 * screen. Leaving the screen pauses playback, and destroying it stops playback.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.create;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Plays a post's video ("vedio_path") full screen, its cover ("cover_url") shown until the video
 * starts; a tap pauses or resumes it, and the screen closes when it ends.
 */
public class PlayVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        final SimpleDraweeView cover = (SimpleDraweeView) findViewById(R.id.sdv_video_cover);
        String coverUrl = getIntent().getStringExtra("cover_url");
        // With no cover URL, the cover view stays empty.
        if (!TextUtils.isEmpty(coverUrl)) cover.setImageURI(SourceFactory.wrapPathToUcloudUri(coverUrl));
        videoView = (VideoView) findViewById(R.id.vv_video);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cover.setVisibility(View.GONE);
                // Playback starts only once preparing is done, so the cover fills the wait.
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                toastShort(getString(R.string.circle_video_failed));
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener; the screen stays open and shows the toast.
                return true;
            }
        });
        findViewById(R.id.fl_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        String path = getIntent().getStringExtra("vedio_path");
        // Without a path nothing is loaded, onPrepared never fires, and the cover stays.
        if (!TextUtils.isEmpty(path)) videoView.setVideoURI(Uri.parse(SourceFactory.wrapUcloudPath(path)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is not resumed on return; a tap starts it again.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
