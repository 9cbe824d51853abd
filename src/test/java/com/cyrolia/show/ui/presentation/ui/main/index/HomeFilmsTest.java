/*
 * Runs the real MainActivity under Robolectric against a StubBackend rule built with "10001", and
 * checks where the home tab's films lead. The helpers work together: homePage finds the main
 * screen's first tab by its "main_tab_0" tag, featured finds the MovieFragment among that tab's
 * child fragments, and home waits until that fragment's view shows the "家庭剧" row. Each test then
 * clicks a banner or a row's more button and checks the Intent that was started or the tab now on
 * show. The rebuild test runs the same drama check before and after the activity is recreated.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import static com.cyrolia.show.ui.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.movie.NetworkActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.VodActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab's films as a user reaches them: a banner opens its film, a featured row's "更多"
 * opens its category's tab; and a category's network-film list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFilmsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /** The main screen, once the featured page shows its category rows. */
    private static MainActivity home() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before home starts waiting.
        return home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * This overload takes an activity that is already built, so the rebuild test can wait on the
     * instance that recreate() returns.
     */
    private static MainActivity home(final MainActivity main) throws InterruptedException {
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // featured is called again for each check instead of being cached. The fragment
                // and its view can still be missing on an early check, and each null test guards
                // the call after it.
                return featured(main) != null && featured(main).getView() != null
                        && StubBackend.shows(featured(main).getView(), "家庭剧");
            }
        });
        return main;
    }

    private static HomePageFragment homePage(MainActivity main) {
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    private static MovieFragment featured(MainActivity main) {
        // Returns the first MovieFragment among the home page's child fragments. It returns null
        // while none is attached, which home's condition treats as not ready yet.
        for (Fragment fragment : homePage(main).getChildFragmentManager().getFragments()) {
            if (fragment instanceof MovieFragment) return (MovieFragment) fragment;
        }
        return null;
    }

    /** The featured row headed by this category name. */
    private static MovieItemView row(View view, String name) {
        // Depth-first search: the view matches when it is a MovieItemView whose movie_title text
        // equals the name exactly. Otherwise the children of a ViewGroup are searched in order and
        // the first match is returned, or null if none matches.
        if (view instanceof MovieItemView && name.equals(((MovieItemView) view).movie_title.getText().toString())) {
            return (MovieItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MovieItemView found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aBannerOpensItsFilm() throws Exception {
        MainActivity main = home();
        ViewPager banners = (ViewPager) featured(main).getView().findViewById(R.id.ad_viewpager);
        // Clears the intents queued during setup, so getNextStartedActivity below returns the one
        // that the banner click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // the page on show: the first banner, 山海之间
        for (int i = 0; i < banners.getChildCount(); i++) {
            View page = banners.getChildAt(i);
            // ViewPager also keeps off-screen pages as children, so only the page whose span from
            // left to right contains scrollX is clicked. For example, with scrollX 0 and pages at
            // 0 and one page width, only the first page qualifies.
            if (page.getLeft() <= banners.getScrollX() && page.getRight() > banners.getScrollX()) {
                page.performClick();
            }
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("501", started.getStringExtra("vid"));
        assertEquals("5011", started.getStringExtra("sid"));
    }

    @Test
    public void moreOnAFeaturedRowOpensItsCategory() throws Exception {
        final MainActivity main = home();
        row(featured(main).getView(), "电影").findViewById(R.id.movie_more).performClick();
        // Runs the tasks posted on the main looper, so the pager's switch to the category tab is
        // applied before its current item is read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_pager);
        assertEquals("电影", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        // the tab lists the category's films
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Both film names must show, so a list that has only partly loaded keeps the wait
                // going.
                for (Fragment fragment : homePage(main).getChildFragmentManager().getFragments()) {
                    if (fragment instanceof HomeOtherFragment && fragment.getView() != null
                            && StubBackend.shows(fragment.getView(), "夏日晚风")
                            && StubBackend.shows(fragment.getView(), "星河旅店")) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void theFilmTabsShowTheirCategoriesAgainOnceTheScreenIsRebuilt() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // on 直播, the featured page and 电视剧 are kept on either side
        ((ViewPager) home(screen.get()).findViewById(R.id.home_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        showsDrama(screen.get());
        // recreate() destroys the activity and builds a new one. The new instance must show the
        // featured rows before the restored drama tab is checked again.
        showsDrama(home(screen.recreate().get()));
    }

    /** Waits for the 电视剧 tab to list its drama. */
    private static void showsDrama(final MainActivity main) throws InterruptedException {
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                for (Fragment fragment : homePage(main).getChildFragmentManager().getFragments()) {
                    if (fragment instanceof HomeOtherFragment && fragment.getView() != null
                            && StubBackend.shows(fragment.getView(), "南城旧事")) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void aNetworkFilmListShowsItsCategory() throws Exception {
        // Builds the list screen from its own createIntent with "4" and "电影". It must show the
        // same two films that the 电影 tab lists.
        final NetworkActivity list = Robolectric.buildActivity(NetworkActivity.class,
                NetworkActivity.createIntent(RuntimeEnvironment.getApplication(), "4", "电影")).setup().get();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // shows is given the activity here rather than a view.
                return StubBackend.shows(list, "夏日晚风") && StubBackend.shows(list, "星河旅店");
            }
        });
    }
}
