/*
 * Runs the title page. onCreate reads vid and sid, binds the download service, registers for
 * EventBus events and sends parallel requests for the details, performers, clips, recommendations
 * and comments. Each result goes into the sections map, and showSection rebuilds the list in
 * SECTIONS order, so the order of arrival does not matter. Choosing an episode goes through getUrl
 * to showPlay, which fetches the danmaku and the play auth. getAliyunVideo then starts, switches
 * or retries the player using the playerStarted and retrying flags. The download panel marks the
 * rows the database already holds, and download() queues a row in the bound service.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.download.ALDownloadService;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.eventbus.EventBus;

/**
 * A film or series: the player on top (a title not paid for plays its trial, then offers the
 * purchase), then its details, episodes, performers, clips, recommendations and comments. The
 * panels over the lower part list all episodes, recommendations or clips, take a comment, or pick
 * episodes to download.
 */
public class VodActivity extends BaseActivity implements VodInterface, VodOnClickInterface,
        UVideoMainView.UVideoMainViewOnClickInterface {

    private static final String EXTRA_VID = "vid";
    private static final String EXTRA_SID = "sid";
    private static final String NOT_SHORT_VIDEO = "0";
    /**
     * The same colour is used for the danmaku drawn locally and for the one sent to the server.
     */
    private static final String DANMU_COLOUR = "#FFFFFF";
    /** The order of the sections in the list, by their VodAnchorAdapter titles. */
    private static final String[] SECTIONS = {"play", "videos", "performer", "trailers", "recommend", "comments"};

    private VodAnchorPresenter presenter;
    private VodAnchorAdapter adapter;
    private UVideoMainView videoMainView;
    private VodCommentView commentPanel;
    private VodVideosMoreView videosMoreView;
    private VodRecommendAllVideoView recommendAllView;
    private VodTrailersAllVideoView trailersAllView;
    private VodDownloadTeleplayView downloadPanel;
    private TextView subscribeView;
    /**
     * Keyed by section title, so a second result for a title replaces the first. The order on
     * screen comes from SECTIONS, not from when each title was put.
     */
    private final Map<String, VodAnchorBean> sections = new LinkedHashMap<>();
    /**
     * Holds every comment page loaded so far. The first page clears it, and later pages append to
     * it.
     */
    private final List<VodAnchorSummary> comments = new ArrayList<>();
    /**
     * Replaced whenever details arrive with episodes. The next button reads it to find the episode
     * after the one playing.
     */
    private List<VodAnchorSummary> episodes = new ArrayList<>();
    /**
     * Holds the rows of the download panel, and download(position) indexes into it with the
     * panel's positions.
     */
    private List<VodAnchorSummary> cacheList = new ArrayList<>();
    /**
     * Passed to the player with each new source.
     */
    private List<String> money = new ArrayList<>();
    /**
     * Starts as "0" and is replaced whenever a response carries a count. It is sent with the first
     * comment page and shown by the adapter.
     */
    private String commentsCount = "0";
    private String uid;
    private String vid;
    /**
     * Starts from the intent and follows the episode chosen for playing, in showPlay.
     */
    private String sid;
    /**
     * The episode whose play auth was last requested, which getAliyunVideo reads when the auth
     * comes back.
     */
    private VodAnchorSummary play;
    /**
     * False until the first setVideoPath. After that, new episodes switch the source, and onPause
     * records watch history.
     */
    private boolean playerStarted;
    /**
     * Set by the try-again button, so the next play auth goes to errerReplay. It is cleared when
     * that auth is used.
     */
    private boolean retrying;
    /**
     * Null until the binding completes and after a disconnect. download() does nothing while it is
     * null.
     */
    private ALDownloadService downloadService;

    private final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = ((ALDownloadService.DownloadBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    public static Intent createIntent(Context context, String vid, String sid) {
        return new Intent(context, VodActivity.class).putExtra(EXTRA_VID, vid).putExtra(EXTRA_SID, sid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        vid = getIntent().getStringExtra(EXTRA_VID);
        sid = getIntent().getStringExtra(EXTRA_SID);
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new VodAnchorPresenter(this, this);
        videoMainView = (UVideoMainView) findViewById(R.id.video_main_view);
        videoMainView.init(this);
        videoMainView.UVideoMainViewOnClick(this);
        subscribeView = (TextView) findViewById(R.id.vod_subscribe);
        // The adapter, panels and listeners are created before any request is sent, so every
        // callback finds its views.
        initList();
        initPanels();
        initActions();
        // The binding is asynchronous, so a download tap before onServiceConnected is ignored.
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(new Intent(this, ALDownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);
        // Registering lets onEventMainThread receive the VideoBean rows saved by the download
        // service. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter.initPresenter(1, sid, uid, vid);
        presenter.loadPerformer(vid);
        presenter.loadTrailers(vid, NOT_SHORT_VIDEO);
        presenter.loadRecommend(vid, NOT_SHORT_VIDEO);
        // Loads the first comment page, and NextCommentPage then continues from it as the list is
        // scrolled.
        presenter.FirstCommentPage(commentsCount, uid, vid, NOT_SHORT_VIDEO);
    }

    private void initList() {
        adapter = new VodAnchorAdapter(this);
        adapter.OnAdapterClickLitener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.vod_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // the next page of comments comes when the list is scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Paging starts only when scrolling has stopped at the very end and at least one
                // comment is loaded, so an empty comment section never asks for more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1) && !comments.isEmpty()) {
                    presenter.NextCommentPage(uid, vid, NOT_SHORT_VIDEO);
                }
            }
        });
    }

    private void initPanels() {
        commentPanel = (VodCommentView) findViewById(R.id.vod_comment_panel);
        commentPanel.OnItemClickLitener(new VodCommentView.VodCommentViewListener() {
            @Override
            public void CommentBackClick() {
                commentPanel.setVisibility(View.GONE);
            }

            @Override
            public void CommentPublishClick(String content) {
                // Text made only of spaces counts as empty, so the hint is shown and nothing is
                // sent.
                if (TextUtils.isEmpty(content.trim())) {
                    toastShort(getString(R.string.write_comment));
                    return;
                }
                presenter.SendComment(vid, uid, content, NOT_SHORT_VIDEO);
            }
        });
        videosMoreView = (VodVideosMoreView) findViewById(R.id.vod_videos_more);
        videosMoreView.VodVideosMoreView(new VodVideosMoreView.VodVarietyMoreInterface() {
            @Override
            public void VarietyItemOnClick(String id, int pos) {
                // The panel closes before the episode is chosen, just as when the row in the list
                // is tapped.
                videosMoreView.setVisibility(View.GONE);
                VideosOnClick(id, pos);
            }

            @Override
            public void VarietyBottomBackOnClick() {
                videosMoreView.setVisibility(View.GONE);
            }
        });
        recommendAllView = (VodRecommendAllVideoView) findViewById(R.id.vod_recommend_all);
        recommendAllView.VodRecommendAllVideoView(new VodRecommendAllVideoView.VodRecommendAllVideoInterface() {
            @Override
            public void RecommendBottomBackOnClick() {
                recommendAllView.setVisibility(View.GONE);
            }

            @Override
            public void RecommendItemOnClick(String vid, String sid, int pos) {
                VodActivity.this.RecommendItemOnClick(vid, sid);
            }
        });
        trailersAllView = (VodTrailersAllVideoView) findViewById(R.id.vod_trailers_all);
        trailersAllView.VodTrailersAllVideoView(new VodTrailersAllVideoView.VodRecommendAllVideoInterface() {
            @Override
            public void RecommendItemOnClick(String vid, String sid, int pos) {
                VodActivity.this.TrailersItemOnClick(vid, sid, pos);
            }

            @Override
            public void RecommendBottomBackOnClick() {
                trailersAllView.setVisibility(View.GONE);
            }
        });
        downloadPanel = (VodDownloadTeleplayView) findViewById(R.id.vod_download_panel);
        downloadPanel.VodDownloadTeleplayView(new VodDownloadTeleplayView.VodDownloadTeleplayInterface() {
            @Override
            public void onToCache() {
                ActivityJumper.JumpToCache(VodActivity.this);
            }

            @Override
            public void showDianOnClick() {
                downloadPanel.updateDian(2);
            }

            @Override
            public void TeleplayItemOnClick(ImageView btn, String down_status, String videoid, int post) {
                // Only the position is used, and it must match an index of cacheList.
                download(post);
            }

            @Override
            public void SwitchDefinitionOnClick(TextView tv_definition) {
            }

            @Override
            public void TeleplayBottomBackOnClick() {
                downloadPanel.setVisibility(View.GONE);
            }
        });
    }

    private void initActions() {
        subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addSubscribe(uid, vid);
            }
        });
        findViewById(R.id.vod_largess).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.JumpToLargess(VodActivity.this, vid);
            }
        });
        findViewById(R.id.vod_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDownloadInfo(uid, vid);
            }
        });
        findViewById(R.id.vod_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentClick();
            }
        });
    }

    /**
     * The full list is rebuilt on each call. For example, if comments arrive first the list is
     * [comments], and when play follows it becomes [play, comments]. A title missing from SECTIONS
     * is stored but never shown.
     */
    private void showSection(String title, VodAnchorBean bean) {
        sections.put(title, bean);
        List<VodAnchorBean> items = new ArrayList<>();
        for (String name : SECTIONS) {
            if (sections.containsKey(name)) {
                items.add(sections.get(name));
            }
        }
        adapter.updateItems(items);
    }

    private static boolean hasItems(List<VodAnchorSummary> list) {
        return list != null && !list.isEmpty();
    }

    /** The episode to play: its play auth is fetched, then the player starts or switches to it. */
    private void showPlay(VodAnchorSummary summary) {
        if (summary == null) {
            return;
        }
        play = summary;
        // An empty sid keeps the current one, so the danmaku and watch history stay on the episode
        // already known.
        if (!TextUtils.isEmpty(summary.getSid())) {
            sid = summary.getSid();
        }
        presenter.getDanmuData(sid);
        // Without a video id no auth is requested, so the player keeps what it is playing.
        if (!TextUtils.isEmpty(summary.getVideoid())) {
            presenter.getAliyunVideo(summary.getVideoid(), 0);
        }
    }

    @Override
    public void showInfo(BaseResponse<VodAnchorBean> response, int type) {
        // A response without data changes nothing, including the episode playing.
        VodAnchorBean bean = response.getData();
        if (bean == null) {
            return;
        }
        // Money and the comment count are overwritten only when present, so a response without
        // them keeps the earlier values.
        if (bean.getMoney() != null) {
            money = bean.getMoney();
        }
        if (bean.getCommentscount() != null) {
            commentsCount = bean.getCommentscount();
        }
        if (bean.getAbstracts() != null) {
            // The adapter fields are set before showSection, so they are in place when the rows
            // bind.
            adapter.aCid = bean.getAbstracts().getCid();
            showSection("play", new VodAnchorBean("play", bean.getAbstracts()));
        }
        if (hasItems(bean.getVideolist())) {
            episodes = bean.getVideolist();
            // The vice title is taken from the abstracts, and an empty string is used when the
            // abstracts are absent.
            adapter.aSentence = bean.getAbstracts() == null ? "" : bean.getAbstracts().getVice_title();
            showSection("videos", new VodAnchorBean("videos", episodes));
            videosMoreView.updateItems(episodes);
        }
        // Only is_take "1" changes the text to subscribed. Any other value leaves the text as it
        // was.
        if (bean.getPlay() != null && "1".equals(bean.getPlay().getIs_take())) {
            subscribeView.setText(R.string.vod_subscribed);
        }
        showPlay(bean.getPlay());
    }

    @Override
    public void loadFirst(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse) {
        // First-page results are handled in the same way as the initial details.
        showInfo(vodAnchorBeanBaseResponse, 2);
    }

    @Override
    public void getUrl(BaseResponse<VodAnchorBean> vodAnchorBeanBaseResponse) {
        if (vodAnchorBeanBaseResponse.getData() != null) {
            showPlay(vodAnchorBeanBaseResponse.getData().getPlay());
        }
    }

    /**
     * A title paid for (is_power "1") plays whole; any other plays for its trial (distime seconds)
     * and then offers the purchase of its kind (astrictType).
     */
    @Override
    public void getAliyunVideo(String playAuth, int definition) {
        if (play == null) {
            return;
        }
        // -1 marks a title with no limit. For a trial, distime "30" gives 30, and a text that is
        // not a number, such as "", gives 0.
        int watchtime = -1;
        if (!"1".equals(play.getIs_power())) {
            try {
                watchtime = Integer.parseInt(play.getDistime());
            } catch (NumberFormatException e) {
                watchtime = 0;
            }
        }
        String title = play.getName();
        String quality = "HD";
        // Exactly one path runs: a retry replays the failed source, a running player switches to
        // the new episode, and otherwise the player starts for the first time.
        if (retrying) {
            retrying = false;
            videoMainView.errerReplay(playAuth, play.getVideoid(), quality);
        } else if (playerStarted) {
            videoMainView.switchNextSet(1, playAuth, play.getVideoid(), title, money, watchtime, play.getAstrictType(), 0, quality);
        } else {
            playerStarted = true;
            videoMainView.setVideoPath(1, playAuth, play.getVideoid(), title, money, watchtime, play.getAstrictType(), 0, quality);
        }
    }

    @Override
    public void getDanmuDataCallback(BaseResponse<List<DanmuDataBean>> response) {
        videoMainView.setDanmuDataAndStart(response);
    }

    @Override
    public void showPerformer(BaseResponse<List<VodAnchorSummary>> response) {
        if (hasItems(response.getData())) {
            showSection("performer", new VodAnchorBean("performer", response.getData()));
        }
    }

    @Override
    public void showTrailers(BaseResponse<VodAnchorBean> response) {
        if (response.getData() != null && hasItems(response.getData().getMovieClips())) {
            showSection("trailers", new VodAnchorBean("trailers", response.getData().getMovieClips()));
            trailersAllView.updateItems(response.getData().getMovieClips());
        }
    }

    @Override
    public void showRecommend(BaseResponse<VodAnchorBean> response) {
        if (response.getData() != null && hasItems(response.getData().getRecommendvideo())) {
            showSection("recommend", new VodAnchorBean("recommend", response.getData().getRecommendvideo()));
            recommendAllView.updateItems(response.getData().getRecommendvideo());
        }
    }

    @Override
    public void showComments(String comments_nums, BaseResponse<VodAnchorBean> response) {
        // Each call replaces the loaded comments with the first page. A response without comments
        // leaves the list empty.
        comments.clear();
        if (response.getData() != null && response.getData().getComments() != null) {
            comments.addAll(response.getData().getComments());
            if (response.getData().getCommentscount() != null) {
                commentsCount = response.getData().getCommentscount();
            }
        }
        // The section is added only once. After that only the comment rows are refreshed, and each
        // receives its own copy of the list.
        if (!sections.containsKey("comments")) {
            showSection("comments", new VodAnchorBean("comments", new ArrayList<>(comments)));
        }
        adapter.updateCommentsItems(commentsCount, new ArrayList<>(comments));
    }

    @Override
    public void appComments(BaseResponse<VodAnchorBean> response) {
        if (response.getData() != null && hasItems(response.getData().getComments())) {
            // An empty page adds nothing and does not refresh the list.
            comments.addAll(response.getData().getComments());
            adapter.updateCommentsItems(commentsCount, new ArrayList<>(comments));
        }
    }

    @Override
    public void SendComment(String dateType) {
        toastShort(dateType);
        commentPanel.updateCommentView();
        commentPanel.setVisibility(View.GONE);
        // After a comment is sent, the first page is fetched again, so the new comment appears.
        presenter.FirstCommentPage(commentsCount, uid, vid, NOT_SHORT_VIDEO);
    }

    @Override
    public void addSubscribe(String dateType) {
        // "1" shows the subscribed text, and any other value shows the subscribe text.
        subscribeView.setText("1".equals(dateType) ? R.string.vod_subscribed : R.string.vod_subscribe);
    }

    @Override
    public void getCoinbalanceSuccess(String Coin) {
        toastShort(Coin);
    }

    @Override
    public void getCoinbalancefail(String msg) {
        toastShort(msg);
    }

    @Override
    public void showRechargeSuccess() {
        // A finished recharge reloads the first page, which brings the new permission to the
        // player.
        presenter.loadFirstPage(sid, uid, vid);
    }

    @Override
    public void showRechargeError() {
        showUnknownException();
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> response) {
        updateDownloadInfo(response);
        // The panel is filled before it is made visible.
        downloadPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDownloadInfo(BaseResponse<VodAnchorBean> response) {
        // A response without a cache list keeps the earlier rows, and those rows are still checked
        // against the database.
        if (response.getData() != null && response.getData().getCachelist() != null) {
            cacheList = response.getData().getCachelist();
        }
        markSaved();
    }

    /** The download service saved a row of this title: the panel shows it. */
    public void onEventMainThread(VideoBean saved) {
        // Saved rows that belong to other titles are ignored.
        if (TextUtils.equals(vid, saved.getVid())) {
            markSaved();
        }
    }

    /** An episode already on the device shows how far it is, and is not queued again. */
    private void markSaved() {
        for (VodAnchorSummary item : cacheList) {
            // Each row is looked up by vid and its own sid. Rows with no saved entry keep the
            // flags they already had.
            VideoBean saved = DbUtil.getInstance(this).getVideoBean(vid, item.getSid());
            if (saved != null) {
                item.setDb_down_check(1);
                item.setDb_down_status(saved.getStatus());
            }
        }
        downloadPanel.updateItems(cacheList, 4, 1);
    }

    /** Queues the episode at the position of the download list in the download service. */
    private void download(int position) {
        // Nothing happens while the service is unbound or when the position falls outside
        // cacheList.
        if (downloadService == null || position < 0 || position >= cacheList.size()) {
            return;
        }
        VodAnchorSummary item = cacheList.get(position);
        VideoBean bean = new VideoBean();
        bean.setVideoId(item.getVideoid());
        bean.setVid(vid);
        bean.setSid(item.getSid());
        bean.setName(item.getName());
        bean.setTitle(item.getVdtitle());
        bean.setType(String.valueOf(item.getType()));
        bean.setCover(item.getVdimg());
        bean.setUrl(SourceFactory.wrapUcloudPath(item.getUrl()));
        bean.setCollectionNum(item.getCollect());
        // The key joins the video id and the sid, so "abc" with sid "7" gives "abc7".
        bean.setUrlunique(item.getVideoid() + item.getSid());
        // When the service does not take the task, neither the count, the panel badge nor the
        // toast changes.
        if (!downloadService.addFirstListTask(bean)) {
            return;
        }
        presenter.sendDownloadCount(vid, item.getSid());
        downloadPanel.updateDian(1);
        toastShort(getString(R.string.download_added));
    }

    // ---- the rows of the list (VodOnClickInterface)

    @Override
    public void CommentsYesClick(String comment_id, String uid, String vid) {
        // The row's comment id and uid are sent with "1" (the No button sends "2"), then the
        // activity's own uid and vid.
        presenter.getEvaluateYes(comment_id, uid, "1", this.uid, this.vid, NOT_SHORT_VIDEO);
    }

    @Override
    public void CommentsNoClick(String comment_id, String uid, String vid) {
        presenter.getEvaluateNo(comment_id, uid, "2", this.uid, this.vid, NOT_SHORT_VIDEO);
    }

    /** An episode picked: the episodes row passes its sid. */
    @Override
    public void VideosOnClick(String id, int i) {
        // The episodes row scrolls to the choice, then the url for that sid is fetched, and its
        // result reaches the player through showPlay.
        adapter.scrollToPositionVideosItems(i);
        presenter.getUrl(id, uid, vid);
    }

    @Override
    public void VideosMoreOnClick() {
        videosMoreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void RecommendItemOnClick(String vid, String sourceId) {
        // Recommendations and clips open a new instance of this screen for their own vid and sid.
        ActivityJumper.JumpToVod(this, vid, sourceId);
    }

    @Override
    public void TrailersItemOnClick(String vid, String sourceId, int pos) {
        ActivityJumper.JumpToVod(this, vid, sourceId);
    }

    @Override
    public void AdvertClick(String advert_id, String adverturl) {
        // The click is recorded even when there is no url to open.
        presenter.addAdvert(advert_id);
        if (!TextUtils.isEmpty(adverturl)) {
            ActivityJumper.JumpToWebView(this, adverturl);
        }
    }

    @Override
    public void RecommendAllOnClick() {
        recommendAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void TrailersAllOnClick() {
        trailersAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void CommentClick() {
        commentPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void CommentReport(String comment_id, String uid, String vid) {
        presenter.getReport(comment_id, uid, this.uid, this.vid, NOT_SHORT_VIDEO);
    }

    // ---- the player (UVideoMainViewOnClickInterface)

    @Override
    public void UVideoMainonPrepared() {
    }

    @Override
    public void UVideoMainViewChargingBuyClick(String Buytype) {
        // The player's purchase type is handed to BuyActivity as its watch type, together with the
        // sid currently playing.
        ActivityJumper.JumpToBuy(this, vid, sid, Buytype);
    }

    @Override
    public void UVideoMainViewCompletedClick() {
        // When the last episode ends, no next episode exists, so nothing more plays.
        onBottomViewNextButtonClick();
    }

    @Override
    public void UVideoMainViewTvClick(View view) {
    }

    @Override
    public void UVideoMainViewSharedClick() {
        // Sharing uses the play section's abstracts, with empty strings until the details have
        // arrived.
        VodAnchorSummary abstracts = sections.containsKey("play") ? sections.get("play").getAbstracts() : null;
        String title = abstracts == null ? "" : abstracts.getName();
        String image = abstracts == null ? "" : SourceFactory.wrapUcloudPath(abstracts.getVdimg());
        ShareSdkUtil.selectSharePlatform(this, R.id.vod_player_box, ShareSdkUtil.SHARE_VIDEO, title, title, image,
                SourceFactory.wrapPath("vod/" + vid), videoMainView);
        presenter.sendShare(uid, vid, sid);
    }

    @Override
    public void UVideoMainViewLargessClick(String coinbalance) {
        presenter.sendCoinbalance(coinbalance, uid, vid);
    }

    @Override
    public void UVideoMainViewLargessClick(View view) {
        ActivityJumper.JumpToLargess(this, vid);
    }

    @Override
    public void UVideoMainViewTopBuyClick(String watchtype) {
        ActivityJumper.JumpToBuy(this, vid, sid, watchtype);
    }

    @Override
    public void isVideoMainViewDefinitionSelected(String type) {
        videoMainView.changeQuality(type);
    }

    @Override
    public void onConfigurationChange() {
    }

    /** In landscape the player takes the whole screen. */
    @Override
    public void onConfigurationChanged(int orientation) {
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        View box = findViewById(R.id.vod_player_box);
        ViewGroup.LayoutParams params = box.getLayoutParams();
        // In portrait the player box gets a fixed 210 dp.
        params.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : PixelUtil.dp2px(this, 210);
        box.setLayoutParams(params);
        findViewById(R.id.vod_actions).setVisibility(landscape ? View.GONE : View.VISIBLE);
        findViewById(R.id.vod_recycler).setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDefinitionViewClick(TextView view) {
        videoMainView.showMenuView(videoMainView.getQualities());
    }

    /** The episode after the one playing, if any. */
    @Override
    public void onBottomViewNextButtonClick() {
        // The loop stops before the last index, so i + 1 is always valid. With sids [a, b, c] and
        // b playing it chooses c at 2, while with c playing nothing matches. An empty list skips
        // the loop, since the bound is -1.
        for (int i = 0; i < episodes.size() - 1; i++) {
            if (TextUtils.equals(episodes.get(i).getSid(), sid)) {
                VideosOnClick(episodes.get(i + 1).getSid(), i + 1);
                return;
            }
        }
    }

    @Override
    public void onVideoMainViewDefinitionFail() {
        showUnknownException();
    }

    @Override
    public void onBottomViewBrightnessButtonClick() {
    }

    @Override
    public void onErrerTryAgainClick(String quality) {
        if (play != null && !TextUtils.isEmpty(play.getVideoid())) {
            // The flag is set before the request, so the auth that comes back goes to errerReplay.
            retrying = true;
            presenter.getAliyunVideo(play.getVideoid(), 0);
        }
    }

    /** The danmaku typed goes on screen at once and to the server at the time it was sent. */
    @Override
    public void onDanmuInputDialogClick() {
        final EditText input = new EditText(this);
        input.setHint(R.string.danmu_hint);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Blank input closes the dialog without drawing or sending anything.
                        String content = input.getText().toString().trim();
                        if (!content.isEmpty()) {
                            videoMainView.addDanmaku(content, DANMU_COLOUR);
                            // The position in milliseconds becomes whole seconds, so 83500 is sent
                            // as "83".
                            presenter.sendDanmu(uid, sid, content, DANMU_COLOUR,
                                    String.valueOf(videoMainView.getCurrentPosition() / 1000));
                        }
                    }
                })
                .show();
    }

    @Override
    public void onIsReloadAd() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from a purchase: the permission of the title may have changed
        presenter.loadFirstPage(sid, uid, vid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoMainView.onResume();
    }

    @Override
    protected void onPause() {
        // History is recorded only after the player has been given a source, and the position is
        // sent in seconds.
        if (playerStarted) {
            presenter.addWatchHistory(vid, sid, String.valueOf(videoMainView.getCurrentPosition() / 1000));
        }
        videoMainView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released and the presenter's tasks are dropped before the service is
        // unbound and the activity stops receiving events.
        videoMainView.onDestroy();
        presenter.unsubscribeTasks();
        unbindService(downloadConnection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
