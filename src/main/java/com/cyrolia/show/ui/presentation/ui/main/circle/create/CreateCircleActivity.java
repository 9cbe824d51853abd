/*
 * Collects a post: its text, up to nine pictures or a single video, an optional recorded voice
 * clip, and the circle it belongs to. Pictures and videos come back from ImagePick through
 * onActivityResult. The circle list is fetched from CirclePresenter when the circle label is
 * tapped. A voice clip is recorded with MediaRecorder and uploaded at once, and its address
 * returns through uploadCircle. publish bundles all of this into a CardInfo, posts it on the
 * EventBus and closes, leaving upload and publishing to the receiver. With a "tid" extra the
 * circle is fixed and the video button is hidden.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.create;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CardInfo;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.ImagePick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Writes a post: its text, up to nine pictures or one video, a spoken clip, and the circle it
 * goes to. The finished post is handed on as a {@link CardInfo}, which uploads its media and
 * publishes it: to the main screen's dynamic page, or, for a post written from a circle ("tid"),
 * to that circle's page.
 */
public class CreateCircleActivity extends BaseActivity implements CircleInterface {

    /**
     * Request codes that tell a picture pick from a video pick in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_VIDEO = 2;
    /**
     * Cap on pictures per post; the picture button refuses once the strip holds this many.
     */
    private static final int MAX_PICTURES = 9;
    private static final String EXTRA_TID = "tid";

    private CirclePresenter presenter;
    private CirclePhotoAdapter photoAdapter;
    private CircleListAdapter circleAdapter;
    private RecyclerView rvCircles;
    private EditText etContent;
    private TextView tvCircle;
    private TextView tvVideo;
    private TextView tvVoice;
    /**
     * Non-null exactly while a clip is being recorded; the voice button starts or stops recording
     * based on this test.
     */
    private MediaRecorder recorder;
    private File recording;
    /**
     * Id of the chosen circle. It stays empty until one is picked, unless a "tid" extra fixes it.
     */
    private String circleId = "";
    /**
     * True when the screen was opened without a "tid". It is carried in the CardInfo so that the
     * matching receiver publishes the post.
     */
    private boolean toMainActivity;
    private String videoPath = "";
    /**
     * Set together with persistentId by uploadCircle once the voice clip is uploaded; both stay
     * empty without a clip.
     */
    private String wavUrl = "";
    private String persistentId = "";

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateCircleActivity.class);
    }

    /**
     * Intent for a post fixed to circle tid; the presence of the extra alone makes toMainActivity
     * false.
     */
    public static Intent createIntent(Context context, String tid) {
        return createIntent(context).putExtra(EXTRA_TID, tid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_circle);
        presenter = new CirclePresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.circle_create_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etContent = (EditText) findViewById(R.id.et_circle_content);
        tvCircle = (TextView) findViewById(R.id.tv_circle_choose);
        tvVideo = (TextView) findViewById(R.id.tv_circle_video);
        tvVoice = (TextView) findViewById(R.id.tv_circle_voice);

        RecyclerView rvPhotos = (RecyclerView) findViewById(R.id.rv_circle_photos);
        rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new CirclePhotoAdapter(this);
        photoAdapter.setOnItemClickLitener(new CirclePhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemremove(int position) {
                photoAdapter.removeData(position);
            }
        });
        rvPhotos.setAdapter(photoAdapter);

        rvCircles = (RecyclerView) findViewById(R.id.rv_circle_list);
        rvCircles.setLayoutManager(new LinearLayoutManager(this));
        circleAdapter = new CircleListAdapter(this);
        circleAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String id) {
                circleId = id;
                tvCircle.setText(name);
                // Picking a circle closes the list; tapping the label again fetches the list and
                // shows it anew.
                rvCircles.setVisibility(View.GONE);
            }
        });
        rvCircles.setAdapter(circleAdapter);
        toMainActivity = !getIntent().hasExtra(EXTRA_TID);
        if (!toMainActivity) {
            // The circle's page publishes the post; it takes no video.
            circleId = getIntent().getStringExtra(EXTRA_TID);
            tvCircle.setText(R.string.circle_create_this_circle);
            tvCircle.setEnabled(false);
            tvVideo.setVisibility(View.GONE);
        }

        tvCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives in showCircleList, which fills and shows the list.
                presenter.PullCircleList();
            }
        });
        findViewById(R.id.tv_circle_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pictures are refused once a video is chosen or the strip holds nine. Example:
                // with 9 pictures, getItemCount is 9 >= 9, so the toast shows.
                if (!TextUtils.isEmpty(videoPath) || photoAdapter.getItemCount() >= MAX_PICTURES) {
                    toastShort(getString(R.string.circle_create_media_full));
                } else {
                    ImagePick.start(CreateCircleActivity.this, "image/*", REQUEST_PICTURE);
                }
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video is refused while any picture is in the strip; a second video pick simply
                // replaces the first path.
                if (photoAdapter.getItemCount() > 0) {
                    toastShort(getString(R.string.circle_create_media_full));
                } else {
                    ImagePick.start(CreateCircleActivity.this, "video/*", REQUEST_VIDEO);
                }
            }
        });
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        findViewById(R.id.tv_circle_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void startRecording() {
        // A fresh file for each recording, named by the current time, in the app cache.
        recording = new File(getCacheDir(), "post_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. A call out of order throws IllegalStateException, which is a RuntimeException
            // and is caught below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recording.getPath());
            recorder.prepare();
            recorder.start();
            tvVoice.setText(R.string.circle_create_voice_stop);
        } catch (IOException | RuntimeException e) {
            // Frees the recorder and sets it to null so that the next tap tries a fresh start.
            recorder.release();
            recorder = null;
            toastShort(getString(R.string.bigman_voice_record_failed));
        }
    }

    private void stopRecording() {
        boolean recorded = true;
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // stop follows start at once; the clip is then treated as failed.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        // The recorder is released either way and set to null, so the button starts a new clip
        // next time.
        recorder.release();
        recorder = null;
        tvVoice.setText(R.string.circle_create_voice);
        if (recorded && recording.isFile()) {
            // Uploads the clip; its address and key come back through uploadCircle.
            presenter.uploadCircle(recording.getPath());
        } else {
            toastShort(getString(R.string.bigman_voice_record_failed));
        }
    }

    private void publish() {
        String content = etContent.getText().toString().trim();
        // A copy, so later changes to the adapter's list do not reach the posted card.
        List<String> photos = new ArrayList<String>(photoAdapter.getList());
        // A post needs text, a picture, a video or an uploaded voice clip. A clip that is still
        // uploading has no persistentId yet, so it does not count.
        if (TextUtils.isEmpty(content) && photos.isEmpty() && TextUtils.isEmpty(videoPath) && TextUtils.isEmpty(persistentId)) {
            toastShort(getString(R.string.circle_create_empty));
            return;
        }
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        // Hands the card to the EventBus subscribers; this screen closes without waiting for the
        // upload or the publish.
        EventBus.getDefault().post(new CardInfo(info.getToken(), content, circleId, info.getCity(), "", "",
                videoPath, photos, persistentId, wavUrl, toMainActivity));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != RESULT_OK) return;
        // Copies the picked item into the cache; null means there is no usable file, and the pick
        // is dropped.
        String path = ImagePick.copyToCache(this, data);
        if (path == null) return;
        if (requestCode == REQUEST_PICTURE) {
            photoAdapter.appendData(Collections.singletonList(path));
        } else if (requestCode == REQUEST_VIDEO) {
            videoPath = path;
            tvVideo.setText(R.string.circle_create_video_chosen);
        }
    }

    @Override
    public void showCircleList(List<PullCircleListBean> data) {
        circleAdapter.Updata(data);
        rvCircles.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadCircle(String uploadAddress, String FileKey) {
        // Reply to the voice upload: the address and key are kept for the card, and the button
        // shows the clip as done.
        wavUrl = uploadAddress;
        persistentId = FileKey;
        tvVoice.setText(R.string.circle_create_voice_done);
    }

    @Override
    public void showCoreList(PullCoreListBean data) {
    }

    @Override
    public void showProfileUpdated() {
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the screen closes is released here.
        if (recorder != null) recorder.release();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
