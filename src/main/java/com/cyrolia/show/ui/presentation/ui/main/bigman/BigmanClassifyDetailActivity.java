/*
 * Pages the services of one type, filtered by secondary type, city and sort. The filters live in
 * selType, city and sort, and every change to one calls reload, which starts again from page 1.
 * The pull-up handler asks for page + 1, and getTypeList decides by loadingMore whether to replace
 * or append. The secondary row, the area list and the services come back on separate presenter
 * callbacks; city and sort choices return through the CityPopupWindowUtil listener. One
 * MediaPlayerUtil plays a voice clip at a time, and playingLength remembers whose countdown label
 * to restore.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;
import com.cyrolia.show.ui.presentation.ui.widget.CityPopupWindowUtil;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The services of one type (extra "data", a {@link ServerTypeBean}), paged, narrowed by a
 * secondary type, a city and a sort order.
 */
public class BigmanClassifyDetailActivity extends BigManBaseActivity implements CityPopupWindowUtil.PopupWindowListener {

    private BigmanClassifyDetailAdapter adapter;
    private SecondaryClassifyAdapter secondaryAdapter;
    /**
     * Owned here and refilled in getServerTypeBean; the adapter and the more popup are given this
     * same list, so a click position indexes it directly.
     */
    private final List<ServerTypeBean> secondaries = new ArrayList<ServerTypeBean>();
    private CityPopupWindowUtil popupUtil;
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView rvSecondary;
    private TextView tvCity;
    private TextView tvSort;
    private MediaPlayerUtil mediaPlayer;
    /** The label of the clip that played last, and its whole length, set back when it stops. */
    private TextView playingLength;
    private int playingSeconds;
    private String typeId;
    /**
     * selType and city start empty, and city goes back to empty when the any-city option is
     * picked.
     */
    private String selType = "";
    private String city = "";
    /**
     * Sort is the position in the bigman_sorts array, as onClassfyListener stores it, so "0" is
     * the first entry.
     */
    private String sort = "0";
    /**
     * The last page actually shown; it only moves forward when a load-more returns items.
     */
    private int page = 1;
    /**
     * True from a pull-up until the next reload; while true, getTypeList appends instead of
     * replacing.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "data" extra must be present: its id is sent with every request and its name is the
        // title.
        ServerTypeBean type = (ServerTypeBean) getIntent().getSerializableExtra("data");
        typeId = type.getId();
        initBigMan(R.layout.activity_bigman_classify_detail, type.getName());
        popupUtil = new CityPopupWindowUtil(this, this);
        mediaPlayer = new MediaPlayerUtil();

        rvSecondary = (RecyclerView) findViewById(R.id.rv_bigman_secondary);
        rvSecondary.setLayoutManager(new GridLayoutManager(this, 5));
        secondaryAdapter = new SecondaryClassifyAdapter(this, true);
        // Final so that onClickMore can hand this same listener to the popup.
        final SecondaryClassifyAdapter.OnItemListener secondaryListener = new SecondaryClassifyAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                selType = secondaries.get(position).getId();
                reload();
            }

            @Override
            public void onClickMore() {
                popupUtil.setBigmanclassfyPopupWindow(BigmanClassifyDetailActivity.this, rvSecondary, secondaries, null, this);
            }
        };
        secondaryAdapter.setOnItemListener(secondaryListener);
        rvSecondary.setAdapter(secondaryAdapter);

        tvCity = (TextView) findViewById(R.id.tv_bigman_city);
        tvSort = (TextView) findViewById(R.id.tv_bigman_sort);
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The areas come from the server; the popup opens only when serverArea answers.
                presenter.serverArea();
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort names are wrapped as CityEntity so the city popup can list them; the
                // pick comes back by position in onClassfyListener.
                List<CityEntity> sorts = new ArrayList<CityEntity>();
                for (String name : getResources().getStringArray(R.array.bigman_sorts)) {
                    CityEntity entity = new CityEntity();
                    entity.setCity(name);
                    sorts.add(entity);
                }
                popupUtil.setClassfyPopupWindow(BigmanClassifyDetailActivity.this, tvSort, sorts, null);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_bigman_services);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BigmanClassifyDetailAdapter(this);
        adapter.setOnItemListener(new BigmanClassifyDetailAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position, TypeListEntity entity) {
                ActivityJumper.jumpToServiceDetail(BigmanClassifyDetailActivity.this, entity.getId());
            }

            @Override
            public void onItemPhotoClick(int position, TypeListEntity entity) {
                ActivityJumper.JumpToOtherUser(BigmanClassifyDetailActivity.this, entity.getF_uid());
            }

            @Override
            public void onItemMediaClick(String path, ImageView statusView, final TextView lengthView, final int length) {
                // Stops whatever is playing and restores its label before taking the new one, so
                // only one clip and one countdown run at a time.
                mediaPlayer.stopPlayer();
                resetLength();
                playingLength = lengthView;
                playingSeconds = length;
                mediaPlayer.getPlayer(SourceFactory.wrapUcloudPath(path), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On a natural end: reset the play icons, stop the countdown and write the
                        // full length back.
                        adapter.updateDrawable();
                        mediaPlayer.cancleCountDownTimer();
                        resetLength();
                    }
                }, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The countdown starts only once the clip is prepared, together with
                        // playback.
                        mediaPlayer.startCountDownTimer(length, lengthView);
                        mp.start();
                    }
                });
            }

            @Override
            public void onVoiceChat(TypeListEntity entity) {
                inviteVoiceCall(entity.getId(), entity.getF_uid(), entity.getNickname(), entity.getAli_avatar(), entity.getCoin());
            }
        });
        recyclerView.setAdapter(adapter);

        ptrFrameLayout = (MyPtrFrameLayout) findViewById(R.id.ptr_bigman_services);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Asks for the page after the last one shown without moving page. Example: with
                // page 1 shown, a pull asks for 2; ten items make page 2, and none leave it at 1,
                // so the next pull asks for 2 again.
                loadingMore = true;
                presenter.getTypeList(sort, city, typeId, loginInfo.getUserId(), selType, page + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });

        presenter.getSecondary(typeId);
        load();
    }

    private void reload() {
        // Back to page 1 and replace mode, so the next answer replaces the list instead of being
        // appended.
        page = 1;
        loadingMore = false;
        load();
    }

    private void load() {
        presenter.getTypeList(sort, city, typeId, loginInfo.getUserId(), selType, page);
    }

    @Override
    public void getServerTypeBean(List<ServerTypeBean> serverTypeBeans) {
        secondaries.clear();
        // A null answer counts as none, which hides the secondary row.
        if (serverTypeBeans != null) secondaries.addAll(serverTypeBeans);
        rvSecondary.setVisibility(secondaries.isEmpty() ? View.GONE : View.VISIBLE);
        secondaryAdapter.updateItems(secondaries);
    }

    @Override
    public void getTypeList(List<TypeListEntity> list) {
        // After a reload or the first load, the answer replaces the list as is; during load-more,
        // an empty or null answer is ignored and the page stays put.
        if (!loadingMore) {
            adapter.updateItems(list);
        } else if (list != null && !list.isEmpty()) {
            page++;
            adapter.addItems(list);
        }
    }

    @Override
    public void serverArea(List<String> strings) {
        // Null gives no popup; the user's pick returns through onItemListener(String).
        if (strings != null) popupUtil.setPopupWindow(this, tvCity, strings, null);
    }

    @Override
    public void onItemListener(String type) {
        // "不限" lifts the city filter.
        tvCity.setText(type);
        city = getString(R.string.bigman_city_any).equals(type) ? "" : type;
        reload();
    }

    @Override
    public void onClassfyListener(int position) {
        // The label and the sort code both come from the same position in bigman_sorts.
        tvSort.setText(getResources().getStringArray(R.array.bigman_sorts)[position]);
        sort = String.valueOf(position);
        reload();
    }

    /** The sub-type chosen in the type popup filters the list, as a secondary type does. */
    @Override
    public void onItemListener(String parentId, String childId, String parentName, String childName) {
        selType = childId;
        reload();
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also closes the pull-down or pull-up indicator once the base loading handling is done.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops playback, resets the play icons and restores the label, as a
        // finished clip would.
        mediaPlayer.stopPlayer();
        adapter.updateDrawable();
        resetLength();
    }

    private void resetLength() {
        if (playingLength != null) playingLength.setText(playingSeconds + "s");
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.releasePlayer();
        super.onDestroy();
    }
}
