/*
 * Collects a real-name check from three text fields, a captcha sent to the entered phone under
 * area code 0086, and three gallery photos. Each photo pick goes through onActivityResult. That
 * method resolves the image to a file path, previews it and asks the presenter to upload it,
 * passing the slot index as flag. The presenter's reply reaches uploadApproveImage, which stores
 * the returned id in photos. submit sends the form only once every text field and all three photo
 * slots are filled, and newApproveCheck then opens the status page or toasts the refusal.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.authentication;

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
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * 实名认证: the user's real name, id card number and phone (checked by a code sent to it), and
 * three photos: holding the card, its front and its back. Each photo is uploaded when picked;
 * submitting sends the form with the uploaded photos for review.
 */
public class IdentificationActivity extends BaseActivity implements IdentificationInterface {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_TYPE = "type";
    /**
     * Area code sent together with the phone each time a captcha is requested.
     */
    private static final String AREA_CODE = "0086";
    /**
     * The gallery request code is the index into this array: 0 is the hold photo, 1 the front and
     * 2 the back. onActivityResult maps the code back to its view, and photos uses the same
     * indices.
     */
    private static final int[] PHOTO_VIEWS = {R.id.ident_img_hold, R.id.ident_img_front, R.id.ident_img_back};

    private IdentificationPresenter presenter;
    private String uid;
    private EditText edtName, edtCard, edtPhone, edtCaptcha;
    private TextView tvSendCode;
    /**
     * The uploaded photos, in the order of PHOTO_VIEWS.
     */
    private final String[] photos = new String[PHOTO_VIEWS.length];

    /**
     * type tells where the user came from (0 the me page, 3 a room or a service).
     */
    public static Intent createIntent(Context context, String uid, int type) {
        Intent intent = new Intent(context, IdentificationActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        // getStringExtra gives null when the extra is absent, and uid is passed on unchecked to
        // newApproveCheck and to the status page.
        uid = getIntent().getStringExtra(EXTRA_UID);
        // The presenter reports back through this activity as an IdentificationInterface.
        presenter = new IdentificationPresenter(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ident_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtName = (EditText) findViewById(R.id.ident_edt_name);
        edtCard = (EditText) findViewById(R.id.ident_edt_card);
        edtPhone = (EditText) findViewById(R.id.ident_edt_phone);
        edtCaptcha = (EditText) findViewById(R.id.ident_edt_captcha);
        tvSendCode = (TextView) findViewById(R.id.ident_tv_send_code);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edtPhone.getText().toString().trim();
                // Only emptiness after trimming spaces is checked here before asking for a code.
                if (TextUtils.isEmpty(phone)) {
                    toastShort(getString(R.string.ident_need_phone));
                } else {
                    presenter.sendCaptcha(phone, AREA_CODE);
                }
            }
        });
        for (int i = 0; i < PHOTO_VIEWS.length; i++) {
            // A final copy of the loop index lets the listener use it. For example, a tap on the
            // front image starts the pick with request code 1.
            final int flag = i;
            findViewById(PHOTO_VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), flag);
                }
            });
        }
        findViewById(R.id.ident_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops cancelled picks, empty results and request codes outside 0..2, so photos and
        // PHOTO_VIEWS are never indexed with a code from some other request.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || requestCode < 0 || requestCode >= PHOTO_VIEWS.length) {
            return;
        }
        String path = pathOf(data.getData());
        if (path == null) {
            toastShort(getString(R.string.ident_photo_unreadable));
            return;
        }
        ((ImageView) findViewById(PHOTO_VIEWS[requestCode])).setImageURI(Uri.parse("file://" + path));
        showLoadingDialog();
        // The request code travels to the presenter as flag, so the returned id lands in the slot
        // that was tapped.
        presenter.uploadApproveImage(path, requestCode);
    }

    /**
     * Returns the filesystem path of a picked image. A file URI gives its path directly. Other
     * URIs are looked up through the MediaStore DATA column, and the result is null when the
     * resolver returns no cursor or the cursor has no row. The finally block closes the cursor on
     * both branches.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void submit() {
        String name = edtName.getText().toString().trim();
        String card = edtCard.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String captcha = edtCaptcha.getText().toString().trim();
        // All four fields are required, and whitespace-only input counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(captcha)) {
            toastShort(getString(R.string.ident_fill_all));
            return;
        }
        // Every slot must hold an upload id, so a photo that is picked but whose upload has not
        // answered still counts as missing.
        for (String photo : photos) {
            if (TextUtils.isEmpty(photo)) {
                toastShort(getString(R.string.ident_need_photos));
                return;
            }
        }
        showLoadingDialog();
        // The argument order is uid, name, phone, captcha, card, then the hold, front and back
        // ids. Card comes after captcha, unlike the form, so keep this order when changing the
        // call.
        presenter.newApproveCheck(uid, name, phone, captcha, card, photos[0], photos[1], photos[2]);
    }

    /**
     * The code went out to the phone.
     */
    @Override
    public void showData() {
        // Only the label changes; the click listener stays, so the code can be requested again.
        tvSendCode.setText(R.string.ident_code_sent);
    }

    @Override
    public void uploadApproveImage(String uploadId, int flag) {
        // flag is the request code given at upload time, 0..2. Each finished upload dismisses the
        // loading dialog.
        dismissLoadingDialog();
        photos[flag] = uploadId;
    }

    /**
     * "0": taken for review; "1": refused, with the reason.
     */
    @Override
    public void newApproveCheck(String result, String info) {
        // The loading dialog is dismissed for both outcomes.
        dismissLoadingDialog();
        if ("0".equals(result)) {
            toastShort(getString(R.string.ident_submitted));
            // Opens the status page with status 0, which reads as under review. finish() keeps
            // Back from returning to the filled form.
            startActivity(IdentificationStatusActivity.createIntent(this, uid, 0));
            finish();
        } else {
            // On refusal the form stays as filled, so the user can correct it and submit again.
            toastShort(info);
        }
    }

    /**
     * This screen has no use for these two shared interface callbacks.
     */
    @Override
    public void onPushStreamReady(String stream) {
    }

    @Override
    public void getstate(Authenticationlnfo authlnfo) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
