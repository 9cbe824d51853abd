/*
 * Shows two tabbed pages on one screen. A ViewPager holds VistitiongFragment and SeeFragment, and
 * a TabLayout bound to it labels them from the visiting_tabs string array. The screen reuses the
 * shared tab-pager layout, sets its own title, and closes from the back control in the title bar.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.visiting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * 访客: who looked at the user's page, and whose pages the user looked at.
 */
public class VistitiongActivity extends BaseActivity {

    /**
     * Callers start this Intent to open the screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VistitiongActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.visiting_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pages and titles are matched by position, so the string array needs at least as many
        // entries as there are fragments, or getPageTitle throws ArrayIndexOutOfBoundsException
        // for the extra tabs.
        final Fragment[] pages = {VistitiongFragment.newInstance(), SeeFragment.newInstance()};
        final String[] titles = getResources().getStringArray(R.array.visiting_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.tab_pager_viewpager);
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // attached to the manager. After the activity is recreated, the restored fragments are
        // shown instead of the new ones in pages.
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
        });
        ((TabLayout) findViewById(R.id.tab_pager_tabs)).setupWithViewPager(viewPager);
    }
}
