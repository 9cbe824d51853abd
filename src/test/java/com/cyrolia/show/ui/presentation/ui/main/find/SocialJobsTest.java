package com.cyrolia.show.ui.presentation.ui.main.find;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The social side's jobs against the stub backend, as a user does them from the main screen:
 * posts with a video, comments and replies, user pages, conversations and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /** The main screen on the find tab's dynamics page. */
    private static MainActivity openDynamics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static View dynamics(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().getFragments()) {
            if (page instanceof DynamicFragment) return page.getView();
        }
        throw new AssertionError("no dynamics page");
    }

    private static void awaitShows(final View view, final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(view, text);
            }
        });
    }

    private static void awaitToast(final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The row of the list that shows the text. */
    private static View row(View root, int listId, String text) {
        StubBackend.shows(root, "");
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StubBackend.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void aVideoPostIsUploadedPublishedAndPlayed() throws Exception {
        MainActivity main = openDynamics();
        main.findViewById(R.id.iv_find_right).performClick();
        Activity create = Robolectric.buildActivity(CreateCircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.et_circle_content)).setText("海边的视频");
        create.findViewById(R.id.tv_circle_video).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        File video = File.createTempFile("clip", ".mp4");
        byte[] bytes = "a clip of the sea".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        create.findViewById(R.id.tv_circle_publish).performClick();
        awaitToast("上传成功");

        // on the next start the post is listed with its video, which plays from the backend
        MainActivity again = openDynamics();
        View page = dynamics(again);
        awaitShows(page, "海边的视频");
        row(page, R.id.circle_recycler, "海边的视频").findViewById(R.id.rl_video).performClick();
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        String uri = shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoURIString();
        try (InputStream in = new URL(uri).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
