/*
 * Sends one order operation with a reason. onCreate maps the "type" extra to an operation code and
 * asks the presenter for the reasons of that type, and getReason fills a single-choice list.
 * Submit takes the chosen listed reason, or else the typed one, and calls orderOperation with the
 * order id and the "o_status" extra. The answer either posts an "order" event on EventBus and
 * closes, or keeps the screen open with a toast.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.ReasonEntity;
import com.cyrolia.show.ui.util.Event.EvenToServie;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Refusing ("type" 1) or cancelling (2 by the big man, 3 by the customer) the order "orderId":
 * the reason is picked from the server's list for that type, or written, and sent with the
 * order operation.
 */
public class CancleOrderActivity extends BigManBaseActivity {

    /** The order operation each cancel type sends: refuse, big man cancels, customer cancels. */
    private static final String[][] OPERATIONS = {{"1", "2"}, {"2", "5"}, {"3", "6"}};

    private ReasonAdapter adapter;
    private EditText etReason;
    private String orderId;
    private String oStatus;
    private String operation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        oStatus = getIntent().getStringExtra("o_status");
        // Finds the operation for the type by its first column: type "2" gives "5". A type not in
        // the table leaves operation null.
        for (String[] pair : OPERATIONS) {
            if (pair[0].equals(type)) operation = pair[1];
        }
        // Type "1" gets the refuse title; any other type, known or not, gets the cancel title.
        initBigMan(R.layout.activity_cancle_order, getString("1".equals(type) ? R.string.bigman_refuse_title : R.string.bigman_cancel_title));
        etReason = (EditText) findViewById(R.id.et_cancel_reason);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_cancel_reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReasonAdapter(this);
        adapter.seOnItemClickListener(new ReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<ReasonEntity> reasons = adapter.getList();
                // Single choice: only the clicked reason stays chosen and all others are cleared,
                // then the whole list is redrawn.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setChoose(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_cancel_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen listed reason overrides the typed text; the text is used only when none
                // is chosen.
                String reason = etReason.getText().toString().trim();
                for (ReasonEntity entity : adapter.getList()) {
                    if (entity.isChoose()) reason = entity.getReason();
                }
                // Blank text with no listed choice stops here with a toast, and nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    toastShort(getString(R.string.bigman_cancel_no_reason));
                    return;
                }
                presenter.orderOperation(loginInfo.getUserId(), orderId, operation, reason, oStatus);
            }
        });
        presenter.getReason(type);
    }

    @Override
    public void getReason(List<String> str) {
        List<ReasonEntity> reasons = new ArrayList<ReasonEntity>();
        if (str != null) {
            // A null answer gives an empty list rather than leaving the old rows.
            for (String reason : str) reasons.add(new ReasonEntity(reason));
        }
        adapter.updateItems(reasons);
    }

    /** An empty order status is success; otherwise it is the server's refusal code. */
    @Override
    public void orderOperation(String type, OrderOperationStatus status, String msg) {
        if (TextUtils.isEmpty(status.getOrderStatus())) {
            // Posts the "order" event so screens subscribed on EventBus can react before this one
            // finishes.
            EventBus.getDefault().post(new EvenToServie("order"));
            toastShort(getString(R.string.bigman_cancel_done));
            finish();
        } else if ("14".equals(status.getOrderStatus())) {
            toastShort(getString(R.string.bigman_cancel_too_late));
        } else {
            toastShort(getString(R.string.bigman_order_changed));
        }
    }
}
