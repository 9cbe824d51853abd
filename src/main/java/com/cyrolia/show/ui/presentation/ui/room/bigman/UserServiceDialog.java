/*
 * Shows a full-screen, bottom-styled dialog with a user's name, round avatar and a vertical list
 * of that user's services, and passes taps on list items on to a listener the caller supplies. A
 * caller stores the user with setUserDate before the dialog is first shown. onCreate then finds
 * the views, builds or reuses the list adapter for the logged-in user, and calls uodateDate with
 * the stored values. uodateDate loads the avatar and requests the service list off the main
 * thread. The adapter's item callbacks are forwarded unchanged to this dialog's listener, a tap on
 * the background dismisses the dialog, and taps on the content panel are absorbed.
 */
package com.cyrolia.show.ui.presentation.ui.room.bigman;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserServiceDialog extends Dialog {

    /**
     * Must implement BaseUiInterface, because uodateDate casts it to that type for its observer.
     */
    private Context mContext;

    private RelativeLayout rl_content_bj;
    private RelativeLayout rl_content;
    private TextView userName;
    private ImageView userPhoto;
    private RecyclerView mRecyclerView;

    private UserServiceDialogAdapter adapter;

    /**
     * These three are held only until onCreate passes them to uodateDate, so setting them after
     * creation does not change the views on its own.
     */
    private String mUserId;
    private String mUserName;
    private String mUserAvater;

    /**
     * May stay null; both forwarding callbacks check it, and taps are then ignored.
     */
    private OnItemClickListener mListener;

    private LoginInfo loginInfo;

    /**
     * Has the same two callbacks as the adapter's interface, and onCreate bridges one to the
     * other.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);

        void onVoiceChat(ServerInfo items);

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }

    public UserServiceDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_room_svc);

        // A logged-in user is needed here, because its id is read below without a null check and
        // becomes the adapter's owner id.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        // Making the window match its parent in both directions lets rl_content_bj cover the
        // screen, so its dismiss click works anywhere outside the content panel.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);


        setCancelable(true);
        setCanceledOnTouchOutside(true);

        rl_content_bj = (RelativeLayout) findViewById(R.id.rl_content_bj);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        userName = (TextView) findViewById(R.id.tv_user_name);
        userPhoto = (ImageView) findViewById(R.id.image_user_photo);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is created only while the field is null, so a repeated onCreate keeps the
        // existing adapter and the items it holds.
        mRecyclerView.setAdapter(adapter == null ? adapter = new UserServiceDialogAdapter(mContext, loginInfo.getUserId()) : adapter);

        // Must come after the findViewById calls above, because uodateDate writes into userName
        // and userPhoto.
        uodateDate(mUserId, mUserName, mUserAvater);

        adapter.setOnItemClickListener(new UserServiceDialogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                if(mListener!=null){
                    mListener.onItemClick(id);
                }
            }

            @Override
            public void onVoiceChat(ServerInfo items) {
                if(mListener!=null){
                    mListener.onVoiceChat(items);
                }
            }
        });

        rl_content_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });


        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks on the content so they don't reach the dismissing background
            }
        });

    }

    /**
     * Only stores the values and touches no views; call it before the dialog is first shown so
     * that onCreate picks them up.
     */
    public void setUserDate(String uid, String username, String avater) {
        mUserId = uid;
        mUserName = username;
        mUserAvater = avater;
    }

    /**
     * Sets the name text, then loads the avatar with a circular crop, using the default head image
     * as both placeholder and error image. It then requests the user's service list on an io
     * thread and delivers it on the main thread. Only onSuccess is handled here. It can be called
     * again after onCreate to switch to another user.
     */
    public void uodateDate(String uid, String username, String avater) {

        userName.setText(username);
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(avater)).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(userPhoto);
        SourceFactory.create().getServerInfoList(uid, "4","1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<ServerInfo>>>((BaseUiInterface) mContext) {
            @Override
            public void onSuccess(BaseResponse<List<ServerInfo>> mData) {
                // Hands the response's list to the adapter in place of what it showed before.
                adapter.updateItems(mData.getData());
            }
        });
    }

}
