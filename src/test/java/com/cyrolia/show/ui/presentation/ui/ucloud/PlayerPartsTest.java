/*
 * Tests the player's bottom bar and its volume panel inside a Robolectric activity. setUp builds a
 * bottom bar whose callback logs charging clicks and seek requests into events, so each test
 * asserts on what the bar asked the player to do. onPositionChanaged feeds the bar a position and
 * a duration in milliseconds plus a free-preview length in seconds, where -1 asks for no purchase
 * even far into the title.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.ucloud.playerView.UBottomView;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase.UVolumeHelper;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget.UVerticalProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The player's bottom bar and side panels: free preview, fast seek, volume steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerPartsTest {

    private Activity activity;
    private UBottomView bar;
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new UBottomView(activity, null);
        bar.registerCallback(new UBottomView.Callback() {
            @Override
            public boolean onPlayButtonClick(View view) {
                return false;
            }

            @Override
            public boolean onBrightnessButtonClick(View view) {
                return false;
            }

            @Override
            public void onChargingViewClick() {
                events.add("charge");
            }

            @Override
            public void onDefinitionViewClick(TextView view) {
            }

            @Override
            public boolean onProgressBarClick(int pos) {
                // Logs the target position in milliseconds of each seek the bar asks for.
                events.add("seek " + pos);
                return false;
            }

            @Override
            public void onNextButtonClick() {
            }
        });
    }

    @Test
    public void purchaseIsAskedForOnceTheFreePreviewIsUsedUp() {
        // 59000 ms is still under the 60 s preview, and with -1 even 3000000 ms asks for nothing.
        bar.onPositionChanaged(59000, 600000, 60);
        bar.onPositionChanaged(3000000, 6000000, -1);
        assertEquals(0, events.size());
        // While inSeek is true, a position of 61000 ms, past the limit, still asks for nothing.
        bar.inSeek = true;
        bar.onPositionChanaged(61000, 600000, 60);
        assertEquals(0, events.size());
        bar.inSeek = false;
        // Exactly 60000 ms with a 60 s preview triggers the prompt, so the limit counts as reached
        // at equality. The current time reads 01:00.
        bar.onPositionChanaged(60000, 600000, 60);
        assertEquals(Arrays.asList("charge"), events);
        assertEquals("01:00", ((TextView) bar.findViewById(R.id.bottomview_current_time)).getText().toString());
    }

    @Test
    public void fastSeekStepsFromTheShownPositionWithinTheTitle() {
        // From 7000 ms a forward step goes to 12000. Back steps go to 7000 and then 2000, and the
        // next one is clamped at 0 rather than going negative.
        bar.onPositionChanaged(7000, 600000, -1);
        bar.fastSeek(true);
        bar.fastSeek(false);
        bar.fastSeek(false);
        bar.fastSeek(false);
        assertEquals(0, bar.getLastFastSeekPosition());
        // Resetting the progress bar and the last fast-seek position to -1 makes the next step
        // start from the newly shown position.
        bar.notifyUpdateVideoProgressBar(0);
        bar.setLastFastSeekPosition(-1);
        bar.onPositionChanaged(598000, 600000, -1);
        // From 598000 ms a forward step of 5000 would pass the 600000 ms duration, so it is
        // clamped to the duration.
        bar.fastSeek(true);
        assertEquals(Arrays.asList("seek 12000", "seek 7000", "seek 2000", "seek 0", "seek 600000"), events);
        assertEquals(600000, bar.getLastFastSeekPosition());
    }

    @Test
    public void volumePanelMovesTheMediaVolumeByOneStep() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        UVerticalProgressView panel = new UVerticalProgressView(activity, null);
        activity.setContentView(panel);
        panel.setHelper(new UVolumeHelper(activity));
        // One step up moves the volume from 5 to 6, and the two steps down that follow leave it at
        // 4.
        panel.change(true, false);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        panel.change(false, true);
        panel.change(false, true);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel stays visible after a change and is GONE once 1500 ms of looper time pass with
        // no further change.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
