/*
 * Exercises the paging and wrapping behaviour of the recycler adapters by calling create and bind
 * directly, with no RecyclerView laying them out. The shared BaseRecyclerAdapter, pages, records
 * each item it binds into bound. Both the paging test and the wrapper test drive it, and the photo
 * adapter test writes clicked URLs into the same list. JUnit builds a new test instance for each
 * method, so bound and pages start empty in every test.
 */
package com.cyrolia.show.ui.presentation.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPhotoAdapter;
import com.cyrolia.show.ui.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.base.recycler.SimpleRecyclerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Paging in the base adapters: a first page replaces the list, later pages are appended, and a
 * wrapped list keeps its rows after the headers.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAdaptersTest {

    /**
     * Items passed to onBindViewHolder or to a click listener, in order.
     */
    private final List<String> bound = new ArrayList<String>();

    /**
     * A bare TextView is enough for the holder, because binding only records getItem(position).
     */
    private final BaseRecyclerAdapter<String> pages = new BaseRecyclerAdapter<String>(RuntimeEnvironment.getApplication()) {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so the holder has to be an anonymous subclass,
            // even an empty one.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bound.add(getItem(position));
        }
    };

    @Test
    public void firstPageReplacesAndLaterPagesAppend() {
        pages.updateItems(Arrays.asList("a", "b"));
        pages.addItems(Arrays.asList("c", "d"));
        // An empty page and a null page are both ignored, so the list stays a, b, c, d.
        pages.addItems(Collections.<String>emptyList());
        pages.addItems(null);
        assertEquals(Arrays.asList("a", "b", "c", "d"), pages.getList());

        // A new first page drops every earlier page.
        pages.updateItems(Arrays.asList("e"));
        assertEquals(Arrays.asList("e"), pages.getList());
        // A null first page leaves an empty list.
        pages.updateItems(null);
        assertEquals(0, pages.getItemCount());
    }

    @Test
    public void aPhotoAppendedToAPostsGridOpensAtItsOwnPlace() {
        CircleFragmentPhotoAdapter photos = new CircleFragmentPhotoAdapter(RuntimeEnvironment.getApplication());
        // The small and big lists are set together. appendData then adds only a small URL, so
        // position 2 exists only in the small list.
        photos.updata(Arrays.asList("small1", "small2"), Arrays.asList("big1", "big2"));
        photos.appendData(Arrays.asList("small3"));
        photos.setOnItemClickLitener(new CircleFragmentPhotoAdapter.OnItemClickLitener() {
            @Override
            public void onitemOnclick(Context context, List<String> imageList, int position) {
                bound.add(imageList.get(position));
            }
        });
        // The holder is created through the adapter's own view type for position 2, so its layout
        // holds R.id.circle_photo.
        CircleFragmentPhotoAdapter.ViewHolder holder = photos.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), photos.getItemViewType(2));
        photos.onBindViewHolder(holder, 2);
        holder.itemView.findViewById(R.id.circle_photo).performClick();
        // The listener gets a list whose entry at the clicked position is small3, so the appended
        // photo opens at its own place.
        assertEquals(Arrays.asList("small3"), bound);
    }

    @Test
    public void wrappedRowsComeAfterHeadersAndFollowTheirPages() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // pages is wrapped, so changes to its data reach the observer registered on the wrapper.
        BaseWrapAdapter<String> wrap = new BaseWrapAdapter<String>(pages);
        View header1 = new View(parent.getContext());
        View header2 = new View(parent.getContext());
        View footer = new View(parent.getContext());
        wrap.addHeaderView(header1);
        wrap.addHeaderView(header2);
        wrap.addFooterView(footer);
        // A one-element array lets the anonymous observer count the changes.
        final int[] changes = {0};
        wrap.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        pages.updateItems(Arrays.asList("a", "b"));
        // One updateItems on the wrapped adapter gives exactly one onChanged.
        assertEquals(1, changes[0]);
        // Two headers, two rows and one footer: 2 + 2 + 1 = 5.
        assertEquals(5, wrap.getItemCount());
        // Each header gets its own view type, so creating a holder for position 1 returns the
        // second header's own view.
        assertEquals(header2, wrap.onCreateViewHolder(parent, wrap.getItemViewType(1)).itemView);
        assertEquals(footer, wrap.onCreateViewHolder(parent, wrap.getItemViewType(4)).itemView);
        assertNotEquals(wrap.getItemViewType(0), wrap.getItemViewType(1));
        // A holder for a row type is bound at wrapper position 3. Taking away the two headers
        // gives row 1 of pages, which is b.
        wrap.onBindViewHolder(wrap.onCreateViewHolder(parent, wrap.getItemViewType(2)), 3);
        assertEquals(Arrays.asList("b"), bound);

        RecyclerView grid = new RecyclerView(parent.getContext());
        grid.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        // With 3 spans, headers and the footer take all three and rows take one each.
        wrap.adjustSpanSize(grid);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(2));
        assertEquals(3, spans.getSpanSize(4));

        // Removing one header brings the count down to 4.
        wrap.removeHeader(header1);
        assertEquals(4, wrap.getItemCount());
    }

    @Test
    public void simpleAdapterShowsEachItemThroughItsHolder() {
        final List<String> shown = new ArrayList<String>();
        SimpleRecyclerAdapter<String, SimpleRecyclerHolder<String>> adapter =
                new SimpleRecyclerAdapter<String, SimpleRecyclerHolder<String>>(new ArrayList<String>(Arrays.asList("a"))) {
                    @Override
                    protected int getItemLayoutId(int viewType) {
                        // A platform layout, so the test needs no layout of its own.
                        return android.R.layout.simple_list_item_1;
                    }

                    @Override
                    protected SimpleRecyclerHolder<String> createHolder(View itemView) {
                        return new SimpleRecyclerHolder<String>(itemView) {
                            @Override
                            public void displayData(String data) {
                                shown.add(data);
                            }
                        };
                    }
                };
        adapter.appendData(Arrays.asList("b", "c"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // View type 0 and position 2: after b and c are appended to a, index 2 holds c.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 2);
        assertEquals(Arrays.asList("c"), shown);

        // setDataList replaces the list instead of appending to it, so one item remains.
        adapter.setDataList(Arrays.asList("d"));
        assertEquals(1, adapter.getItemCount());
    }
}
