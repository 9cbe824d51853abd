/*
 * Gathers a report against one order and sends it with the ids from the intent. Each picked
 * picture is copied to the cache and uploaded at once. getImageUrl adds the returned URL to the
 * adapter, whose list serves both as the thumbnail grid and, as JSON, as the picture field of the
 * report. Once the presenter confirms the report through getCreateSuccess, an "order" event makes
 * ServiceManageActivity reload its lists.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.ImagePick;
import com.cyrolia.show.ui.util.Event.EvenToServie;
import com.google.gson.Gson;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Reports a problem with an order: whether the meeting took place, the reason, what happened
 * and up to three pictures as evidence, each uploaded as it is picked.
 */
public class ServiceReportingActivity extends BaseActivity implements ServiceOtherInterface {

    private static final int REQUEST_PICTURE = 1;
    /**
     * Caps the number of pictures and also sets the grid's column count, so all pictures fit in
     * one row.
     */
    private static final int MAX_PICTURES = 3;

    private ServiceOtherPresenter presenter;
    private ServiceReportingAdapter adapter;
    private RadioGroup rgMeet;
    private RadioGroup rgReason;
    private EditText etContent;
    private String uid;

    public static Intent createIntent(Context context, String f_id, String f_uid, String o_id) {
        return new Intent(context, ServiceReportingActivity.class).putExtra("f_id", f_id).putExtra("f_uid", f_uid).putExtra("o_id", o_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_reporting);
        presenter = new ServiceOtherPresenter(this);
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.bigman_reporting_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgMeet = (RadioGroup) findViewById(R.id.rg_reporting_meet);
        rgReason = (RadioGroup) findViewById(R.id.rg_reporting_reason);
        etContent = (EditText) findViewById(R.id.et_reporting_content);
        // Builds the reason buttons from a string array. RadioGroup gives each added child without
        // an id a generated id, which getCheckedRadioButtonId returns and submit looks up.
        for (String reason : getResources().getStringArray(R.array.bigman_report_reasons)) {
            RadioButton button = new RadioButton(this);
            button.setText(reason);
            rgReason.addView(button);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_reporting_pictures);
        recyclerView.setLayoutManager(new GridLayoutManager(this, MAX_PICTURES));
        adapter = new ServiceReportingAdapter(this);
        adapter.setOnItemClickLitener(new ServiceReportingAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String url) {
                // Tapping a thumbnail drops its URL from the list and so from the report.
                adapter.removeItem(position);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_reporting_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts only URLs already returned. With three in the list, the picker doesn't
                // open.
                if (adapter.getList().size() >= MAX_PICTURES) {
                    toastShort(getString(R.string.bigman_reporting_max_pictures));
                } else {
                    ImagePick.start(ServiceReportingActivity.this, "image/*", REQUEST_PICTURE);
                }
            }
        });
        findViewById(R.id.tv_reporting_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // With nothing checked the id is -1, the lookup returns null, and the check below refuses
        // it.
        RadioButton reason = (RadioButton) findViewById(rgReason.getCheckedRadioButtonId());
        String content = etContent.getText().toString().trim();
        // The meeting choice, the reason and non-blank text are required; pictures are optional.
        if (rgMeet.getCheckedRadioButtonId() == -1 || reason == null || TextUtils.isEmpty(content)) {
            toastShort(getString(R.string.bigman_reporting_incomplete));
            return;
        }
        // Only rb_reporting_met sends "1"; any other checked button sends "0".
        String met = rgMeet.getCheckedRadioButtonId() == R.id.rb_reporting_met ? "1" : "0";
        Intent intent = getIntent();
        // The reason is sent as its shown text, not its position. Pictures go as a JSON array of
        // URL strings, or "[]" when there are none.
        presenter.uploadReportingInfo(uid, met, reason.getText().toString(), content, intent.getStringExtra("o_id"),
                intent.getStringExtra("f_uid"), intent.getStringExtra("f_id"), new Gson().toJson(adapter.getList()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) return;
        // When copyToCache gives null, nothing is uploaded.
        String path = ImagePick.copyToCache(this, data);
        if (path != null) presenter.uploadImageReportingInfo(path, uid);
    }

    @Override
    public void getImageUrl(String url) {
        // An empty URL is added neither to the grid nor to the report.
        if (!TextUtils.isEmpty(url)) {
            adapter.getList().add(url);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCreateSuccess() {
        toastShort(getString(R.string.bigman_reporting_done));
        // On this message ServiceManageActivity reloads both order tabs and its summary.
        EventBus.getDefault().post(new EvenToServie("order"));
        finish();
    }

    @Override
    public void getServerType(List<ServiceTypeItem> data) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
