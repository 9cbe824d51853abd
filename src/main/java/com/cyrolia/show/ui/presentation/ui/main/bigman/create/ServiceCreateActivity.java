/*
 * Serves both creating and editing: an empty "f_id" extra means create, otherwise the service is
 * loaded and its fields, type pair and cover fill the form. Pictures are picked through ImagePick,
 * copied to the cache and uploaded one at a time. Each path the upload returns is appended to the
 * photo adapter's list, and that list is what submit sends. The type comes from a popup filled
 * with the presenter's service types, which reports the chosen parent and child through
 * onItemListener. Submit checks the required fields and calls create or edit on
 * ServiceCreatePresenter; success posts a "create" event and closes the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.ImagePick;
import com.cyrolia.show.ui.presentation.ui.widget.CityPopupWindowUtil;
import com.cyrolia.show.ui.util.Event.EvenToServie;
import com.google.gson.Gson;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Creates a service, or edits the service "f_id": its pictures (the first is the poster), type,
 * title, introduction, place, length and price. Each picture is uploaded as it is picked.
 */
public class ServiceCreateActivity extends BaseActivity implements ServiceCreateInterface, CityPopupWindowUtil.PopupWindowListener {

    /**
     * Request code for the picture picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_PICTURE = 1;

    private ServiceCreatePresenter presenter;
    private ServiceCreatePhotoAdapter photoAdapter;
    private CityPopupWindowUtil popupUtil;
    private TextView tvType;
    private EditText etTitle;
    private EditText etIntroduce;
    private EditText etPosition;
    private EditText etTimelong;
    private EditText etPrice;
    private String uid;
    private String fId;
    /**
     * type holds the parent id and typeId the child id of the chosen category; both start empty,
     * and an empty type blocks submit.
     */
    private String type = "";
    private String typeId = "";

    public static Intent createIntent(Context context, String f_id) {
        return new Intent(context, ServiceCreateActivity.class).putExtra("f_id", f_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_create);
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        fId = getIntent().getStringExtra("f_id");
        // Results come back through the ServiceCreateInterface methods of this activity.
        presenter = new ServiceCreatePresenter(this);
        // The popup reports choices back to this activity through its PopupWindowListener methods.
        popupUtil = new CityPopupWindowUtil(this, this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(TextUtils.isEmpty(fId) ? R.string.bigman_create_title : R.string.bigman_edit_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvType = (TextView) findViewById(R.id.tv_create_type);
        etTitle = (EditText) findViewById(R.id.et_create_title);
        etIntroduce = (EditText) findViewById(R.id.et_create_introduce);
        etPosition = (EditText) findViewById(R.id.et_create_position);
        etTimelong = (EditText) findViewById(R.id.et_create_timelong);
        etPrice = (EditText) findViewById(R.id.et_create_price);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_create_photos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new ServiceCreatePhotoAdapter(this);
        photoAdapter.setOnItemClickLitener(new ServiceCreatePhotoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemremove(int position) {
            }
        });
        recyclerView.setAdapter(photoAdapter);
        findViewById(R.id.tv_create_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePick.start(ServiceCreateActivity.this, "image/*", REQUEST_PICTURE);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getServerType();
            }
        });
        findViewById(R.id.tv_create_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Only editing loads existing data; a new service starts with an empty form.
        if (!TextUtils.isEmpty(fId)) presenter.getServerInfo(fId);
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        String timelong = etTimelong.getText().toString().trim();
        // The adapter's own list is used, so the pictures shown are exactly the ones sent.
        List<String> photos = photoAdapter.getList();
        // Introduction and place are optional, while pictures, type, title, price and length must
        // all be present.
        if (photos.isEmpty() || TextUtils.isEmpty(type) || TextUtils.isEmpty(title) || TextUtils.isEmpty(price) || TextUtils.isEmpty(timelong)) {
            toastShort(getString(R.string.bigman_create_incomplete));
            return;
        }
        String introduce = etIntroduce.getText().toString().trim();
        String position = etPosition.getText().toString().trim();
        // All picture paths go as one JSON array string, e.g. ["a.jpg","b.jpg"]; the first path is
        // also sent alone as the cover.
        String images = new Gson().toJson(photos);
        if (TextUtils.isEmpty(fId)) {
            presenter.userCreateServer(uid, photos.get(0), title, introduce, position, timelong, price, type, typeId, images);
        } else {
            // The three trailing empty strings fill the slots that VoiceServiceCreateActivity uses
            // for coin, tape URL and persistent id.
            presenter.userEditServer(uid, photos.get(0), title, introduce, position, timelong, price, type, typeId, fId, images, "", "", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) return;
        // A null path from the copy means nothing is uploaded and no message is shown.
        String path = ImagePick.copyToCache(this, data);
        // The current item count is passed as the request id, e.g. 2 when two pictures are already
        // in the list.
        if (path != null) presenter.uploadImageInfo(path, uid, photoAdapter.getItemCount());
    }

    @Override
    public void getImageUrl(String path, int requestID) {
        // An empty path from the upload adds nothing; each good one is appended at the end of the
        // list.
        if (!TextUtils.isEmpty(path)) {
            photoAdapter.getList().add(path);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getstate(ServerDetailInfo info) {
        if (info == null) return;
        etTitle.setText(info.getF_title());
        etIntroduce.setText(info.getF_introduce());
        etPosition.setText(info.getF_position());
        etTimelong.setText(info.getF_timelong());
        etPrice.setText(info.getF_price());
        // The type pair is restored from the service, and the label shows a fixed string instead
        // of type names.
        type = info.getType_id();
        typeId = info.getTypeid();
        tvType.setText(getString(R.string.bigman_type_chosen));
        // Only the cover is restored, and it replaces any pictures already in the list; an empty
        // cover leaves the list as it was.
        if (!TextUtils.isEmpty(info.getF_cover())) {
            photoAdapter.getList().clear();
            photoAdapter.getList().add(info.getF_cover());
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getServerType(List<ServiceType> data) {
        // Passes the current type and typeId along with the list; a null list opens nothing.
        if (data != null) popupUtil.setClassItem(this, tvType, data, type, typeId, null);
    }

    @Override
    public void onItemListener(String parentId, String childId, String parentName, String childName) {
        type = parentId;
        typeId = childId;
        // The label is the parent name alone, or "parent / child" when a child was chosen, e.g.
        // "Music / Guitar".
        tvType.setText(TextUtils.isEmpty(childName) ? parentName : parentName + " / " + childName);
    }

    @Override
    public void getCreateSuccess() {
        // Posted before finish so EventBus subscribers hear of the new or changed service.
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
    public void tapeServerPrice(ServerCreateBean serverCreateBean) {
    }

    @Override
    public void uploadTape(String data, String persistentId) {
    }

    @Override
    public void userVoiceCreateServer(String data) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so presenter work stops with the screen.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
