/*
 * Shows a user's photo wall as a three-column grid and, when the viewed user is the logged-in
 * user, lets them add and delete photos. The host feeds photos in through setHttpDataCallBack,
 * which replaces the list, or setMorePhotoHttpData, which appends to it. Both copy into
 * mPhotoPathList and hand it to the inner adapter, which on one's own page puts an add-photo tile
 * at index 0, so adapter positions run one ahead of list positions. Tapping that tile opens the
 * image picker, and the picked files are compressed on a worker thread and uploaded through the
 * presenter. Tapping a photo opens the large-image viewer, whose result drives a delete. Presenter
 * results go back to the host through OnFragmentCallBack.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.UserPhotoInterface;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.UserPhotoPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;
import com.cyrolia.show.ui.util.BitmapPhotoUtils;
import com.cyrolia.show.ui.util.PhotoUtils.ImageLoader;
import com.cyrolia.show.ui.util.PhotoUtils.ImgSelActivity;
import com.cyrolia.show.ui.util.PhotoUtils.ImgSelConfig;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它用户个人主页，照片墙
 */
public class UserPhotoFragment extends BaseFragment implements UserPhotoInterface {

    /**
     * Bundle key under which newInstance stores the viewed user's ID and initViews reads it back.
     */
    private static final String ARG_UID = "uid";
    /**
     * Request codes that onActivityResult branches on: REQUEST_PHOTO marks the picker result and
     * REQUEST_LARGE the large-image viewer result.
     */
    private static final int REQUEST_PHOTO = 20;
    public static final int REQUEST_LARGE = 30;

    /**
     * Compared with the logged-in user's ID to decide whether this is the viewer's own page, which
     * turns on the add tile and the one-place index shift.
     */
    private String mUid;  // 用户ID

    private XRecyclerView recyclerView;
    private UserPlayAdapter mAdapter;

    private UserPhotoPresenter presenter;

    // 无数据状态的view
    private RelativeLayout img_empty;

    /**
     * Read once in initViews; its user ID is read on every list update and every photo tap.
     */
    private LoginInfo loginInfo;

    // 返回的照片墙地址
    private List<PhotoListBean> mPhotoPathList = new ArrayList<>();
    /**
     * Temporary files written by compressAndSubmitPhoto on a worker thread, handed to the
     * presenter for upload, and deleted in onDestroy.
     */
    private List<String> mCompressedPicPathList = new ArrayList<>(); // 存放压缩生成的图片路径

    // 回调
    private OnFragmentCallBack onFragmentCallBack;

    public UserPhotoFragment() {
        // Required empty public constructor
    }

    /**
     * Carries the user ID in the arguments Bundle so that it survives re-creation of the fragment;
     * initViews reads it back.
     */
    public static UserPhotoFragment newInstance(String id) {
        UserPhotoFragment fragment = new UserPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_photo_grid;
    }

    @Override
    protected void initViews(View view) {
        // Both values are read before the adapter is built because every later update and click
        // compares them.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mUid = getArguments().getString(ARG_UID);

        img_empty = (RelativeLayout) view.findViewById(R.id.rl_bg_none);


        recyclerView = (XRecyclerView) $(view, R.id.user_list_recycler);
        // 绑定presenter
        presenter = new UserPhotoPresenter(this);
        // 设置照片墙的展示
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        mAdapter = new UserPlayAdapter();
        recyclerView.setAdapter(mAdapter);
        // 关闭下拉刷新和加载更多
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The temp files are deleted before the list of their paths is cleared, because clearing
        // first would lose the paths to the files.
        BitmapPhotoUtils.deleteImgTmp(mCompressedPicPathList);
        mCompressedPicPathList.clear();
        mPhotoPathList.clear();
        mAdapter = null;
        presenter.unsubscribeTasks();
    }

    /**
     * Replaces the whole list. A null argument is ignored and the grid stays as it was, while an
     * empty list shows the empty-state view. The boolean passed on tells the adapter whether to
     * prepend the add tile.
     */
    public void setHttpDataCallBack(List<PhotoListBean> photoLists) {

        if (photoLists != null) {
            mPhotoPathList.clear();
            mPhotoPathList.addAll(photoLists);
            if (mPhotoPathList.size() == 0) {
                img_empty.setVisibility(View.VISIBLE);
            } else {
                img_empty.setVisibility(View.GONE);
            }
            mAdapter.Updata(mPhotoPathList,loginInfo.getUserId().equals(mUid));
        }
    }

    /**
     * Appends the album to what is already shown instead of replacing it. For example, 6 shown
     * plus 3 more gives 9, or 10 adapter items on one's own page. Nothing happens when the bean or
     * its album is null.
     */
    public void setMorePhotoHttpData(OtherUserBean moreHttpData) {
        if (moreHttpData != null && moreHttpData.getAlbum() != null) {
            mPhotoPathList.addAll(moreHttpData.getAlbum());
            mAdapter.Updata(mPhotoPathList,loginInfo.getUserId().equals(mUid));
            if (mPhotoPathList.size() == 0) {
                img_empty.setVisibility(View.VISIBLE);
            } else {
                img_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty; photo data reaches this fragment only through the two public setters.
     */
    @Override
    public void showPhotoListInfo(List<PhotoListBean> mData) {

    }

    /**
     * After a delete the host is asked to reload with type 1, and the photo is not removed here,
     * so mPhotoPathList stays unchanged until the host pushes new data.
     */
    @Override
    public void deletePhotoListInfo(List<PhotoListBean> mData) {
        onFragmentCallBack.onRefreshPhotoListCallBack(1);
    }

    /**
     * Shows a success toast, then asks the host to reload the page with type 1 so the new photos
     * appear.
     */
    @Override
    public void pushPhotoListCallBack(List<PhotoListBean> photoLists) {
        CustomToast.makeCustomText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
        onFragmentCallBack.onUploadPhotoPageCallBack(1);
    }

    // 设置适配器
    private class UserPlayAdapter extends RecyclerView.Adapter<UserPlayAdapter.ViewHolder> {

        /**
         * The adapter's own copy: on one's own page it is mPhotoPathList with the add tile at
         * index 0, so it is one item longer.
         */
        private List<PhotoListBean> lists = new ArrayList<>();

        @Override
        public UserPlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(UserPlayAdapter.ViewHolder holder, int position) {
            // An empty list means getItemCount reported its single spare slot, which is bound only
            // to hide the image.
            if (lists.size() == 0) {
                holder.showNoData();
            } else {
                holder.showData(lists.get(position), position);
            }
        }

        /**
         * Rebuilds the list from data, putting a fixed image as the add tile in front on one's own
         * page. For example, 4 photos become 5 items, and photo k sits at position k+1. With null
         * data the list is left alone but the grid still refreshes.
         */
        public void Updata(List<PhotoListBean> data,boolean isMySelf) {
            if (data != null) {
                lists.clear();

                // 自己的主页在首位放一个添加照片的入口
                if(isMySelf)
                    lists.add(new PhotoListBean("http://img.photos.example//aliyunlist/uimg/15149646628639.jpg"));

                lists.addAll(data);

            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Reports 1 for an empty list so that one cell is still bound and can hide its image.
            return lists.size() == 0 ? 1 : lists.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private Activity activity;

            private ImageView img_Photo;

            /**
             * Given to the image picker's config so that the picker loads its thumbnails through
             * Glide.
             */
            private ImageLoader loader = new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            };

            public ViewHolder(View itemView) {
                super(itemView);
                // The item view's context is cast to an Activity, which is later used to build the
                // viewer intent and to set the zoom transition.
                activity = (Activity) itemView.getContext();
                findView(itemView);
            }

            private void findView(View itemView) {
                img_Photo = (ImageView) itemView.findViewById(R.id.palyback_user_info);
            }

            /**
             * No image load starts when the thumbnail path is null. The click listener keeps the
             * adapter position from bind time. Any exception here is printed and swallowed, so a
             * bad item only loses its image or click.
             */
            public void showData(final PhotoListBean data, final int position) {// 显示数据
                try {

                    img_Photo.setVisibility(View.VISIBLE);
                    if (data.getAli_thumb() != null) {
                        Glide.with(getContext())
                                .load(SourceFactory.wrapPathToUcloudUri(data.getAli_thumb()))
                                .placeholder(R.drawable.movie_ic_square)
                                .error(R.drawable.movie_ic_square)
                                .into(img_Photo);

                    }
                    img_Photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            //判断是否是自己的主页
                            if (loginInfo.getUserId().equals(mUid)) {
                                if (position == 0) {
                                    MobclickAgent.onEvent(getActivity(), "user_page_addPhoto");
                                    ImgSelConfig config = new ImgSelConfig.Builder(view.getContext(), loader)
                                            .multiSelect(true)
                                            .rememberSelected(false)
                                            .maxNum(9)
                                            .statusBarColor(Color.parseColor("#ffffff"))
                                            .build();
                                    // 跳转到图片选择器
                                    ImgSelActivity.startActivity(UserPhotoFragment.this, config, REQUEST_PHOTO);
                                } else {
                                    // 进入查看大图界面
                                    int listPosition = position - 1;
                                    // Subtracting one maps past the add tile: tapping adapter
                                    // position 3 opens mPhotoPathList index 2. The viewer gets the
                                    // whole list plus the own-page flag.
                                    startActivityForResult(PictureViewerActivity.createIntent(activity, mPhotoPathList, listPosition,1,
                                            loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                                    // The zoom animations are applied right after the viewer is
                                    // started so they replace the default transition.
                                    activity.overridePendingTransition(R.anim.profile_photo_zoomin,
                                            R.anim.profile_photo_zoomout);
                                }
                            } else {

                                // 进入查看大图界面
                                startActivityForResult(PictureViewerActivity.createIntent(activity, mPhotoPathList, position,1,
                                        loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                                activity.overridePendingTransition(R.anim.profile_photo_zoomin,
                                        R.anim.profile_photo_zoomout);

                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void showNoData() {
                // Hides the image only when the list is truly empty, leaving cells that have data
                // untouched.
                if (lists.size() == 0 && img_Photo != null) {
                    img_Photo.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer returns, under REMOVE_LIST_POSITION, the index in mPhotoPathList of the photo
        // to remove. That index needs no shift because the viewer was given that same list. The
        // photo's ID and the user's ID go to the presenter, and the grid changes only once
        // deletePhotoListInfo asks the host to reload.
        if (requestCode == REQUEST_LARGE && data != null) {// 大图界面返回
            int remove_position = data.getIntExtra(PictureViewerActivity.REMOVE_LIST_POSITION, -1);
            if (loginInfo != null) {
                presenter.deletePhotoList(mPhotoPathList.get(remove_position).getId(), loginInfo.getUserId());
            }

        } else if (requestCode == REQUEST_PHOTO) {
            // 调用相册返回
            Activity mActivity = getActivity();
            // Only an OK result that carries data starts an upload; the picker delivers the chosen
            // file paths under the key "result".
            if (resultCode == mActivity.RESULT_OK && data != null) {
                List<String> mList = new ArrayList<>();
                mList = data.getStringArrayListExtra("result");
                compressAndSubmitPhoto(mList);

            }
        }
    }

    // 压缩后上传
    private void compressAndSubmitPhoto( final List<String> list) {
        // Compression runs on a new thread so it stays off the main thread. A path that fails to
        // compress is printed and skipped, so fewer files than were picked may be uploaded. The
        // presenter's upload call is made from this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each batch starts from an empty list, so only this batch's compressed files are
                // uploaded.
                mCompressedPicPathList.clear();
                for (String path : list) {
                    try {
                        String tmepName = BitmapPhotoUtils.bitmapToPath(path);
                        mCompressedPicPathList.add(tmepName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                presenter.pushMyPhotoList(mCompressedPicPathList);
            }
        }).start();
    }

    /**
     * Must be set before any delete or upload completes, since both presenter callbacks call the
     * listener directly.
     */
    public void setListener(OnFragmentCallBack onnFragmentCallBack) {
        this.onFragmentCallBack = onnFragmentCallBack;
    }

    /**
     * Hooks that let the host reload after a delete or an upload; this fragment always passes 1 as
     * the type.
     */
    public interface OnFragmentCallBack {

        void onRefreshPhotoListCallBack(int type);

        void onUploadPhotoPageCallBack(int type);
    }
}
