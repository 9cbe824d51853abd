package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.widget.OrderProgressReceiveView;
import com.cyrolia.show.ui.presentation.ui.widget.OrderProgressView;
import com.cyrolia.show.ui.presentation.ui.widget.OrderSureDiaLog;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.Event.EvenToServie;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * One order ("orderId" of the service "f_id") with its progress: when the user is the big man of
 * the service, it is shown from the taker's side. A taken order is met here: each side confirms
 * the meeting (the big man with operation 3, the customer with 4) after accepting the order terms.
 */
public class OrderActivity extends BigManBaseActivity {

    private String fId;
    private String orderId;
    private boolean receiving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fId = getIntent().getStringExtra("f_id");
        orderId = getIntent().getStringExtra("orderId");
        initBigMan(R.layout.activity_order, getString(R.string.bigman_order_title));
        findViewById(R.id.tv_order_meet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getAgreement(receiving ? "3" : "4", orderId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.orderDetails(fId, loginInfo.getUserId(), orderId);
    }

    @Override
    public void orderDetails(OrderBean order) {
        if (order == null) return;
        // The lists hand on the other party as "serviceUid"; the answer names the big man.
        receiving = loginInfo.getUserId().equals(order.getF_uid());
        findViewById(R.id.order_progress).setVisibility(receiving ? View.GONE : View.VISIBLE);
        findViewById(R.id.order_progress_receive).setVisibility(receiving ? View.VISIBLE : View.GONE);
        if (receiving) {
            ((OrderProgressReceiveView) findViewById(R.id.order_progress_receive)).setOrderProgress(order.getO_status());
        } else {
            ((OrderProgressView) findViewById(R.id.order_progress)).setOrderProgress(order.getO_status());
        }
        ((SimpleDraweeView) findViewById(R.id.sdv_order_cover)).setImageURI(SourceFactory.wrapPathToUcloudUri(order.getF_cover()));
        String[] states = getResources().getStringArray(R.array.bigman_order_status);
        int state = parse(order.getO_status());
        setText(R.id.tv_order_status, state < states.length ? states[state] : order.getO_status());
        setText(R.id.tv_order_title, order.getF_title());
        setText(R.id.tv_order_nickname, order.getNickname());
        setText(R.id.tv_order_price, getString(R.string.bigman_price, order.getF_price()));
        // The meeting time comes in seconds.
        setText(R.id.tv_order_time, TextUtils.isEmpty(order.getO_meettime()) ? "" : DataUtils.getLongToString(Long.parseLong(order.getO_meettime()) * 1000));
        setText(R.id.tv_order_position, order.getO_position());
        setText(R.id.tv_order_remarks, order.getO_remarks());
        setText(R.id.tv_order_number, getString(R.string.bigman_order_number, orderId));
        findViewById(R.id.tv_order_meet).setVisibility("2".equals(order.getO_status()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getAgreement(AgreementEntity entity, final String type) {
        final OrderSureDiaLog dialog = new OrderSureDiaLog(this);
        dialog.setListener(new OrderSureDiaLog.OnListener() {
            @Override
            public void onSure() {
                dialog.dismiss();
                presenter.orderOperation(loginInfo.getUserId(), orderId, type, "2");
            }
        });
        dialog.setData(entity);
        dialog.show();
    }

    /** An empty order status is success; otherwise the order has moved on and is shown anew. */
    @Override
    public void orderOperation(String type, OrderOperationStatus status, String msg) {
        if (!TextUtils.isEmpty(status.getOrderStatus())) toastShort(getString(R.string.bigman_order_changed));
        EventBus.getDefault().post(new EvenToServie("order"));
        presenter.orderDetails(fId, loginInfo.getUserId(), orderId);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
