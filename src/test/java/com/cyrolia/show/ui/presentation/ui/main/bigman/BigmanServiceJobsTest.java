package com.cyrolia.show.ui.presentation.ui.main.bigman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.bigman.manage.ServiceManageActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.cyrolia.show.ui.presentation.ui.widget.OrderSureDiaLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The big man's side of the services, driven through the screens against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BigmanServiceJobsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /** The activity that the app starts next, built and shown. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        final Intent[] started = new Intent[1];
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    static void awaitShows(final Activity activity, final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(activity, text);
            }
        });
    }

    /** The first row of the activity's first list, laid out. */
    static View firstRow(Activity activity) {
        StubBackend.shows(activity, "");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.circle_recycler);
        return list.getChildAt(0);
    }

    static Dialog awaitDialog(final Class<? extends Dialog> type) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return type.isInstance(dialog) && dialog.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Accepts the order terms of the dialog that asks for them, then confirms. */
    static void acceptTerms() throws InterruptedException {
        Dialog terms = awaitDialog(OrderSureDiaLog.class);
        terms.findViewById(R.id.iv_dialog_agree_sel).performClick();
        terms.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    @Test
    public void thePaidOrderIsTakenMetAndFinishedByTheBigManWithTheTabCounts() throws Exception {
        Activity mine = Robolectric.buildActivity(ServiceMycreateActivity.class).setup().get();
        awaitShows(mine, "王者荣耀上分陪玩");
        // the rows' layout is another issue's: the row's listened container is tapped
        firstRow(mine).findViewById(R.id.ll_svc_item).performClick();
        final Activity manage = next(ServiceManageActivity.class);
        awaitShows(manage, "进行中(1)");
        awaitShows(manage, "等待接单");

        firstRow(manage).findViewById(R.id.tv_svc_sure).performClick();
        awaitDialog(Dialog.class).findViewById(R.id.tv_sure).performClick();
        awaitShows(manage, "等待双方见面");

        firstRow(manage).findViewById(R.id.ll_svc_item).performClick();
        Activity order = next(OrderActivity.class);
        awaitShows(order, "已接单，待见面");
        order.findViewById(R.id.tv_order_meet).performClick();
        acceptTerms();
        awaitShows(order, "达人已确认见面");

        awaitShows(manage, "确认完成");
        firstRow(manage).findViewById(R.id.tv_svc_sure).performClick();
        acceptTerms();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && dialog.findViewById(R.id.tv_sure) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        awaitShows(manage, "进行中(0)");
        awaitShows(manage, "已结束(1)");
    }
}
