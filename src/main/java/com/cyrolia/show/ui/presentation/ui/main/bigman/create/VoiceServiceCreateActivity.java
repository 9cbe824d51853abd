/*
 * Shares ServiceCreatePresenter and the type popup with the picture form, but builds a voice
 * service from one uploaded poster, a greeting recorded with MediaRecorder and uploaded, and a
 * per-minute coin price picked from a server list. Price choices are requested at creation, and
 * when editing the service is loaded too. Either answer may come first, so both call selectCoin to
 * mark the saved price once both are there. The record button toggles on whether a recorder
 * exists. The recorder is released on stop, on a failed start and in onDestroy. Submit needs
 * poster, type, title, coin and tape URL, then creates or edits.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.ImagePick;
import com.cyrolia.show.ui.presentation.ui.widget.CityPopupWindowUtil;
import com.cyrolia.show.ui.util.Event.EvenToServie;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Creates a voice service, or edits the voice service "f_id": a poster, type, title,
 * introduction, a recorded greeting and the price per minute from the server's choices.
 */
public class VoiceServiceCreateActivity extends BaseActivity implements ServiceCreateInterface, CityPopupWindowUtil.PopupWindowListener {

    private static final int REQUEST_PICTURE = 1;

    private ServiceCreatePresenter presenter;
    private VoicePriceAdapter priceAdapter;
    private CityPopupWindowUtil popupUtil;
    private TextView tvType;
    private TextView tvRecord;
    private EditText etTitle;
    private EditText etIntroduce;
    private EditText etPosition;
    /**
     * Non-null only while recording; the record button uses this to choose between start and stop.
     */
    private MediaRecorder recorder;
    private File recording;
    /**
     * elapsedRealtime at start, used on stop to measure the length; it is not moved by wall-clock
     * changes.
     */
    private long recordStart;
    private String uid;
    private String fId;
    /**
     * Path of the uploaded poster, set by getImageUrl from an upload or from the loaded service.
     */
    private String cover = "";
    private String type = "";
    private String typeId = "";
    /**
     * Coin price chosen in the price grid, or the loaded service's value when editing.
     */
    private String coin = "";
    /**
     * tapeUrl and persistentId come from the tape upload answer or the loaded service; submit
     * needs tapeUrl.
     */
    private String tapeUrl = "";
    private String persistentId = "";

    public static Intent createIntent(Context context, String f_id) {
        return new Intent(context, VoiceServiceCreateActivity.class).putExtra("f_id", f_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_service_create);
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        fId = getIntent().getStringExtra("f_id");
        presenter = new ServiceCreatePresenter(this);
        popupUtil = new CityPopupWindowUtil(this, this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(TextUtils.isEmpty(fId) ? R.string.bigman_voice_create_title : R.string.bigman_edit_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvType = (TextView) findViewById(R.id.tv_create_type);
        tvRecord = (TextView) findViewById(R.id.tv_voice_record);
        etTitle = (EditText) findViewById(R.id.et_create_title);
        etIntroduce = (EditText) findViewById(R.id.et_create_introduce);
        etPosition = (EditText) findViewById(R.id.et_create_position);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_voice_prices);
        // Price choices are laid out three to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        priceAdapter = new VoicePriceAdapter(this, new VoicePriceAdapter.ICallBack() {
            @Override
            public void chooseItem(String chosen) {
                // The adapter's chosen value replaces coin straight away.
                coin = chosen;
            }
        });
        recyclerView.setAdapter(priceAdapter);
        findViewById(R.id.sdv_voice_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePick.start(VoiceServiceCreateActivity.this, "image/*", REQUEST_PICTURE);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getServerType();
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        findViewById(R.id.tv_create_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Price choices are requested on every open, before the service itself when editing.
        presenter.tapeServerPrice();
        if (!TextUtils.isEmpty(fId)) presenter.getServerInfo(fId);
    }

    private void startRecording() {
        // Each take gets a new file in the app cache, named by the current time in milliseconds.
        recording = new File(getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac");
        recorder = new MediaRecorder();
        // Source, format, encoder and file are set in this order before prepare and start, as
        // MediaRecorder's state rules require.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recording.getPath());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
            tvRecord.setText(R.string.bigman_voice_stop);
        } catch (IOException | RuntimeException e) {
            // Any failure to set up or start releases the recorder and sets it back to null, so
            // the next press tries to start again.
            recorder.release();
            recorder = null;
            toastShort(getString(R.string.bigman_voice_record_failed));
        }
    }

    /** Ends the recording and uploads it; its length in seconds goes with it. */
    private void stopRecording() {
        // The length is measured before stop, in whole seconds, e.g. 2500 ms gives 2 and 900 ms
        // gives 0, which is refused below.
        long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        try {
            // stop() throws when no valid audio was captured, for example on a very short take;
            // that case is treated as zero seconds.
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        }
        // Released whatever stop did, and set back to null so the button starts a new take next
        // time.
        recorder.release();
        recorder = null;
        tvRecord.setText(R.string.bigman_voice_record);
        // Only a take of at least one second with a file on disk is uploaded; the tape fields
        // change only when the upload answers.
        if (seconds > 0 && recording.isFile()) {
            presenter.uploadTape(uid, recording.getPath(), String.valueOf(seconds));
        } else {
            toastShort(getString(R.string.bigman_voice_record_failed));
        }
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        // Place is optional here and length and price do not apply; coin and a tape URL are
        // required instead.
        if (TextUtils.isEmpty(cover) || TextUtils.isEmpty(type) || TextUtils.isEmpty(title) || TextUtils.isEmpty(coin) || TextUtils.isEmpty(tapeUrl)) {
            toastShort(getString(R.string.bigman_create_incomplete));
            return;
        }
        String introduce = etIntroduce.getText().toString().trim();
        String position = etPosition.getText().toString().trim();
        // The single cover goes into a one-item JSON array, e.g. ["c.jpg"], the same shape the
        // picture form sends.
        String images = new Gson().toJson(Collections.singletonList(cover));
        if (TextUtils.isEmpty(fId)) {
            presenter.userVoiceCreateServer(uid, cover, title, introduce, position, type, typeId, images, coin, tapeUrl, persistentId);
        } else {
            // The length and price slots are passed empty; coin, tape URL and persistent id fill
            // the three slots the picture form leaves empty.
            presenter.userEditServer(uid, cover, title, introduce, position, "", "", type, typeId, fId, images, coin, tapeUrl, persistentId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) return;
        String path = ImagePick.copyToCache(this, data);
        // Request id 0 for the single poster; a new pick replaces the old cover once its upload
        // answers.
        if (path != null) presenter.uploadImageInfo(path, uid, 0);
    }

    @Override
    public void getImageUrl(String path, int requestID) {
        // An empty path keeps the previous cover; a good one is stored and shown at once.
        if (!TextUtils.isEmpty(path)) {
            cover = path;
            ((SimpleDraweeView) findViewById(R.id.sdv_voice_cover)).setImageURI(SourceFactory.wrapPathToUcloudUri(path));
        }
    }

    @Override
    public void tapeServerPrice(ServerCreateBean bean) {
        if (bean == null) return;
        // The list is replaced with the server's choices before any is marked.
        priceAdapter.updateItems(bean.getPriceList());
        // Marks the saved coin if getstate has already set it; otherwise getstate marks it later.
        selectCoin();
    }

    /** Marks the price already chosen (when editing) once the choices are there. */
    private void selectCoin() {
        List<ServerCreateBean.ServerPrice> prices = priceAdapter.getList();
        for (int i = 0; i < prices.size(); i++) {
            // Every item whose coin equals the chosen one is marked; nothing is marked while coin
            // is empty or the list is still empty.
            if (!TextUtils.isEmpty(coin) && coin.equals(prices.get(i).getCoin())) priceAdapter.updateItemView(i);
        }
    }

    @Override
    public void uploadTape(String data, String id) {
        // The tape fields come only from the upload answer, so a take counts for submit only after
        // the upload has answered.
        tapeUrl = data;
        persistentId = id;
        tvRecord.setText(R.string.bigman_voice_recorded);
    }

    @Override
    public void getstate(ServerDetailInfo info) {
        if (info == null) return;
        etTitle.setText(info.getF_title());
        etIntroduce.setText(info.getF_introduce());
        etPosition.setText(info.getF_position());
        type = info.getType_id();
        typeId = info.getTypeid();
        tvType.setText(getString(R.string.bigman_type_chosen));
        cover = info.getF_cover();
        // Goes through getImageUrl, so an empty cover from the server leaves the poster image as
        // it was even though cover itself is now empty.
        getImageUrl(cover, 0);
        coin = info.getCoin();
        // Marks the saved coin if the price list is already there; tapeServerPrice marks it
        // otherwise.
        selectCoin();
        tapeUrl = info.getTapeUrl();
        persistentId = info.getPersistentId();
        // The record button shows the recorded label only when the loaded service already has a
        // tape.
        if (!TextUtils.isEmpty(tapeUrl)) tvRecord.setText(R.string.bigman_voice_recorded);
    }

    @Override
    public void getServerType(List<ServiceType> data) {
        if (data != null) popupUtil.setClassItem(this, tvType, data, type, typeId, null);
    }

    @Override
    public void onItemListener(String parentId, String childId, String parentName, String childName) {
        type = parentId;
        typeId = childId;
        tvType.setText(TextUtils.isEmpty(childName) ? parentName : parentName + " / " + childName);
    }

    @Override
    public void userVoiceCreateServer(String data) {
        // Creating a voice service ends the same way as any other success.
        getCreateSuccess();
    }

    @Override
    public void getCreateSuccess() {
        EventBus.getDefault().post(new EvenToServie("create"));
        toastShort(getString(R.string.bigman_create_done));
        finish();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemListener(String type) {
    }

    @Override
    public void onClassfyListener(int position) {
    }

    @Override
    public void onReset() {
    }

    @Override
    protected void onDestroy() {
        // A take still running when the screen closes is released without stopping or uploading.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Unsubscribes before super.onDestroy so presenter work stops with the screen.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
