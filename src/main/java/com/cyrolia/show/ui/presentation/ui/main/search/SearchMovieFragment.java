/*
 * Drives the movie search screen. On start it asks SearchPresenter for quick-search suggestions,
 * then shows either those or exact results in one XRecyclerView through SearchmovieAdapter, and
 * pages further results when the list scrolls to its end. The keyword of the last exact search is
 * kept so each load-more request repeats it. Tapping an entry saves its keyword at the front of
 * the stored history through PrefsHelper, then forwards it to the fragment's own listener, which
 * the host sets. The anchor, circle and like callbacks of SearchUiInterface are empty here.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.util.ListUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieFragment extends BaseFragment implements SearchUiInterface {

    private SearchPresenter presenter;
    private XRecyclerView recyclerView;
    private LinearLayout linear_results;
    private TextView mTvresults;
    private SearchmovieAdapter adapter;
    private Context mContext;
    /**
     * Keyword of the last exact search. It is set in showResults and resent by onLoadMore, and
     * stays null until the first exact result arrives.
     */
    private String movieCondition;
    private List<String>searchs=new ArrayList<String>();
 private EditText edtContent;
    public static SearchMovieFragment createIntent() {
        return new SearchMovieFragment();
    }

    private SearchBean bean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_mvoie;
    }

    @Override
    protected void initViews(View view) {
        bean=new SearchBean();
        mContext = getActivity();
       presenter=new SearchPresenter(this);
        presenter.queryInintal();
        recyclerView = (XRecyclerView) $(view, R.id.search_movie_recycler);
        linear_results=(LinearLayout)$(view,R.id.linear_results);
        mTvresults=(TextView)$(view,R.id.search_textview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchmovieAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh stays off and load-more starts off. showResults turns load-more on only
        // when there are results.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.queryNextResults(movieCondition);
            }
        });

        adapter.setOnItemClickLitener(new SearchmovieAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String keyword) {
                // Rebuilds the history with the tapped keyword first, then the stored entries. For
                // example, stored [a, b] and a tap on c give [c, a, b], which then passes through
                // ListUtils.getNewList before being saved.
                searchs.clear();
                searchs.add(keyword);
                if(PrefsHelper.getHistory()!=null&&PrefsHelper.getHistory().getHistory()!=null) {
                    searchs.addAll(PrefsHelper.getHistory().getHistory());
                }
                bean.setHistory(ListUtils.getNewList(searchs));
                PrefsHelper.setHistory(bean);
                if(mOnItemClickLitener!=null){
                    mOnItemClickLitener.onItemClick(keyword);
                }

            }

            @Override
            public void onitemfinish() {
                PrefsHelper.removeHistory();
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void showData(List<AnchorSummary> list) {

    }

    @Override
    public void appendData(List<AnchorSummary> list) {

    }

    /**
     * 快速搜索查询结果
     * @param data
     */
    @Override
    public void showInital(List<Search> data) {
        // Suggestions never page, so the empty-result banner is hidden and load-more is turned
        // off.
        linear_results.setVisibility(View.GONE);
        adapter.update(data,false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * 精准查询结果
     * @param data
     * @param mText
     */
    @Override
    public void showResults(SearchBean data,String mText) {
        movieCondition=mText;
        // Paging is reset on each new exact search, so later load-more pages follow this keyword
        // and not an older one.
        presenter.restartPaging();
        // Both lists must be non-null. For example, no films and no variety shows display the
        // banner with the keyword filled into search_count and block load-more. One hit in either
        // list hides the banner and allows load-more.
        if(data.getFilmlist().size()==0&&data.getVarietylist().size()==0){
            linear_results.setVisibility(View.VISIBLE);
            mTvresults.setText(getString(R.string.search_count,mText));
            recyclerView.setLoadingMoreEnabled(false);

        }else {
            linear_results.setVisibility(View.GONE);
            recyclerView.setLoadingMoreEnabled(true);
        }
        adapter.updateResults(data,true);
    }

    @Override
    public void showCircleResults(SearchCircleBean data, String text) {

    }

    @Override
    public void appendResults(SearchBean data) {
        // Ends the loading footer before the new page is added.
        recyclerView.loadMoreComplete();
        adapter.appendData(data);
    }

    @Override
    public void appendCircleResults(SearchCircleBean data) {

    }

    @Override
    public void showDianzan(String data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Lets the presenter drop its running tasks once the fragment is destroyed.
       presenter.unsubscribeTasks();
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickLitener {
        void onItemClick(String data);
    }
    /**
     * Set by the host. While it is null, taps still save history but are not forwarded.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
