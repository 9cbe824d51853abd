/*
 * A compound view that shows one movie category: a header with the category title and image, a
 * two-column grid of that category's movies, and a more button. The constructor inflates the
 * layout into itself, binds the widget fields and attaches a grid adapter. setData then fills the
 * header from the first movie and hands the whole list to the adapter. The more button's click
 * reads the list kept by setData, so clicks before any non-empty setData do nothing.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.Event.EvenToMainTab;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MovieItemView extends RelativeLayout {
    private Context mContext;
    /**
     * Starts empty and is replaced only by a non-empty list from setData.
     */
    private List<MovieInfo> mList = new ArrayList<>();

    public MovieItemView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    @Bind(R.id.item_movie_recyclerview)
    RecyclerView mRecycleview;
    private MovieItemAdapter mMovieItemAdapter;
    @Bind(R.id.movie_image)
    ImageView movie_image;
    @Bind(R.id.movie_title)
    TextView movie_title;
    @Bind(R.id.movie_more)
    LinearLayout movie_more;

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.movie_recyclerview_body, this);
        ButterKnife.bind(this, view);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        if (mRecycleview != null) {
            mRecycleview.setLayoutManager(mLayoutManager);
            // The adapter is created once here and reused, and setData relies on it existing.
            mRecycleview.setAdapter(mMovieItemAdapter == null ? mMovieItemAdapter = new MovieItemAdapter(getContext()) : mMovieItemAdapter);
        }
        movie_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(mList.size()>0){
                    MobclickAgent.onEvent(mContext,"movie_item_more");
                    // The category id comes from the first movie; for example, a list whose first
                    // item has cid "5" posts an event carrying "5".
                    EventBus.getDefault().post(new EvenToMainTab(mList.get(0).getCid()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(List<MovieInfo> infos) {
        // infos must not be null. An empty list leaves the header and mList untouched but is still
        // passed to the adapter below.
        if(infos.size()>0){
            mList=infos;
            movie_title.setText(infos.get(0).getTypename());
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(infos.get(0).getClassifyImage()))
                    .placeholder(R.drawable.movie_movie)
                    .error(R.drawable.movie_movie)
                    .into(movie_image);
        }

        mMovieItemAdapter.updateItems(infos);
    }


}
