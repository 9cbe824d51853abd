/*
 * Tests the app's shared widgets in a Robolectric activity built fresh for each test. Each test
 * wires a widget's listener to append to events and drives the widget through clicks, touch events
 * or looper time. It then checks both the widget's state and the order of the reported events.
 * Helpers at the end build fixed-height header views, read a custom toast's text and replay a
 * touch gesture as one down, a move per point and one up.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.emoji.EmojiTab;
import com.cyrolia.show.ui.presentation.ui.login.ChooseDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.DislikeDialog;
import com.cyrolia.show.ui.presentation.ui.widget.giftView.GiftClickListener;
import com.cyrolia.show.ui.presentation.ui.widget.giftView.GiftLayoutViewTwo;
import com.cyrolia.show.ui.presentation.ui.widget.guide.Guide;
import com.cyrolia.show.ui.presentation.ui.widget.guide.GuideBuilder;
import com.cyrolia.show.ui.presentation.ui.widget.guide.MePrivacyComponent;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.rong.imkit.emoticon.IEmojiItemClickListener;

/**
 * The shared widgets' rules: rolling views, pull-to-refresh gating, toasts, tabs, dialogs, the
 * gift picker, the guide mask and the emoji board.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private Activity activity;
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void autoVerticalViewRollsInListOrderAndStartsAgainOnNewViews() {
        AutoVerticalView roller = new AutoVerticalView(activity, null);
        List<View> views = Arrays.asList(new View(activity), new View(activity), new View(activity));
        roller.setViews(views);
        assertSame(views.get(0), roller.getCurrentView());
        // With three views, showNext walks 0 → 1 → 2 and then wraps back to 0.
        roller.showNext();
        assertSame(views.get(1), roller.getCurrentView());
        roller.showNext();
        roller.showNext();
        assertSame(views.get(0), roller.getCurrentView());

        // One more step leaves view 1 showing, so the click reports position 1.
        roller.showNext();
        roller.setOnItemClickListener(new AutoVerticalView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                events.add("click " + position);
            }
        });
        roller.performClick();
        // A second setViews with the same list returns to the first view and still holds three
        // children, so the views are not added twice.
        roller.setViews(views);
        assertEquals(3, roller.getChildCount());
        assertSame(views.get(0), roller.getCurrentView());
        assertEquals(Arrays.asList("click 1"), events);
    }

    @Test
    public void ptrFrameRefreshesOnPullButLeavesSidewaysGesturesToTheContent() {
        MyPtrFrameLayout frame = new MyPtrFrameLayout(activity, null);
        frame.addView(new View(activity), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The header and footer are 100 px high, which gives the pull distance a real size.
        frame.setHeaderView(fixedHeight(100));
        frame.setFooterView(fixedHeight(100));
        // BOTH lets a pull down start a refresh and a pull up start a load more.
        frame.setMode(PtrFrameLayout.Mode.BOTH);
        frame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                events.add("refresh");
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout f) {
                events.add("load more");
            }
        });
        // The frame is measured and laid out at 1000 × 1500 so that its children have sizes before
        // any touch arrives.
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1000, 1500);

        // The gesture first moves 60 px sideways with no vertical travel and then drags far
        // downward. The sideways start leaves the gesture to the content, so even the 1100 px drag
        // starts no refresh and the frame stays enabled.
        gesture(frame, new float[][]{{100, 100}, {160, 100}, {170, 500}, {170, 1200}});
        assertTrue(events.isEmpty());
        assertTrue(frame.isEnabled());

        // A straight drag of 700 px downward starts a refresh and leaves the frame refreshing.
        gesture(frame, new float[][]{{500, 100}, {500, 140}, {500, 800}});
        assertEquals(Arrays.asList("refresh"), events);
        assertTrue(frame.isRefreshing());
    }

    @Test
    public void customToastShowsItsTextAndShowMyToastTakesItAwayInTime() {
        Toast toast = CustomToast.makeCustomText(activity, "关注成功", Toast.LENGTH_SHORT);
        assertEquals("关注成功", ((TextView) toast.getView().findViewById(R.id.tv_custom_toast)).getText().toString());
        // The overload that takes a string resource shows the resolved text, here with a duration
        // of 0.
        assertEquals(activity.getString(R.string.toast_cannot_retrieve_cropped_image),
                textOf(CustomToast.makeCustomText(activity, R.string.toast_cannot_retrieve_cropped_image, 0)));

        // With 800 ms the toast is still up after 700 ms of looper time and is cancelled by 800
        // ms, so the cancel is scheduled at the given time.
        CustomToast.showMyToast(toast, 800);
        assertSame(toast, ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(toast).isCancelled());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void slidingTabsFollowThePagerAndCarryADotBadge() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        LocalSlidingTabLayout tabs = new LocalSlidingTabLayout(activity, null);
        // setViewPager builds one tab per title. The parent of getMsgView(i) is that tab's view,
        // which holds the title.
        tabs.setViewPager(pager, new String[]{"消息", "来访", "热门"});
        View visits = (View) tabs.getMsgView(1).getParent();
        assertEquals("来访", ((TextView) visits.findViewById(R.id.widgets_tab_title)).getText().toString());

        // Clicking a tab moves the pager to its page and makes that tab's title bold.
        visits.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Typeface.BOLD, ((TextView) visits.findViewById(R.id.widgets_tab_title)).getTypeface().getStyle());

        // The badge starts hidden. showDot makes it visible with margin layout params, and hideMsg
        // hides it again.
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        tabs.showDot(1);
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        assertTrue(tabs.getMsgView(1).getLayoutParams() instanceof ViewGroup.MarginLayoutParams);
        tabs.hideMsg(1);
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        // Index 3 is past the three tabs and gives null rather than throwing.
        assertNull(tabs.getMsgView(3));
    }

    @Test
    public void messageDialogShowsTextsSetBeforeShowAndReportsItsButtons() {
        MessageDialog dialog = new MessageDialog(activity);
        // The texts are set before show, and the shown views carry them, so setters called ahead
        // of show are applied.
        dialog.setContent("你确定要删除吗？");
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog d) {
                events.add("cancel");
            }

            @Override
            public void onCommitClick(MessageDialog d) {
                events.add("commit");
                d.dismiss();
            }
        });
        dialog.show();
        assertEquals("你确定要删除吗？", ((TextView) dialog.findViewById(R.id.dialog_message_content)).getText().toString());
        assertEquals("取消", ((Button) dialog.findViewById(R.id.dialog_message_cancel)).getText().toString());

        // Cancel only reports the click; the dialog stays open until a listener dismisses it, as
        // the commit handler does.
        dialog.findViewById(R.id.dialog_message_cancel).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_message_commit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("cancel", "commit"), events);
    }

    @Test
    public void giftPickerPagesByEightAndTogglesTheSelection() {
        List<Gift> gifts = new ArrayList<Gift>();
        // Ten gifts, with ids, names and prices taken from 0 to 9.
        for (int i = 0; i < 10; i++) {
            gifts.add(new Gson().fromJson("{\"id\":\"" + i + "\",\"name\":\"gift" + i + "\",\"price\":" + i + "}", Gift.class));
        }
        GiftLayoutViewTwo picker = new GiftLayoutViewTwo(activity);
        picker.setGiftDatas(gifts);
        picker.setGiftSelectChangeListener(new GiftClickListener() {
            @Override
            public void onEmotionSelected(boolean selected) {
                events.add(String.valueOf(selected));
            }
        });
        ViewPager pager = null;
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) picker.getChildAt(i);
            }
        }
        // Ten gifts at eight a page make two pages (8 + 2).
        assertEquals(2, pager.getAdapter().getCount());

        // Position 3 on the first page selects gift3. Clicking it again clears the selection, and
        // the listener hears true and then false.
        picker.onItemClick(null, null, 3, 3);
        assertEquals("gift3", picker.getSelectedGift().getName());
        picker.onItemClick(null, null, 3, 3);
        assertNull(picker.getSelectedGift());
        assertEquals(Arrays.asList("true", "false"), events);
    }

    @Test
    public void dislikeDialogReportsTheChosenReasonAndCloses() {
        final List<FilterWord> words = Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容重复"));
        DislikeDialog dialog = new DislikeDialog(activity, words);
        dialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                events.add(filterWord.getName());
            }
        });
        dialog.show();
        LinearLayout rows = (LinearLayout) dialog.findViewById(R.id.ll_dislike_words);
        // The dialog adds one row per filter word, in list order.
        assertEquals(2, rows.getChildCount());
        // Clicking the second row reports its word and closes the dialog.
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList("内容重复"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sexDialogWithNoListenerClosesOnEitherButton() {
        // A fresh dialog is made for each button, and either button closes it even when no
        // listener is set.
        for (int button : new int[]{R.id.dialog_cancel, R.id.dialog_ok}) {
            ChooseDialog dialog = new ChooseDialog(activity);
            dialog.show();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void serviceTypePopupWithNoTypesOpensResetsAndConfirmsNoChoice() {
        // Only the four-argument onItemListener logs, so events counts confirmed choices.
        CityPopupWindowUtil popups = new CityPopupWindowUtil(activity, new CityPopupWindowUtil.PopupWindowListener() {
            public void onItemListener(String type) {
            }

            public void onClassfyListener(int position) {
            }

            public void onItemListener(String parentId, String childId, String parentName, String childName) {
                events.add(parentId + "/" + childId);
            }

            public void onReset() {
            }
        });
        // With an empty type list and empty ids the popup still opens. Reset followed by sure
        // reports exactly one choice.
        popups.setClassItem(activity, activity.findViewById(android.R.id.content), new ArrayList<ServiceType>(), "", "", null);
        View content = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(R.id.popup_item_reset).performClick();
        content.findViewById(R.id.popup_item_sure).performClick();
        assertEquals(1, events.size());
    }

    @Test
    public void guideCoversTheWindowUntilTappedAndThenTellsItsListener() {
        View target = new View(activity);
        activity.setContentView(target);
        // Alpha 150 sets the mask's dimming, and setOutsideTouchable(false) keeps the mask from
        // passing touches through.
        GuideBuilder builder = new GuideBuilder().setTargetView(target).setAlpha(150).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onDismiss() {
                events.add("dismissed");
            }
        });
        builder.addComponent(new MePrivacyComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int before = decor.getChildCount();
        // show adds one mask view on top of the decor view's children.
        guide.show(activity);
        assertEquals(before + 1, decor.getChildCount());

        View mask = decor.getChildAt(before);
        long now = SystemClock.uptimeMillis();
        // A down on the mask removes nothing; the mask goes on the up, and the listener hears
        // shown and then dismissed.
        mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(before + 1, decor.getChildCount());
        mask.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(before, decor.getChildCount());
        assertEquals(Arrays.asList("shown", "dismissed"), events);
    }

    @Test
    public void emojiBoardHandsOnTheTappedFaceAndTheDeleteKey() {
        EmojiTab tab = new EmojiTab();
        tab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String emoji) {
                events.add(emoji);
            }

            @Override
            public void onDeleteClick() {
                events.add("delete");
            }
        });
        // The board's first child is the emoji grid and its second is the delete key.
        LinearLayout board = (LinearLayout) tab.obtainTabPager(activity);
        GridView grid = (GridView) board.getChildAt(0);
        grid.performItemClick(null, 1, 1);
        board.getChildAt(1).performClick();
        // The expected face is built with Character.toChars because 0x1F601 lies above 0xFFFF and
        // needs two chars.
        assertEquals(Arrays.asList(new String(Character.toChars(0x1F601)), "delete"), events);
    }

    private View fixedHeight(int height) {
        View view = new View(activity);
        // The height is set both in the layout params and as the minimum height, so the view
        // measures to that height.
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        view.setMinimumHeight(height);
        return view;
    }

    private static String textOf(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.tv_custom_toast)).getText().toString();
    }

    /**
     * Down at the first point, a move to each further point, up at the last.
     */
    private static void gesture(View view, float[][] points) {
        // All events share the down time t. Moves come 10 ms apart, and the up comes at the last
        // point 10 ms after the last move.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * points.length, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }
}
