/*
 * Edits the logged-in user's profile. onCreate reads the user id and the cached UserInfo, wires
 * one popup shared by the avatar, the add-photo button and the photo grid, and loads the album and
 * the hobby categories. An image chosen from the popup goes through CropHelper, which needs
 * onActivityResult forwarded to it, and comes back in onImageCropped; the croppingAvatar flag, set
 * before the popup opens, sends it to the avatar upload or to the album upload. Hobby picks arrive
 * over EventBus and set hobbiesChanged, which save() reads. Every request is added to one
 * CompositeSubscription that onDestroy unsubscribes along with the EventBus registration.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.login.perfect.HobbyItemActivity;
import com.cyrolia.show.ui.util.CropHelper;
import com.cyrolia.show.ui.util.Event.EventToHobby;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.eventbus.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 编辑资料, opened from the Me tab's edit icon for its result: the avatar (taken or picked, then
 * cropped square) and the photos are uploaded at once; the nickname, the introduction and the
 * hobbies (picked per category in {@link HobbyItemActivity}) are sent by 保存. Any edit that went
 * through makes the result RESULT_OK, on which the Me tab reloads.
 */
public class ProfileEditActivity extends BaseActivity implements ProfileEditInterface,
        CropHelper.OnImageCroppedListener {

    private final ProfileManager manager = new ProfileManager();
    /**
     * Holds every request of the screen so onDestroy can cut them all off at once, and no response
     * then reaches views of a finished activity.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CropHelper cropHelper;
    private EditAvatarImageUploadPopup popup;
    private SimpleDraweeView ivAvatar;
    private EditText edtNickname, edtIntro;
    private EditPhotoItemadapter photoAdapter;
    private HobbyListAdapter hobbyAdapter;
    /**
     * Replaced whole by each album response; popup positions index into it, so it must stay the
     * list the grid is showing.
     */
    private List<PhotoListBean> photos = new ArrayList<>();
    /**
     * The hobby categories, each with its picked contents; replaced by the categories
     * HobbyItemActivity sends back, passed whole to it, and flattened into ids by save().
     */
    private List<HobbyInfo> hobbies = new ArrayList<>();
    /**
     * May be null, in which case the fields start empty and the avatar update sends a null
     * nickname.
     */
    private UserInfo info;
    /**
     * From the login info; used for the album listing, photo deletion, the avatar update and the
     * hobby save.
     */
    private String uid;
    /** Whether the image being cropped is the avatar, else a photo. */
    private boolean croppingAvatar;
    /**
     * Set only by a TYPE_HOBBY event and never cleared, so once any category was edited every
     * later save also sends the hobbies.
     */
    private boolean hobbiesChanged;
    /**
     * Count of successful responses in the current save(); reset at each call, compared with the
     * number of requests sent.
     */
    private int saved;

    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        info = LocalDataManager.getInstance().getUserInfo();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.profile_edit_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header's right-hand text view, hidden by default in the layout, serves as the save
        // button.
        TextView tvSave = (TextView) findViewById(R.id.tv_right);
        tvSave.setText(R.string.profile_edit_save);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // CropHelper reports back through onImageCropped and onCropError, but only sees results
        // that onActivityResult passes on to it.
        cropHelper = new CropHelper(this, this, this);
        // Camera and album start a crop whose result croppingAvatar routes; enlarge and delete act
        // on the photo at the position showPopup gave the popup.
        popup = new EditAvatarImageUploadPopup(this, new EditAvatarImageUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected() {
                cropHelper.getImageFromCamera();
            }

            @Override
            public void onAlbumSelected() {
                cropHelper.getImageFromAlbum();
            }

            @Override
            public void onLargerPhoto(int position) {
                // Thumbnails in album order, so the pager's start index matches the tapped cell.
                List<String> images = new ArrayList<>();
                for (PhotoListBean photo : photos) images.add(photo.getAli_thumb());
                startActivity(ProfileViewPagerActivity.createCircleIntent(ProfileEditActivity.this, images, position));
            }

            @Override
            public void ondeletePhoto(int position) {
                // The deletion response carries the album as it stands afterwards, so the grid
                // redraws from it and the result becomes RESULT_OK.
                showPhotos(manager.DeletePhotoList(photos.get(position).getId(), uid), true);
            }
        });

        ivAvatar = (SimpleDraweeView) findViewById(R.id.profile_edit_avatar);
        edtNickname = (EditText) findViewById(R.id.profile_edit_nickname);
        edtIntro = (EditText) findViewById(R.id.profile_edit_intro);
        if (info != null) {
            ivAvatar.setImageURI(SourceFactory.wrapPathToUri(info.getAvatar()));
            edtNickname.setText(info.getNickname());
            edtIntro.setText(info.getIntro());
        }
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the popup starts a crop: onImageCropped reads it to tell an
                // avatar from an album photo, since both buttons open the same popup.
                croppingAvatar = true;
                showPopup(false, 0);
            }
        });
        findViewById(R.id.profile_edit_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                croppingAvatar = false;
                showPopup(false, 0);
            }
        });

        RecyclerView photoList = (RecyclerView) findViewById(R.id.profile_edit_photos);
        // Three photos per row.
        photoList.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new EditPhotoItemadapter(this);
        photoAdapter.setOnItemClickLitener(new EditPhotoItemadapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int photoNum) {
                // photoNum is not used; the popup opens in photo mode for this cell.
                showPopup(true, position);
            }
        });
        photoList.setAdapter(photoAdapter);

        RecyclerView hobbyList = (RecyclerView) findViewById(R.id.profile_edit_hobbies);
        hobbyList.setLayoutManager(new LinearLayoutManager(this));
        hobbyAdapter = new HobbyListAdapter();
        hobbyAdapter.setOnItemClickListener(new HobbyListAdapter.OnItemClickListener() {
            @Override
            public void onHobbyItemClick(HobbyInfo hobbyInfo, int position) {
                // HobbyItemActivity gets the whole category list and this category's position, and
                // answers over EventBus, not with a result.
                startActivity(HobbyItemActivity.createIntent(ProfileEditActivity.this, hobbyInfo.getTid(),
                        hobbyInfo.getTitle(), position, hobbies));
            }
        });
        hobbyList.setAdapter(hobbyAdapter);
        // Needed for onEventMainThread to receive hobby picks; undone in onDestroy.
        EventBus.getDefault().register(this);

        // A plain listing, so changed is false and merely opening the screen never sets RESULT_OK.
        showPhotos(manager.getPhotoList(uid), false);
        // If the response has no data, showHobbies leaves the empty list and the adapter
        // untouched.
        subscriptions.add(manager.getHobbyListData("1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HobbyInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HobbyInfo>> response) {
                        showHobbies(response.getData());
                    }
                }));
    }

    /** The popup for a photo (view it large, delete it) or for a new image (camera, album). */
    private void showPopup(boolean photo, int position) {
        // The same popup has two modes: a photo cell shows enlarge and delete, the avatar and
        // add-photo buttons show the image sources instead.
        if (photo) {
            popup.setCmeraInVisibility();
            popup.setbigVisibility();
            popup.setDeleteVisibility();
        } else {
            popup.setCmeraVisibility();
            popup.setbigInVisibility();
            popup.setDeleteInVisibility();
        }
        // Only the photo mode uses the position; the others pass 0.
        popup.setPosition(position);
        popup.show();
    }

    /**
     * Shows the album a request answers with: its listing, or after an upload or a deletion
     * (changed), which the Me tab's counters show too.
     */
    private void showPhotos(Observable<BaseResponse<List<PhotoListBean>>> request, final boolean changed) {
        subscriptions.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PhotoListBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<PhotoListBean>> response) {
                        // Missing data becomes an empty list, so the grid clears and later lookups
                        // by position see no null list.
                        photos = response.getData() == null ? new ArrayList<PhotoListBean>() : response.getData();
                        photoAdapter.setDataList(photos);
                        // Only an upload or a deletion marks the profile as changed for the Me
                        // tab.
                        if (changed) setResult(RESULT_OK);
                    }
                }));
    }

    private void showHobbies(List<HobbyInfo> list) {
        // A null list keeps the categories already shown.
        if (list != null) {
            hobbies = list;
            hobbyAdapter.upData(list);
        }
    }

    /** The picks of one category, as HobbyItemActivity hands them back. */
    public void onEventMainThread(EventToHobby event) {
        if (event.getType() == HobbyItemActivity.TYPE_HOBBY) {
            // Marks the hobbies dirty so save() adds the profile request; events of other types
            // change nothing.
            hobbiesChanged = true;
            showHobbies(event.getHobbyInfoContentsesList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the camera, album and crop results never reach the helper and no
        // crop callback fires.
        cropHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onImageCropped(Intent result) {
        Uri uri = UCrop.getOutput(result);
        // No output file means nothing is uploaded; the user only sees a toast.
        if (uri == null) {
            toastShort(getString(R.string.toast_cannot_retrieve_cropped_image));
        } else if (croppingAvatar) {
            uploadAvatar(uri.getPath());
        } else {
            // Uploads the one cropped file; the response is the new album, drawn and marked as a
            // change.
            showPhotos(manager.pushMyPhotoList(Collections.singletonList(uri.getPath())), true);
        }
    }

    @Override
    public void onCropError(Throwable throwable) {
        // Any crop failure is shown as a failed upload; croppingAvatar keeps its value until the
        // next button tap sets it.
        toastShort(getString(R.string.profile_edit_upload_failed));
    }

    /** Uploads the image, then makes it the user's avatar. */
    private void uploadAvatar(String path) {
        // Taken from the cached info, not the edit field, so an unsaved nickname edit is not sent
        // along with the avatar.
        final String nickname = info == null ? null : info.getNickname();
        subscriptions.add(manager.newUploadAvatar(path)
                .flatMap(new Func1<BaseResponse<String>, Observable<BaseResponse<String>>>() {
                    @Override
                    public Observable<BaseResponse<String>> call(BaseResponse<String> uploaded) {
                        // A failed upload goes to the observer as it is, without the second
                        // request being made.
                        if (uploaded.getCode() != BaseObserver.CODE_SUCCESS) return Observable.just(uploaded);
                        // The upload's data, the stored image, becomes the avatar; the second
                        // response's data is what the screen then shows.
                        return manager.uploadUserInfo(uid, uploaded.getData(), nickname);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        showProfileUpdated(null, response.getData());
                    }
                }));
    }

    @Override
    public void showProfileUpdated(String bgImg, String head_img) {
        ivAvatar.setImageURI(SourceFactory.wrapPathToUri(head_img));
        setResult(RESULT_OK);
    }

    /** Sends the nickname and the introduction, and the hobbies when they were changed. */
    private void save() {
        final String nickname = edtNickname.getText().toString().trim();
        // A nickname that is empty after trimming stops the save before any request or loading
        // dialog.
        if (TextUtils.isEmpty(nickname)) {
            toastShort(getString(R.string.perfect_nickname_empty));
            return;
        }
        // Nickname and introduction are always sent; the hobby profile only when hobbiesChanged is
        // set.
        List<Observable<BaseResponse<String>>> requests = new ArrayList<>();
        requests.add(manager.editNickname(nickname));
        requests.add(manager.editIntroduction(edtIntro.getText().toString().trim()));
        if (hobbiesChanged) {
            JsonObject profile = new JsonObject();
            profile.addProperty("nickname", nickname);
            // Content ids of all categories joined by commas, skipping categories without
            // contents: categories holding 3 and 5, none, and 8 give "3,5,8".
            StringBuilder ids = new StringBuilder();
            for (HobbyInfo hobby : hobbies) {
                if (hobby.getContents() == null) continue;
                for (HobbyInfoContents content : hobby.getContents()) {
                    if (ids.length() > 0) ids.append(',');
                    ids.append(content.getId());
                }
            }
            requests.add(manager.upLoadEditProfile(uid, profile.toString(), null, null, ids.toString()));
        }
        // 2 without hobby changes, 3 with them.
        final int count = requests.size();
        saved = 0;
        showLoadingDialog();
        // concat subscribes to each request only after the previous one completes, so they run one
        // at a time in list order, and an error ends the chain before later requests are made.
        Subscription subscription = Observable.concat(Observable.from(requests))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Only the last expected success closes the screen: with hobbies changed,
                        // the third onSuccess sets RESULT_OK and finishes; if the chain ends
                        // early, the activity stays open.
                        if (++saved == count) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Unregistering lets the bus drop its reference to this activity.
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
        // Closes the popup so its window does not outlive the activity.
        popup.dismiss();
        super.onDestroy();
    }
}
