/*
 * Hosts two lists in a tabbed ViewPager, in-progress downloads on page 0 and finished ones on page
 * 1. One title-bar button toggles edit mode on whichever page is shown. The activity keeps
 * references to both fragments and updates them in instantiateItem. It reads their state through
 * isEditHidden and changes it with showEdit. showEditView and hiddenEditView are public so other
 * code can show or hide that button.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * 我的缓存: the downloads under way and the finished ones. Edit turns the shown list into one
 * whose rows can be checked and deleted; it shows only while the list has rows.
 */
public class CacheVideoActivity extends BaseActivity {

    /**
     * These two fields are replaced in instantiateItem by the instances the pager actually shows.
     */
    private CacheFrament cacheFragment;
    private CompleteFragment completeFragment;
    private ViewPager viewPager;
    private TextView tvEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.cache_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEdit = (TextView) findViewById(R.id.tv_right);
        tvEdit.setText(R.string.cache_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle always acts on the page currently shown.
                toggleEdit(viewPager.getCurrentItem());
            }
        });
        cacheFragment = new CacheFrament();
        completeFragment = new CompleteFragment();
        // The page order fixes the indices that isEditing, toggleEdit and instantiateItem rely on:
        // 0 is the cache fragment, 1 the complete fragment.
        final Fragment[] pages = {cacheFragment, completeFragment};
        // Titles are matched by position, so the array needs at least two entries.
        final String[] titles = getResources().getStringArray(R.array.cache_tabs);
        viewPager = (ViewPager) findViewById(R.id.tab_pager_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment the fragment manager already holds,
                // for example after the activity is recreated, instead of calling getItem. Storing
                // the returned instance keeps the fields pointing at the fragments on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Any position other than 0 is taken as the finished list, which holds with
                // exactly two pages.
                if (position == 0) {
                    cacheFragment = (CacheFrament) fragment;
                } else {
                    completeFragment = (CompleteFragment) fragment;
                }
                return fragment;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the list left behind leaves its edit mode
                int other = 1 - position;
                if (isEditing(other)) {
                    toggleEdit(other);
                }
                // The label is reset to the edit text for the page just selected.
                tvEdit.setText(R.string.cache_edit);
            }
        });
        ((TabLayout) findViewById(R.id.tab_pager_tabs)).setupWithViewPager(viewPager);
    }

    private boolean isEditing(int page) {
        // A true isEditHidden() is read as being in edit mode, and toggleEdit picks its label from
        // that reading.
        return page == 0 ? cacheFragment.isEditHidden() : completeFragment.isEditHidden();
    }

    private void toggleEdit(int page) {
        if (page == 0) {
            // showEdit runs before the state is read, so the label reflects the state after the
            // switch. On a page not in edit mode, showEdit runs, isEditing returns true and the
            // label becomes the cancel text.
            cacheFragment.showEdit();
        } else {
            completeFragment.showEdit();
        }
        tvEdit.setText(isEditing(page) ? R.string.cache_edit_cancel : R.string.cache_edit);
    }

    public void showEditView() {
        tvEdit.setVisibility(View.VISIBLE);
    }

    public void hiddenEditView() {
        tvEdit.setVisibility(View.GONE);
    }
}
