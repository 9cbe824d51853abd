/*
 * Serves both the history and MySubscribeActivity. titleRes, load and remove are the hooks the
 * subclass overrides, while the list, the dialog and the adapter stay shared. onCreate builds the
 * list with pull to refresh only and calls load; the presenter answers through showWatchInfo,
 * which replaces the rows. A long press goes to confirmRemove, whose commit sends the removal and
 * drops the row locally without waiting for a reply. onDestroy unsubscribes the presenter's
 * requests.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The titles the user has watched, latest first: a tap plays one on, a long press removes it from
 * the history.
 */
public class MovieHistoryActivity extends BaseActivity implements MovieHistoryInterface {

    /**
     * Protected so MySubscribeActivity's load and remove can call the presenter's take-list
     * methods.
     */
    protected MovieHistoryPresenter presenter;
    protected WatchAdapter adapter;
    private XRecyclerView recyclerView;

    public static Intent createIntent(Context context) {
        return new Intent(context, MovieHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new MovieHistoryPresenter(this);
        adapter = new WatchAdapter(this);
        recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The whole list comes in one response, so only pull to refresh is on and onLoadMore does
        // nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull reloads through the overridable load, so it refreshes whichever list the
                // subclass shows.
                load();
            }

            @Override
            public void onLoadMore() {
            }
        });
        load();
    }

    /**
     * Hook for the title; MySubscribeActivity returns its own string.
     */
    protected int titleRes() {
        return R.string.history_title;
    }

    /**
     * The request is keyed by the logged-in user's id.
     */
    protected void load() {
        presenter.loadWatchList(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    /** The list is sent as a JSON array of the video ids to remove. */
    protected void remove(WatchTakeBean.WatchInfo info) {
        // Gson turns the one-element list into a JSON array. A vid of 42 is sent as [42], and a
        // string vid "42" as ["42"].
        presenter.removieWatchList(new Gson().toJson(Collections.singletonList(info.getVid())));
    }

    @Override
    public void showWatchInfo(List<WatchTakeBean.WatchInfo> info) {
        recyclerView.refreshComplete();
        // A null reply counts as empty, so update never gets null and the empty text can show.
        adapter.update(info == null ? new ArrayList<WatchTakeBean.WatchInfo>() : info);
        // Checked after update, so the empty text follows the rows now held.
        findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void confirmRemove(final WatchTakeBean.WatchInfo info) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setContent(getString(R.string.delete_record));
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                // The request is sent, then the row is dropped from the adapter at once; the list
                // is not reloaded, so a failed request leaves the row hidden until the next
                // refresh.
                dialog.dismiss();
                remove(info);
                adapter.remove(info);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    /** Rows of watched or followed titles; a tap opens the title, a long press offers removal. */
    protected class WatchAdapter extends RecyclerView.Adapter<WatchAdapter.Holder> {

        private final Context context;
        /**
         * The adapter keeps its own list: update clears it and copies the given one in, so later
         * changes to the caller's list do not reach the rows.
         */
        private final List<WatchTakeBean.WatchInfo> items = new ArrayList<>();

        WatchAdapter(Context context) {
            this.context = context;
        }

        void update(List<WatchTakeBean.WatchInfo> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        void remove(WatchTakeBean.WatchInfo info) {
            // Removes the first element equal to info; the info passed is the same object bound to
            // the row.
            items.remove(info);
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_watch_history, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final WatchTakeBean.WatchInfo info = items.get(position);
            holder.name.setText(info.getName());
            // A null watch time is formatted as "" so the text never reads "null"; the next line
            // then hides it.
            holder.time.setText(getString(R.string.watched_to, info.getWatchtime() == null ? "" : info.getWatchtime()));
            // a followed title carries no watch time
            holder.time.setVisibility(TextUtils.isEmpty(info.getWatchtime()) ? View.GONE : View.VISIBLE);
            // With no image path, nothing is loaded into the row.
            if (info.getImg() != null) {
                Glide.with(context).load(SourceFactory.wrapPathToUri(info.getImg()))
                        .placeholder(R.drawable.movie_ic_horizontal).into(holder.img);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the title by its vid and sid through ActivityJumper.
                    ActivityJumper.JumpToVod(context, info.getVid(), info.getSid());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmRemove(info);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView img;
            final TextView name;
            final TextView time;

            Holder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.watch_img);
                name = (TextView) itemView.findViewById(R.id.watch_name);
                time = (TextView) itemView.findViewById(R.id.watch_time);
            }
        }
    }
}
