/*
 * Shows the hot and newest posts of the circle given by "tid" in two tabbed fragments, and handles
 * three flows for them. A comment tap in either tab opens a shared CommentDialog once
 * CircleDetailsFragmentPresenter reports the anonymity setting; the comment is then sent, and the
 * server's answer is written into the reply that the same tab shows. A CardInfo posted on the
 * EventBus for this circle has its pictures uploaded one at a time and is then published. The
 * publish reply bumps generation so that the pager builds both tabs again. The activity listens on
 * the EventBus from onCreate to onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CardInfo;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The posts of one circle ("tid"), hot and newest in two tabs. Comments written under a post go
 * through here, and so do posts written for this circle: their pictures are uploaded one after
 * another, then the post is published and both tabs reload.
 */
public class CircleDetailsActivity extends BaseActivity implements CircleDetailsFragmentInterface {

    private static final String EXTRA_TID = "tid";

    private CircleDetailsFragmentPresenter presenter;
    private LoginInfo loginInfo;
    private String tid;
    /**
     * Current hot and newest fragments, replaced each time the pager binds a new or restored
     * instance.
     */
    private CircleDetailsNameFragment hotFragment;
    private CircleDetailsNewsFragment newFragment;
    private ViewPager viewPager;
    /** Bumped to make the pager build both tabs anew (and so reload them). */
    private int generation;
    private CommentDialog commentDialog;
    private Reply reply;
    /** The tab whose comment is being written: 0 hot, 1 newest. */
    private int commentTab;
    /**
     * The card being published; its picture list drives the upload chain.
     */
    private CardInfo post;
    /**
     * Upload results gathered for the current card, in picture order; the list is cleared for each
     * new card.
     */
    private final List<String> uploaded = new ArrayList<String>();

    public static Intent createIntent(Context context, String tid) {
        return new Intent(context, CircleDetailsActivity.class).putExtra(EXTRA_TID, tid);
    }

    public String getTid() {
        return tid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_details);
        tid = getIntent().getStringExtra(EXTRA_TID);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter = new CircleDetailsFragmentPresenter(this);
        // Lets onEventMainThread receive CardInfo posts; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.circle_details_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_circle_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post screen gets this tid, so its card is handled here rather than on the
                // main screen.
                startActivity(CreateCircleActivity.createIntent(CircleDetailsActivity.this, tid));
            }
        });
        final String[] titles = getResources().getStringArray(R.array.circle_details_tabs);
        viewPager = (ViewPager) findViewById(R.id.vp_social);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the FragmentManager holds no fragment for the item id, so
                // after a generation bump it builds both tabs afresh.
                return position == 0 ? newHotFragment() : newNewFragment();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Fragments that the FragmentManager restores or reuses skip getItem, so listeners
                // and fields are bound here as well. A new fragment is bound twice, which sets the
                // same things again.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    bindHotFragment((CircleDetailsNameFragment) item);
                } else {
                    bindNewFragment((CircleDetailsNewsFragment) item);
                }
                return item;
            }

            @Override
            public long getItemId(int position) {
                // Ids differ for each generation. With generation 0 the tabs are 0 and 1, and
                // after one post they are 2 and 3, so old fragments are not reused.
                return generation * 2 + position;
            }

            @Override
            public int getItemPosition(Object object) {
                // On notifyDataSetChanged every fragment counts as gone, so the pager destroys
                // both and asks for them again under the new ids.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_social)).setupWithViewPager(viewPager);
    }

    private Fragment newHotFragment() {
        return bindHotFragment(CircleDetailsNameFragment.newInstance());
    }

    private Fragment bindHotFragment(CircleDetailsNameFragment fragment) {
        hotFragment = fragment;
        // Both callbacks tag the comment with tab 0, so the answer updates the hot tab.
        hotFragment.setOnItemClickLitener(new CircleDetailsNameFragment.OnItemClickLitener() {
            @Override
            public void onReply(Reply item, String p_id) {
                startComment(0, item, p_id);
            }

            @Override
            public void onComment(String p_id, String uid) {
                startComment(0, newComment(p_id, uid), p_id);
            }
        });
        return hotFragment;
    }

    private Fragment newNewFragment() {
        return bindNewFragment(CircleDetailsNewsFragment.newInstance());
    }

    private Fragment bindNewFragment(CircleDetailsNewsFragment fragment) {
        newFragment = fragment;
        // Both callbacks tag the comment with tab 1, so the answer updates the newest tab.
        newFragment.setOnItemClickLitener(new CircleDetailsNewsFragment.OnItemClickLitener() {
            @Override
            public void onReply(Reply item, String pid) {
                startComment(1, item, pid);
            }

            @Override
            public void onComment(String pid, String pUid) {
                startComment(1, newComment(pid, pUid), pid);
            }
        });
        return newFragment;
    }

    /** A comment on the post itself: no parent comment, text type "2". */
    private static Reply newComment(String p_id, String uid) {
        Reply comment = new Reply();
        comment.setP_id(p_id);
        comment.setUid(uid);
        comment.setC_id("0");
        comment.setTocid("0");
        comment.setId("0");
        comment.setImage("");
        comment.setAnonymous("0");
        comment.setType("2");
        return comment;
    }

    /** The dialog opens once the server says whether the user may comment anonymously here. */
    private void startComment(int tab, Reply target, String p_id) {
        commentTab = tab;
        reply = target;
        // One dialog serves both tabs; its listener reads the current fields, so it is built only
        // once.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
                @Override
                public void sendComment(Reply r) {
                    // The Reply handed back by the dialog becomes the one updated when the comment
                    // succeeds.
                    reply = r;
                    // Parent id: "0" for a comment on the post (type "2"), otherwise the reply's
                    // c_id when it is set, otherwise its id. Example: c_id "15" gives "15"; c_id
                    // "0" with id "7" gives "7".
                    String parent = "2".equals(r.getType()) ? "0" : !"0".equals(r.getC_id()) ? r.getC_id() : r.getId();
                    presenter.publishComment(r.getP_id(), r.getUid(), parent, r.getAnonymous(), r.getImage(), r.getContent(), parent);
                }
            });
        }
        commentDialog.setReply(target);
        // The dialog opens in commentIsAnonymous once this answer returns.
        presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
    }

    @Override
    public void commentIsAnonymous(String data) {
        // The anonymity setting goes in before the dialog shows, and initRely runs after show.
        commentDialog.setAnonymous(data);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    public void publishComment(Anonymous anonymous) {
        // Rewrites the sent reply as the posted comment. The old author becomes the addressee, the
        // current user becomes the author, and the server's ids and nickname replace the
        // placeholders.
        commentDialog.hidden();
        reply.setTonickname(reply.getNickname());
        reply.setNickname(anonymous.getP_nick());
        reply.setTouid(reply.getUid());
        reply.setUid(loginInfo.getUserId());
        reply.setTo_anonymous(anonymous.getTo_anonymous());
        reply.setP_nick(anonymous.getP_nick());
        reply.setC_id(anonymous.getC_id());
        reply.setTocid(anonymous.getTocid());
        reply.setId(String.valueOf(anonymous.getT_id()));
        // commentTab sends the finished comment back to the tab it came from.
        if (commentTab == 0) {
            hotFragment.updateItemComment(reply);
        } else {
            newFragment.updateItemComment(reply);
        }
    }

    /** A post written for this circle (one for the main screen is left to it). */
    public void onEventMainThread(CardInfo card) {
        // Cards meant for the main screen are left to it; only cards written for a circle are
        // published here.
        if (card.isToMainActivity()) return;
        post = card;
        uploaded.clear();
        // Without pictures, the post is published at once with an empty image string.
        if (card.getmPhotoList().isEmpty()) {
            publish("");
        } else {
            // Starts the chain at picture 0; showUploadPath carries it on.
            presenter.uploadPostsImage(card.getmPhotoList().get(0), 0);
        }
    }

    private void publish(String images) {
        // This screen's tid is sent as the circle, and the card's other fields are passed as they
        // came.
        presenter.PushCircleList(post.getmToken(), images, post.getmContext(), tid, post.getMlication(), post.getmNameID(),
                post.getmPosition(), post.getmVideoPath(), post.getPersistentId(), post.getWav_url());
    }

    /** Each picture uploaded asks for the next; the last one publishes the post. */
    @Override
    public void showUploadPath(String result, int type) {
        // An empty result ends the chain: no further picture is uploaded and the post is not
        // published.
        if (TextUtils.isEmpty(result)) return;
        uploaded.add(result);
        // type is the index just uploaded. With three pictures, 0 asks for 1 and 1 asks for 2;
        // after 2 the test 3 < 3 fails, and the post goes out with the three results as a JSON
        // array.
        if (type + 1 < post.getmPhotoList().size()) {
            presenter.uploadPostsImage(post.getmPhotoList().get(type + 1), type + 1);
        } else {
            publish(new Gson().toJson(uploaded));
        }
    }

    @Override
    public void showProfileUpdated() {
        toastShort(getString(R.string.circle_post_done));
        // A new generation changes both item ids, so the notify below rebuilds and reloads both
        // tabs.
        generation++;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showData(CircleInfoBean data) {
    }

    @Override
    public void showMore(CircleInfoBean data) {
    }

    @Override
    public void showDianzan(String data) {
    }

    @Override
    public void getUploadInfo(String UploadAuth, String UploadAddress, String VideoId) {
    }

    @Override
    protected void onDestroy() {
        // Stops card delivery before teardown.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
