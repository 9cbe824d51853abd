/*
 * Shows a user's photo album in a three-column grid. When the logged-in user views their own page,
 * an add-photo tile comes first; it opens a multi-select picker, and the chosen images are
 * compressed on a worker thread and passed to the presenter for upload. The host feeds pages in
 * through setHttpDataCallBack, which replaces the list, and setMorePhotoHttpData, which appends.
 * Binding a cell near the end asks the host for the next page through OnFragmentCallBack.
 * mPhotoPathList backs the grid and may hold a placeholder at index 0, while tempList holds only
 * real photos, so owner positions differ by one between them. Scrolling the grid or the
 * empty-state scroll view hides or shows the host activity's bottom floating view.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cyrolia.show.ui.presentation.ui.widget.ObservableScrollView;
import com.cyrolia.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.cyrolia.show.ui.util.BitmapPhotoUtils;
import com.cyrolia.show.ui.util.PhotoUtils.ImageLoader;
import com.cyrolia.show.ui.util.PhotoUtils.ImgSelActivity;
import com.cyrolia.show.ui.util.PhotoUtils.ImgSelConfig;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ScrollableContainer so a surrounding scroll helper can ask which inner view currently
 * scrolls, through getScrollableView.
 */
public class UserHomePagePhotoFragment extends BaseFragment implements UserPhotoInterface, ScrollableHelper.ScrollableContainer {

    /**
     * Key under which newInstance stores the viewed user's id; initViews reads it back.
     */
    private static final String ARG_UID = "uid";
    /**
     * In owner mode index 0 holds a placeholder bean, so each real photo sits one position later
     * here than in tempList.
     */
    private List<PhotoListBean> mPhotoPathList = new ArrayList<>();  //获取到的PhotoListBean列表
    private List<String> mCompressedPicPathList = new ArrayList<>(); //压缩后的图片路径列表

    private LoginInfo loginInfo;
    private String mUid;//用于判断是否是用户本人查看
    //相册列表相关
    private List<PhotoListBean> tempList = new ArrayList<>();
    private RecyclerView recyclerView;//照片列表
    private UserPlayAdapter mAdapter;
    private ObservableScrollView scrollView;
    private UserPhotoPresenter presenter;
    /**
     * Request codes that onActivityResult uses to tell a viewer result from a picker result.
     */
    public static final int REQUEST_LARGE = 30;
    private static final int REQUEST_PHOTO = 20;
    /**
     * Set when a load-more response is null or empty, which stops onBindViewHolder from requesting
     * more pages; each non-empty load clears it again.
     */
    private boolean noMorePhoto =false;

    public UserHomePagePhotoFragment() {
    }

    /**
     * initViews reads the uid from these arguments, so the fragment is expected to be created
     * through this factory.
     */
    public static UserHomePagePhotoFragment newInstance(String uid) {
        UserHomePagePhotoFragment fragment = new UserHomePagePhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_photo_grid;
    }

    @Override
    protected void initViews(View view) {
        // Fetched once here; the owner checks below compare its user id with mUid.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mUid = getArguments().getString(ARG_UID);
        recyclerView = $(view, R.id.user_list_recycler);
        scrollView = $(view, R.id.photoScrollView);
        presenter = new UserPhotoPresenter(this);
        // Vertical grid of three columns; each cell is inflated from item_playback.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new UserPlayAdapter();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter == null ? (mAdapter = new UserPlayAdapter()) : mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves of 5 pixels or less in either direction change nothing, so small jitters
                // do not toggle the bottom view: dy 12 hides it, dy -8 shows it. The cast requires
                // the host to be OtherUserActivity.
                if (dy > 5) {//向下滑动>
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (dy < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });
        scrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                // Same threshold, applied to the change in vertical offset: t 100 and oldt 90 give
                // 10, which hides the view.
                if (t - oldt > 5) {//向下滑动>
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (t - oldt < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Deletes the temporary compressed files left by compressAndSubmitPhoto, then cancels the
        // presenter's pending tasks.
        super.onDestroy();
        //清除数据
        BitmapPhotoUtils.deleteImgTmp(mCompressedPicPathList);
        mCompressedPicPathList.clear();
        mPhotoPathList.clear();
        presenter.unsubscribeTasks();
    }


    /**
     * Replaces both lists with a fresh first page; a null list or a detached fragment leaves
     * everything unchanged. For example, an owner with 2 photos ends with 3 grid items
     * (placeholder plus 2) and 2 entries in tempList.
     */
    public void setHttpDataCallBack(List<PhotoListBean> photoLists) {
        if (photoLists != null && getActivity()!=null) {
            noMorePhoto=false;
            tempList.clear();
            mPhotoPathList.clear();
            // The placeholder's thumbnail is set here, but showData draws a local drawable for the
            // owner's position 0 instead of loading it.
            if (loginInfo.getUserId().equals(mUid)) {//本人查看时首位放置添加图片的占位项
                PhotoListBean photoListBean = new PhotoListBean();
                photoListBean.setAli_thumb("http://img.photo-cdn.example/aliyunlist/uimg/15168716187343.png");
                mPhotoPathList.add(photoListBean);
            }
            mPhotoPathList.addAll(photoLists);
            tempList.addAll(photoLists);
            // For the owner the placeholder keeps this list non-empty, so size zero means a
            // visitor viewing an empty album: the scroll view is shown and the grid hidden, which
            // also makes getScrollableView return the scroll view.
            if (mPhotoPathList.size() == 0) {
                if (loginInfo.getUserId().equals(mUid)) {//自己
                    scrollView.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                scrollView.setVisibility(View.GONE);
            }
             if (mAdapter == null){
                 mAdapter = new UserPlayAdapter();
             }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page to both lists, which keeps the one-position offset between them; a
     * null response, a missing album or an empty album marks the end of the data instead.
     */
    public void setMorePhotoHttpData(OtherUserBean moreHttpData) {
        if (moreHttpData != null && moreHttpData.getAlbum() != null&&moreHttpData.getAlbum().size()!=0) {
            if (getActivity()!=null){
                noMorePhoto = false;
                mPhotoPathList.addAll(moreHttpData.getAlbum());
                tempList.addAll(moreHttpData.getAlbum());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            noMorePhoto = true;
            if (mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showPhotoListInfo(List<PhotoListBean> data) {

    }

    @Override
    public void deletePhotoListInfo(List<PhotoListBean> data) {
        // After a delete completes, the host is asked to reload the page.
        onFragmentCallBack.onRefreshPhotoListCallBack(1);
    }

    @Override
    public void pushPhotoListCallBack(List<PhotoListBean> photoLists) {
        // On upload success a toast is shown and the host reloads the page, which calls
        // setHttpDataCallBack again.
        CustomToast.makeCustomText(getActivity(), "上传成功", Toast.LENGTH_SHORT)
                .show();
        //刷新数据
        onFragmentCallBack.onUploadPhotoPageCallBack(1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer was opened on tempList in owner mode, so the returned removal position
        // indexes tempList directly and yields the id of the photo to delete.
        if (requestCode == REQUEST_LARGE && data!=null){
            int remove_position = data.getIntExtra(PictureViewerActivity.REMOVE_LIST_POSITION, -1);
            if (loginInfo != null) {//重新刷新一次数据
                presenter.deletePhotoList(tempList.get(remove_position).getId(), loginInfo.getUserId());
                ((OtherUserActivity)getActivity()).fl_loading.showLoadingView();
            }
        }else if (requestCode == REQUEST_PHOTO) {
            // The picker returns the selected file paths under the "result" extra.
            if (resultCode == Activity.RESULT_OK &&data!=null) {
                //图片选择成功
                List<String> mList = new ArrayList<>();
                mList = data.getStringArrayListExtra("result");
                //返回多张照片的路径
                //开启线程压缩图片
                compressAndSubmitPhoto(mList);
            }
        }
    }

    /**
     * The loading view is shown on the calling thread, and the compression runs on a new thread. A
     * path whose compression throws is logged and skipped, so fewer files than were selected may
     * be uploaded. pushMyPhotoList is called from the worker thread, and success arrives through
     * pushPhotoListCallBack.
     */
    private void compressAndSubmitPhoto(final List<String> list) {
        ((OtherUserActivity)getActivity()).fl_loading.showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Cleared first so that only this batch is uploaded; the files stay listed until
                // onDestroy deletes them.
                mCompressedPicPathList.clear();
                for (String path : list) {
                    try {
                        //压缩图片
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
     * Reads straight from mPhotoPathList and holds no data of its own, so every list change must
     * be followed by notifyDataSetChanged.
     */
    private class UserPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback, parent, false);
            return new PhotoHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            photoHolder.showData(mPhotoPathList.get(position), position);
            // This fires only on exact equality, when the bound cell is fourth from the end: with
            // 20 items, binding position 16 gives 20 - 16 = 4.
            if (getItemCount() - position == 4) {//剩余4条时开始加载更多数据
                if (onFragmentCallBack != null && !noMorePhoto) {
                    onFragmentCallBack.onLoadPhoto();
                }
            }
        }

        @Override
        public int getItemCount() {
            return mPhotoPathList.size();
        }

        public class PhotoHolder extends RecyclerView.ViewHolder {

            private ImageView img_Photo;
            /**
             * Passed to the picker config so the picker loads its thumbnails with Glide.
             */
            private ImageLoader loader = new ImageLoader() {
                @Override
                public void displayImage(Context context, String path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            };
            private Activity activity;

            public PhotoHolder(View itemView) {
                super(itemView);
                // The item context is cast to Activity; it is used to start the viewer and to set
                // its transition animation.
                activity = (Activity) itemView.getContext();
                findView(itemView);
            }

            private void findView(View itemView) {
                img_Photo = (ImageView) itemView.findViewById(R.id.palyback_user_info);
            }

            public void showData(final PhotoListBean data, final int position) {
                img_Photo.setVisibility(View.VISIBLE);
                // For the owner, position 0 is the add tile and shows a fixed drawable stretched
                // with FIT_XY; for a visitor it is an ordinary photo.
                if (position == 0) {
                    if (loginInfo.getUserId().equals(mUid)) {//自己登入后才会添加图片
                        img_Photo.setScaleType(ImageView.ScaleType.FIT_XY);
                        Glide.with(getActivity())
                                .load(R.drawable.ic_photo_not_found)
                                .placeholder(R.drawable.movie_ic_square)
                                .error(R.drawable.movie_ic_square)
                                .into(img_Photo);
                    } else {
                        img_Photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(getActivity())
                                .load(SourceFactory.wrapPathToUcloudUri(data.getAli_thumb()))
                                .placeholder(R.drawable.movie_ic_square)
                                .error(R.drawable.movie_ic_square)
                                .into(img_Photo);
                    }
                } else {
                    img_Photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getActivity())
                            .load(SourceFactory.wrapPathToUcloudUri(data.getAli_thumb()))
                            .placeholder(R.drawable.movie_ic_square)
                            .error(R.drawable.movie_ic_square)
                            .into(img_Photo);
                }
                // The listener captures the position at bind time; binding the holder again
                // replaces it.
                img_Photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (loginInfo.getUserId().equals(mUid)) {//自己登入后才会添加图片
                            if (position == 0) {
                                MobclickAgent.onEvent(getActivity(), "user_page_addPhoto");
                                // Multi-select up to 9 images, with no earlier selection restored
                                // and a white status bar.
                                ImgSelConfig config = new ImgSelConfig.Builder(view.getContext(), loader)
                                        .multiSelect(true)
                                        .rememberSelected(false)
                                        .maxNum(9)
                                        .statusBarColor(Color.parseColor("#ffffff"))
                                        .build();
                                ImgSelActivity.startActivity(UserHomePagePhotoFragment.this, config, REQUEST_PHOTO);
                            } else {
                                // Converts a grid position after the placeholder into a tempList
                                // index: grid position 3 opens tempList index 2.
                                int listPosition = position - 1;
                                startActivityForResult(PictureViewerActivity.createIntent(activity, tempList, listPosition, 1, loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                                activity.overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
                            }
                        } else {
                            // A visitor's grid has no placeholder, so the grid position indexes
                            // mPhotoPathList directly.
                            startActivityForResult(PictureViewerActivity.createIntent(activity, mPhotoPathList, position, 1, loginInfo.getUserId().equals(mUid)), REQUEST_LARGE);
                            activity.overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

        }

    }

    /**
     * Stays null until the host calls setListener; only the load-more trigger checks it for null.
     */
    private OnFragmentCallBack onFragmentCallBack;//暴露出去回调接口

    public void setListener(OnFragmentCallBack onnFragmentCallBack) {
        onFragmentCallBack = onnFragmentCallBack;
    }

    /**
     * Implemented by the host to reload the page after a delete or an upload, and to fetch the
     * next page of photos.
     */
    public interface OnFragmentCallBack {
        void onRefreshPhotoListCallBack(int isRefreshPhoto);

        void onUploadPhotoPageCallBack(int isUploadPhotoPage);

        void onLoadPhoto();
    }

    @Override
    public View getScrollableView() {
        // Reports the visible view, and the scroll view is visible only while a visitor sees an
        // empty album.
        return scrollView.getVisibility() == View.VISIBLE ? scrollView : recyclerView;
    }
}
