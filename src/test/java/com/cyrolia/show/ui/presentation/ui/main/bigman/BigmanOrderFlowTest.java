/*
 * Drives the big man's booking screens under Robolectric against the stub backend. Each test
 * either opens a service from the classify list or from a user page, keeps a voice service's call
 * list steady across returns, or places an order that fails to be paid and is then cancelled.
 * Helpers poll with StubBackend.await until a view's text or a condition holds. orderPage builds a
 * new order screen each time it is called, so the status is read anew. Several steps reuse static
 * helpers of BigmanServiceJobsTest to reach rows, dialogs and the cancel page.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.presentation.ui.main.bigman.manage.ServiceVoiceManageActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.widget.PlaceOrderDialog;
import com.cyrolia.show.ui.util.DatePickerView.LoopView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking a big man's service, driven through its screens against the stub backend: the order is
 * placed, stays unpaid (and out of the user's orders) when the payment is not made, and is cancelled
 * with a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class BigmanOrderFlowTest {

    /**
     * Built with 10002, while orderPage passes 10001 as the serviceUid.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10002");

    /**
     * Polls until the TextView with that id shows exactly text; the view must exist in the
     * activity, since a null lookup makes getText throw instead of waiting.
     */
    private static void awaitText(final Activity activity, final int id, final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /**
     * Each call builds a new OrderActivity with the extras f_id 501, the given orderId and
     * serviceUid 10001, so every check reads the order as it is now.
     */
    private Activity orderPage(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("f_id", "501").putExtra("orderId", orderId).putExtra("serviceUid", "10001");
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /**
     * Finds the row titled as awaited among the laid-out children, checks that rl_content is an
     * ancestor of the title and has a height, and clicks it, so the tap lands where a finger
     * would.
     */
    @Test
    public void tappingAServiceOfTheClassifyListOpensIt() throws Exception {
        ServerTypeBean type = new ServerTypeBean();
        type.setId("1");
        type.setName("陪玩");
        final Activity list = Robolectric.buildActivity(BigmanClassifyDetailActivity.class,
                new Intent().putExtra("data", type)).setup().get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(list, "王者荣耀上分陪玩");
            }
        });
        RecyclerView services = (RecyclerView) list.findViewById(R.id.rv_bigman_services);
        View row = null;
        // When several rows carry the title, the last one wins; when none does, row stays null and
        // the lookups below fail.
        for (int i = 0; i < services.getChildCount(); i++) {
            View child = services.getChildAt(i);
            if ("王者荣耀上分陪玩".equals(((TextView) child.findViewById(R.id.tv_title)).getText().toString())) row = child;
        }
        // the finger lands on the row's title, inside the view that listens
        View content = row.findViewById(R.id.rl_content);
        View title = row.findViewById(R.id.tv_title);
        while (title != content && title.getParent() instanceof View) title = (View) title.getParent();
        assertTrue(title == content && content.getHeight() > 0);
        content.performClick();
        // The click must start ServiceDetailActivity with f_id 501.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("f_id"));
    }

    @Test
    public void bookingFromTheBigMansUserPageOpensTheOrderForAUserWithAPhone() throws Exception {
        // The user page of 10001 is opened; each row titled as awaited gets its tv_project tapped,
        // which must start PlaceOrderActivity for serverId 502.
        final Activity page = Robolectric.buildActivity(OtherUserActivity.class,
                OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), "10001", false, 12)).setup().get();
        StubBackend.awaitShows(page, "周末探店拍照");
        RecyclerView services = (RecyclerView) page.findViewById(R.id.recycle_bigman);
        for (int i = 0; i < services.getChildCount(); i++) {
            View row = services.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.tvServiceContent);
            // Rows without a tvServiceContent view are skipped by the null check.
            if (title != null && "周末探店拍照".equals(title.getText().toString())) row.findViewById(R.id.tv_project).performClick();
        }
        Intent started = StubBackend.awaitStarted();
        assertEquals(PlaceOrderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("502", started.getStringExtra("serverId"));
    }

    /** Runs the main looper for half a second, time for the stub's answers to come back. */
    private static void settle() throws InterruptedException {
        // The condition turns true only after 500 ms of wall-clock time, so await keeps going for
        // the whole span whatever the views show.
        final long until = System.currentTimeMillis() + 500;
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return System.currentTimeMillis() > until;
            }
        });
    }

    /**
     * Records how many calls are listed after the first load, then drives the activity through
     * pause, stop, restart, start and resume three times; the count must stay the same, so each
     * reload has to replace the list instead of appending to it.
     */
    @Test
    public void theVoiceServicesCallsAreListedOnceOnEachReturn() throws Exception {
        Activity mine = Robolectric.buildActivity(ServiceMycreateActivity.class).setup().get();
        StubBackend.awaitShows(mine, "深夜情感电台");
        BigmanServiceJobsTest.firstRow(mine).findViewById(R.id.ll_svc_item).performClick();
        Intent started = StubBackend.awaitStarted();
        assertEquals(ServiceVoiceManageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ServiceVoiceManageActivity> manage = Robolectric.buildActivity(ServiceVoiceManageActivity.class, started).setup();
        RecyclerView calls = (RecyclerView) manage.get().findViewById(R.id.rv_voice_orders);
        settle();
        int listed = calls.getAdapter().getItemCount();
        // With zero calls the equality checks below would prove nothing, so at least one must be
        // listed.
        assertTrue(listed > 0);
        // back from the edit page, three times: page 1 replaces the list each time
        for (int i = 0; i < 3; i++) {
            manage.pause().stop().restart().start().resume();
            settle();
            assertEquals(listed, calls.getAdapter().getItemCount());
        }
    }

    /**
     * Service 501 is booked for item 1 of the date wheel and a place. The payment then fails, the
     * order page must read unpaid, and a cancellation with a reason must turn it cancelled.
     */
    @Test
    public void aBookedOrderStaysUnpaidWithoutPaymentAndIsCancelledWithItsReason() throws Exception {
        final Activity place = Robolectric.buildActivity(PlaceOrderActivity.class,
                new Intent().putExtra("serverId", "501")).setup().get();
        awaitText(place, R.id.tv_place_title, "王者荣耀上分陪玩");

        // Tomorrow at the picker's first hour, a place, then the order terms accepted.
        place.findViewById(R.id.tv_place_time).performClick();
        // The picker is the latest dialog after tapping the time field; only the date wheel is
        // moved, the other wheels keep their first item.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.loop_order_date)).setCurrentItem(1);
        picker.findViewById(R.id.tx_finish).performClick();
        ((EditText) place.findViewById(R.id.et_place_position)).setText("人民广场");
        // Submitting with a time and a place must bring up a PlaceOrderDialog that shows the
        // agreement text before tv_sure confirms it.
        place.findViewById(R.id.tv_place_submit).performClick();
        Dialog terms = BigmanServiceJobsTest.awaitDialog(PlaceOrderDialog.class);
        assertTrue(StubBackend.shows(terms.getWindow().getDecorView(), "我已阅读并同意"));
        terms.findViewById(R.id.tv_sure).performClick();

        Intent started = StubBackend.awaitStarted();
        assertEquals(OrderRechargeActivity.class.getName(), started.getComponent().getClassName());
        // The order id is known only from this intent and is reused for every order page below;
        // the price extra must be 30.
        String orderId = started.getStringExtra("orderId");
        assertEquals("30", started.getStringExtra("price"));

        // The payment service is not there: the payment ends cancelled and the order stays unpaid.
        Activity recharge = Robolectric.buildActivity(OrderRechargeActivity.class, started).setup().get();
        // The awaited toast text is the only sign that the payment ended cancelled.
        recharge.findViewById(R.id.tv_recharge_alipay).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "支付已取消".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        awaitText(orderPage(orderId), R.id.tv_order_status, "待支付");
        // among the orders the user takes part in, an unpaid one is not listed (as done)
        final Activity mine = Robolectric.buildActivity(ServiceMycreateActivity.class).setup().get();
        // Waiting for the row text of a listed order proves the list has loaded; only after that
        // does the absence of "已完成" mean anything.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(mine, "已付款，等待对方接单");
            }
        });
        assertFalse(StubBackend.shows(mine, "已完成"));

        // The cancel page is built straight from an intent with type 3, this order id and o_status
        // 0; giveReason types the reason, submits and waits for the page to finish.
        BigmanServiceJobsTest.giveReason(Robolectric.buildActivity(CancleOrderActivity.class, new Intent()
                .putExtra("type", "3").putExtra("orderId", orderId).putExtra("o_status", "0")).setup().get(), "计划有变");
        // A newly built order page must then read the cancelled status.
        awaitText(orderPage(orderId), R.id.tv_order_status, "已取消");
    }
}
