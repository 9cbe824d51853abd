/*
 * Lets the user pick a meeting time and enter a place and remarks for one service, then places the
 * order through the presenter inherited from BigManBaseActivity in three round trips. On creation
 * it asks for reservation info, which fills the header and stores the price. Submit checks the
 * time and place, then requests the agreement text. Accepting it in PlaceOrderDialog makes the
 * reservation, and the returned order id, with the stored price and service id, opens the recharge
 * screen before this one closes.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.widget.PlaceOrderDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DatePickerView.OrderDatePickerDialog;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Books the service "serverId": a meeting time, place and remarks; once the order terms are
 * accepted the order is placed and goes on to payment.
 */
public class PlaceOrderActivity extends BigManBaseActivity {

    private String fId;
    /**
     * Set only by getReservationInfo; if that answer is null or never comes, the recharge screen
     * is opened with an empty price.
     */
    private String price = "";
    /**
     * Empty means no time has been picked, and submit refuses to go on while it is empty.
     */
    private String meetTime = "";
    private TextView tvTime;
    private EditText etPosition;
    private EditText etRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fId = getIntent().getStringExtra("serverId");
        initBigMan(R.layout.activity_place_order, getString(R.string.bigman_place_order_title));
        tvTime = (TextView) findViewById(R.id.tv_place_time);
        etPosition = (EditText) findViewById(R.id.et_place_position);
        etRemarks = (EditText) findViewById(R.id.et_place_remarks);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDatePickerDialog picker = new OrderDatePickerDialog(PlaceOrderActivity.this);
                picker.setOnDataSelectedListener(new OrderDatePickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String title, String date, String dingshiHour, String dingShiMinute) {
                        // Built as date, a space, then hour:minute as the picker hands them, e.g.
                        // hour "09" and minute "30" give "<date> 09:30". This same string is shown
                        // and later sent to the server.
                        meetTime = date + " " + dingshiHour + ":" + dingShiMinute;
                        tvTime.setText(meetTime);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                picker.show();
            }
        });
        findViewById(R.id.tv_place_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks are optional; only the time and a non-blank place are required.
                if (TextUtils.isEmpty(meetTime) || TextUtils.isEmpty(etPosition.getText().toString().trim())) {
                    toastShort(getString(R.string.bigman_place_incomplete));
                    return;
                }
                // Asks for agreement "2"; the reservation itself is made only from the dialog that
                // this answer opens.
                presenter.serverAgreement("2");
            }
        });
        // Requested once at creation, not again on resume.
        presenter.getReservationInfo(fId, loginInfo.getUserId());
    }

    @Override
    public void getReservationInfo(ReservationInfo info) {
        if (info == null) return;
        price = info.getF_price();
        ((SimpleDraweeView) findViewById(R.id.sdv_place_cover)).setImageURI(SourceFactory.wrapPathToUcloudUri(info.getF_cover()));
        ((TextView) findViewById(R.id.tv_place_title)).setText(info.getF_title());
        ((TextView) findViewById(R.id.tv_place_nickname)).setText(info.getNickname());
        ((TextView) findViewById(R.id.tv_place_price)).setText(getString(R.string.bigman_price_time, price, info.getF_timelong()));
    }

    @Override
    public void serverAgreement(AgreementEntity agreementEntity) {
        PlaceOrderDialog dialog = new PlaceOrderDialog(this);
        dialog.setData(agreementEntity);
        dialog.setiCallBack(new PlaceOrderDialog.ICallBack() {
            @Override
            public void onClick() {
                // Place and remarks are read when the dialog button is pressed, not when submit
                // was pressed; both are trimmed.
                presenter.immediate_reservation(loginInfo.getUserId(), fId, etPosition.getText().toString().trim(),
                        meetTime, etRemarks.getText().toString().trim());
            }
        });
        dialog.show();
    }

    @Override
    public void immediaterReservation(String o_id) {
        // The order id comes from the server answer; the price is the one saved from reservation
        // info.
        ActivityJumper.jumpToOrderRecharge(this, o_id, price, fId);
        finish();
    }
}
