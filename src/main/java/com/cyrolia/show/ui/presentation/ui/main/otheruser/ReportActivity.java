/*
 * Sends a report about a user or about one item a user published. The intent carries the reported
 * user's id, a type string and an item id. onCreate fills a radio group with the reasons from a
 * string array, and submit() sends the chosen reason's text, the trimmed description and the ids
 * through the presenter while a loading dialog shows. Only deleteDynamicCallBack acts on a result,
 * closing the screen after a toast.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;

import java.util.List;

/**
 * 举报: reports a user (from a room) or one of a user's posts or videos, with a reason picked
 * from the list and an optional description, through the album report call of the presenter.
 */
public class ReportActivity extends BaseActivity implements OtherUserInterface {

    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ID = "id";
    /**
     * The report type of a user; the circle screens pass "2" for a post and "5" for a short video.
     */
    private static final String TYPE_USER = "1";

    private OtherUserPresenter presenter;
    private RadioGroup rgReason;
    private EditText edtContent;
    private String userId;
    private String type;
    private String objectId;

    /**
     * Reports a user.
     */
    public static Intent createIntent(Context context, String userId) {
        // For a user report, the user id doubles as the reported item's id.
        return createCircleIntent(context, userId, TYPE_USER, userId);
    }

    /**
     * Reports the item id of the given type that the user published.
     */
    public static Intent createCircleIntent(Context context, String userId, String type, String id) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        objectId = getIntent().getStringExtra(EXTRA_ID);
        // The presenter gets this activity as its view, which is why the class implements
        // OtherUserInterface.
        presenter = new OtherUserPresenter(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.report_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgReason = (RadioGroup) findViewById(R.id.report_rg_reason);
        edtContent = (EditText) findViewById(R.id.report_edt_content);
        String[] reasons = getResources().getStringArray(R.array.report_reasons);
        // Buttons are added in array order, one per reason. What gets sent is the button's text,
        // not its place in the list.
        for (String reason : reasons) {
            RadioButton button = new RadioButton(this);
            button.setText(reason);
            // setPadding takes pixels, so this spacing does not scale with screen density.
            button.setPadding(0, 16, 0, 16);
            rgReason.addView(button);
        }
        findViewById(R.id.report_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // With no reason picked, the group reports -1 and findViewById finds nothing for it, so
        // the user is asked to pick one.
        RadioButton checked = (RadioButton) findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null) {
            toastShort(getString(R.string.report_pick_reason));
            return;
        }
        // The reporter is the signed-in user from LocalDataManager, so a login must be present
        // here.
        String me = LocalDataManager.getInstance().getLoginInfo().getUserId();
        showLoadingDialog();
        // An empty or absent item id falls back to the reported user's id. The description may be
        // an empty string.
        presenter.AlbumReport(me, checked.getText().toString(), edtContent.getText().toString().trim(),
                userId, type, TextUtils.isEmpty(objectId) ? userId : objectId);
    }

    /**
     * The report was taken.
     */
    @Override
    public void deleteDynamicCallBack(Object object) {
        // The loading dialog opened in submit() is closed here before the screen finishes.
        dismissLoadingDialog();
        toastShort(getString(R.string.report_done));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are stopped before super.onDestroy runs.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * These callbacks serve other screens that share OtherUserInterface; this one makes no call
     * that would use them.
     */
    @Override
    public void getServerInfoList(List<ServerInfo> serverInfoList) {
    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean userDataAndPhotoList) {
    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean userDataAndPhotoList) {
    }

    @Override
    public void thumbUpLikeYouCallBack(String type) {
    }

    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String mobile) {
    }

    @Override
    public void commentIsAnonymous(String isAnonymous) {
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
    }

    @Override
    public void publishComment(Anonymous anonymous) {
    }

    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo) {
    }
}
