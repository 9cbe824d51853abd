/*
 * Hosts one of three search pages, picked by the intent's type, and sends every search through
 * search(). A search can be typed and sent with the button or the keyboard's search key, or picked
 * from a list on the page. search() puts the term at the head of that kind's stored history, asks
 * AnchorManager for page 1 and hands the answer to whichever fragment field is set. Only the field
 * for this screen's kind is ever set, so that field alone picks the branch in search() and in the
 * text watcher. Pending first-page requests share one CompositeSubscription, which onDestroy ends.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Search, of users ("0", from the live home), of films and series ("1"), or of circle posts
 * ("2"): the field on top, the page of the kind below, which shows the history (or, for films,
 * the hot searches) until a search is made and then its first page of results; it pages on by
 * itself. Each search goes first in its kind's history.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Values of the type extra; any other value, or none, falls through to the film page in both
     * createFragment and search.
     */
    public static final String TYPE_USER = "0";
    public static final String TYPE_MOVIE = "1";
    public static final String TYPE_CIRCLE = "2";
    private static final String EXTRA_TYPE = "type";

    private final AnchorManager anchorManager = new AnchorManager();
    /**
     * Holds each first-page request so onDestroy can cancel them all together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null when the extra is missing; TYPE_USER.equals(null) is false, so a null type gives the
     * film page.
     */
    private String type;
    private EditText editText;
    /**
     * At most one of these three is non-null, and the user, circle, film order of the null checks
     * decides which branch runs.
     */
    private SearchFragment userFragment;
    private SearchMovieFragment movieFragment;
    private SearchBlogFragment blogFragment;

    public static Intent createIntent(Context context, String type) {
        return new Intent(context, SearchActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Read before createFragment runs, since the fragment choice depends on it.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        editText = (EditText) findViewById(R.id.search_edit);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of spaces counts as empty and only shows the toast.
                search(editText.getText().toString().trim());
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(editText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // an emptied field goes back to the history
                if (s.length() == 0) {
                    if (userFragment != null) {
                        userFragment.showData(null, true);
                    } else if (blogFragment != null) {
                        blogFragment.showCircleResults(null, true);
                    } else if (movieFragment != null) {
                        // a new film page starts again on the hot searches; at once, so a late result
                        // finds its views
                        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, createFragment()).commitNow();
                    }
                }
            }
        });
        // The first page, chosen by type, fills the content area when the screen is created.
        getSupportFragmentManager().beginTransaction().add(R.id.search_content, createFragment()).commit();
    }

    /**
     * Builds the page for the current type, stores it in the matching field and routes its list
     * taps to searchFor. The text watcher calls it again for films, so movieFragment then points
     * at the fresh page and later results reach it.
     */
    private android.support.v4.app.Fragment createFragment() {
        if (TYPE_USER.equals(type)) {
            userFragment = SearchFragment.createIntent();
            userFragment.setOnItemClickLitener(new SearchFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String keyword) {
                    searchFor(keyword);
                }
            });
            return userFragment;
        } else if (TYPE_CIRCLE.equals(type)) {
            blogFragment = SearchBlogFragment.createIntent();
            blogFragment.setOnItemClickLitener(new SearchBlogFragment.OnItemClickLitener() {
                @Override
                public void onItemClick(String keyword) {
                    searchFor(keyword);
                }
            });
            return blogFragment;
        }
        movieFragment = SearchMovieFragment.createIntent();
        movieFragment.setOnItemClickLitener(new SearchMovieFragment.OnItemClickLitener() {
            @Override
            public void onItemClick(String data) {
                searchFor(data);
            }
        });
        return movieFragment;
    }

    /** A term picked from a list: it goes into the field and is searched. */
    private void searchFor(String term) {
        // setText fires afterTextChanged; a non-empty term leaves the page alone, but an empty one
        // resets it before search shows the toast.
        editText.setText(term);
        // Puts the cursor after the last character of the picked term.
        editText.setSelection(term.length());
        search(term);
    }

    private void search(final String term) {
        // An empty term neither touches the history nor sends a request.
        if (term.isEmpty()) {
            toastShort(getString(R.string.search_empty));
            return;
        }
        if (userFragment != null) {
            // The history is written before the request, so the term is kept even if the request
            // fails.
            PrefsHelper.setOtherHistory(withFirst(term, PrefsHelper.getOhterHistory() == null
                    ? null : PrefsHelper.getOhterHistory().getOtheruser()));
            subscriptions.add(anchorManager.queryAnchors(term, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<PageBean<AnchorSummary>>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<PageBean<AnchorSummary>> response) {
                            // A null data or list becomes an empty list, so the user page is
                            // always handed a list.
                            List<AnchorSummary> list = response.getData() == null ? null : response.getData().getList();
                            userFragment.showData(list == null ? new ArrayList<AnchorSummary>() : list, term);
                        }
                    }));
        } else if (blogFragment != null) {
            PrefsHelper.setCircleHistory(withFirst(term, PrefsHelper.getCircleinfo() == null
                    ? null : PrefsHelper.getCircleinfo().getCircleinfo()));
            subscriptions.add(anchorManager.queryCircleResults(term, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<SearchCircleBean>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<SearchCircleBean> response) {
                            // Circle results are shown only when both data and list are present;
                            // otherwise the page keeps what it showed.
                            if (response.getData() != null && response.getData().getList() != null) {
                                blogFragment.showCircleResults(response.getData(), term);
                            }
                        }
                    }));
        } else {
            // The film history is stored as a new SearchBean that carries only the history list.
            SearchBean history = new SearchBean();
            history.setHistory(withFirst(term, PrefsHelper.getHistory() == null ? null : PrefsHelper.getHistory().getHistory()));
            PrefsHelper.setHistory(history);
            subscriptions.add(anchorManager.queryResults(term, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<SearchBean>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<SearchBean> response) {
                            SearchBean data = response.getData();
                            // Both the film list and the variety list must be non-null before
                            // results are shown.
                            if (data != null && data.getFilmlist() != null && data.getVarietylist() != null) {
                                movieFragment.showResults(data, term);
                            }
                        }
                    }));
        }
    }

    /** The term, then the earlier history without it. */
    private static List<String> withFirst(String term, List<String> history) {
        // A null history gives just [term]. Term "b" with history [a, b] builds [b, a, b], which
        // then goes through ListUtils.getNewList before it is returned.
        List<String> terms = new ArrayList<>();
        terms.add(term);
        if (history != null) {
            terms.addAll(history);
        }
        return ListUtils.getNewList(terms);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps late answers from reaching a fragment of a
        // destroyed screen.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
