/*
 * Collects a new account's profile and sends it in one upload. onCreate asks
 * UserInfoWritePresenter for the tag categories, which fill both tag lists, and asks
 * HobbyPresenter for the hobby categories. Category picks come back from HobbyItemActivity as
 * EventToHobby events. Each tag adapter writes its picks straight into usermyList or likeTypeList.
 * submit reads those lists, and the contents of each entry of hobbyList, turning each into a
 * comma-separated id string. A non-null upload result stores the nickname in the saved login info
 * and opens the main screen on a fresh task.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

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
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.ChooseDialog;
import com.cyrolia.show.ui.presentation.ui.login.UserInfoWriteInterface;
import com.cyrolia.show.ui.presentation.ui.login.UserInfoWritePresenter;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.util.Event.EventToHobby;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;

/**
 * 完善资料: a new account's nickname and sex, its own tags and the tags it likes (the like types,
 * at most five each), and its hobbies, picked per category in {@link HobbyItemActivity}. Sending
 * them completes the profile and the login goes on to the main screen.
 */
public class PerfectDataActivity extends BaseActivity implements PerfectDataInterface, UserInfoWriteInterface,
        HobbyUiInterface, View.OnClickListener {

    private UserInfoWritePresenter userInfoPresenter;
    private HobbyPresenter hobbyPresenter;
    private EditText mNickname;
    private TextView mSex;
    private ChooseDialog chooseDialog;
    /** UserInfo's codes, "0" for 男 and "1" for 女; 男 until one is chosen, as the dialog starts on it. */
    private String sex = "0";
    /**
     * The user's own tags, filled by usermyAdapter as they are picked and read by submit when
     * sending.
     */
    private final List<HobbyInfoContents> usermyList = new ArrayList<HobbyInfoContents>();
    /**
     * The liked types, filled by likeTypeAdapter in the same way and sent first of the three id
     * lists.
     */
    private final List<HobbyInfoContents> likeTypeList = new ArrayList<HobbyInfoContents>();
    /**
     * Handed to HobbyAdapter at creation; the activity never adds to it itself, so submit sees
     * whatever the adapter puts in it.
     */
    private final List<HobbyInfo> hobbyList = new ArrayList<HobbyInfo>();
    private LikeTypeAdapter usermyAdapter, likeTypeAdapter;
    private HobbyAdapter hobbyAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PerfectDataActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_data);
        userInfoPresenter = new UserInfoWritePresenter(this);
        hobbyPresenter = new HobbyPresenter(this);
        mNickname = (EditText) findViewById(R.id.et_perfect_nickname);
        mSex = (TextView) findViewById(R.id.tv_perfect_sex);
        mSex.setOnClickListener(this);
        findViewById(R.id.btn_perfect_submit).setOnClickListener(this);
        usermyAdapter = tagList(R.id.rv_perfect_usermy, usermyList);
        likeTypeAdapter = tagList(R.id.rv_perfect_liketype, likeTypeList);
        hobbyAdapter = new HobbyAdapter(this, hobbyList);
        list(R.id.rv_perfect_hobby).setAdapter(hobbyAdapter);
        // Registered before the loads start so EventToHobby posts from HobbyItemActivity reach
        // onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both tag adapters are filled from this one result in getHobbyListDataCallBack.
        userInfoPresenter.getHobbyListData();
        hobbyPresenter.loadInfo("1");
    }

    private RecyclerView list(int id) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not start nested scrolls of its own with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    /** A list of like-type categories whose picks the adapter keeps in selected. */
    private LikeTypeAdapter tagList(int id, List<HobbyInfoContents> selected) {
        LikeTypeAdapter adapter = new LikeTypeAdapter(this, selected);
        adapter.OnItemClickLitener(new LikeTypeAdapter.LikeTypeListener() {
            @Override
            public void SelectedClick(List<HobbyInfoContents> SelectedList) {
            }

            @Override
            public void showToast() {
                // Called by the adapter when a pick would go past its limit.
                toastShort(getString(R.string.perfect_tags_limit));
            }
        });
        list(id).setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onClick(View v) {
        // Only the sex label and the submit button are given this listener, so any other view here
        // is the submit button.
        if (v == mSex) {
            chooseDialog = new ChooseDialog(this);
            chooseDialog.setListener(new ChooseDialog.ChoosListener() {
                @Override
                public void onFinish() {
                    chooseDialog.dismiss();
                }

                @Override
                public void onClickok(String title) {
                    // Any title other than 男 counts as 女: choosing 女 gives "1", choosing 男 gives
                    // "0".
                    sex = "男".equals(title) ? "0" : "1";
                    mSex.setText(title);
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.show();
        } else {
            submit();
        }
    }

    private void submit() {
        String nickname = mNickname.getText().toString().trim();
        // A nickname of only spaces trims to empty and is refused here, before any request is
        // made.
        if (TextUtils.isEmpty(nickname)) {
            toastShort(getString(R.string.perfect_nickname_empty));
            return;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", nickname);
        profile.addProperty("sex", sex);
        // Flattens every category's picks into one list; a category with null contents adds
        // nothing.
        List<HobbyInfoContents> hobbies = new ArrayList<HobbyInfoContents>();
        for (HobbyInfo hobby : hobbyList) {
            if (hobby.getContents() != null) hobbies.addAll(hobby.getContents());
        }
        // The loading dialog goes up only after the nickname check passes, so a refused nickname
        // never leaves it showing.
        showLoadingDialog();
        // The three id lists go in the order liked types, own tags, hobbies; an empty list is sent
        // as "".
        userInfoPresenter.upLoadEditProfile(LocalDataManager.getInstance().getLoginInfo().getUserId(),
                profile.toString(), ids(likeTypeList), ids(usermyList), ids(hobbies));
    }

    /**
     * Joins the ids with commas and no spaces, a comma only between items: ids 3, 7 and 12 give
     * "3,7,12", a single id 5 gives "5", and no ids give "".
     */
    private static String ids(List<HobbyInfoContents> contents) {
        StringBuilder ids = new StringBuilder();
        for (HobbyInfoContents content : contents) {
            if (ids.length() > 0) ids.append(',');
            ids.append(content.getId());
        }
        return ids.toString();
    }

    @Override
    public void getHobbyListDataCallBack(List<HobbyInfo> mHobbyInfoList) {
        usermyAdapter.setItems(mHobbyInfoList);
        likeTypeAdapter.setItems(mHobbyInfoList);
    }

    @Override
    public void showInfo(List<HobbyInfo> info) {
        hobbyAdapter.setItems(info);
        hobbyAdapter.updateList(info);
    }

    /** The picks of one category, as HobbyItemActivity hands them back. */
    public void onEventMainThread(EventToHobby event) {
        // Events of any other type are ignored here.
        if (event.getType() == HobbyItemActivity.TYPE_HOBBY) {
            hobbyAdapter.updateList(event.getHobbyInfoContentsesList());
        }
    }

    @Override
    public void getUpLoadEditProfileCallBack(String mLoginInfo) {
        // null: the upload failed, which has been shown.
        if (mLoginInfo != null) {
            LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
            // The nickname is read again from the field, so an edit made while the upload ran is
            // what gets stored.
            info.setNickname(mNickname.getText().toString().trim());
            LocalDataManager.getInstance().saveLoginInfo(info);
            uploadLoginSuccess();
        }
    }

    @Override
    public void uploadLoginSuccess() {
        Intent main = new Intent(this, MainActivity.class);
        // Clearing the task drops this screen and every activity behind it, so Back from the main
        // screen does not come back here.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(main);
        finish();
    }

    @Override
    public void showUploadPath(String path) {
    }

    @Override
    public void getHobbyContents(List<HobbyInfoContents> info) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events reaching a destroyed activity; both presenters are then
        // told to drop their pending tasks.
        EventBus.getDefault().unregister(this);
        userInfoPresenter.unsubscribeTasks();
        hobbyPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
