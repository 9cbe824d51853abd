/*
 * Loads one service by id and fills the page from the answer, then uses that answer's type and
 * owner to ask for recommended services shown in a RecyclerView. The loaded ServerDetailInfo is
 * kept in a field that the avatar, follow and order buttons all read, and each does nothing until
 * it is set. Booking from this page or from a recommendation first goes through is_bindingPhone.
 * Its answer decides between binding a phone, refusing because of an open order, or opening the
 * place-order screen. Voice services skip that check and go straight to inviteVoiceCall.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One service ("f_id"): what it offers, its big man, and services like it. A voice service is
 * called; any other is booked once the user has a bound phone and no open order for it.
 */
public class ServiceDetailActivity extends BigManBaseActivity {

    private String fId;
    /**
     * Null until orderDetailInfo runs, and set back to null if the server answers with none; the
     * click handlers check it first.
     */
    private ServerDetailInfo info;
    private BigmanRecommendAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fId = getIntent().getStringExtra("f_id");
        initBigMan(R.layout.activity_service_detail, getString(R.string.bigman_service_title));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_service_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list does not take part in nested scrolling, so scroll gestures are left to the
        // enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
        recommendAdapter = new BigmanRecommendAdapter(this);
        recommendAdapter.setOnItemListener(new BigmanRecommendAdapter.OnItemListener() {
            @Override
            public void onItemClick(int Pos, TypeListEntity entity) {
                // Opens another detail page for the recommended service; this page stays on the
                // back stack beneath it.
                ActivityJumper.jumpToServiceDetail(ServiceDetailActivity.this, entity.getId());
            }

            @Override
            public void onItemPhotoClick(int Pos, TypeListEntity entity) {
                ActivityJumper.JumpToOtherUser(ServiceDetailActivity.this, entity.getF_uid());
            }

            @Override
            public void onItemAppoint(int Pos, TypeListEntity entity) {
                // Recommended entries go through the same phone and open-order check as this
                // page's own order button, using the entry's id.
                presenter.is_bindingPhone(loginInfo.getUserId(), entity.getId());
            }

            @Override
            public void onVoiceChat(TypeListEntity entity) {
                // A recommended voice entry is called directly with its own owner, name, avatar
                // and coin price, without the phone check.
                inviteVoiceCall(entity.getId(), entity.getF_uid(), entity.getNickname(), entity.getAli_avatar(), entity.getCoin());
            }

            @Override
            public void onPlayerClick() {
            }
        });
        recyclerView.setAdapter(recommendAdapter);
        findViewById(R.id.sdv_service_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) ActivityJumper.JumpToOtherUser(ServiceDetailActivity.this, info.getF_uid());
            }
        });
        findViewById(R.id.tv_service_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) presenter.starUser(info.getF_uid());
            }
        });
        findViewById(R.id.tv_service_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) return;
                // Server type "1" marks a voice service, which is called at its coin price instead
                // of booked.
                if ("1".equals(info.getServer_type())) {
                    inviteVoiceCall(fId, info.getF_uid(), info.getNickName(), info.getAli_avatar(), info.getCoin());
                } else {
                    presenter.is_bindingPhone(loginInfo.getUserId(), fId);
                }
            }
        });
        presenter.getServerInfo(fId);
    }

    @Override
    public void orderDetailInfo(ServerDetailInfo serverDetailInfo) {
        // Assigned before the null check so a null answer clears any service loaded earlier.
        info = serverDetailInfo;
        if (info == null) return;
        ((SimpleDraweeView) findViewById(R.id.sdv_service_cover)).setImageURI(SourceFactory.wrapPathToUcloudUri(info.getF_cover()));
        ((SimpleDraweeView) findViewById(R.id.sdv_service_avatar)).setImageURI(SourceFactory.wrapPathToUcloudUri(info.getAli_avatar()));
        ((TextView) findViewById(R.id.tv_service_title)).setText(info.getF_title());
        ((TextView) findViewById(R.id.tv_service_nickname)).setText(info.getNickName());
        ((TextView) findViewById(R.id.tv_service_introduce)).setText(info.getF_introduce());
        ((TextView) findViewById(R.id.tv_service_position)).setText(info.getF_position());
        // The same flag picks both the price text (coins per minute against price and length) and
        // the order button's label.
        boolean voice = "1".equals(info.getServer_type());
        ((TextView) findViewById(R.id.tv_service_price)).setText(voice ? getString(R.string.bigman_coin_minute, info.getCoin())
                : getString(R.string.bigman_price_time, info.getF_price(), info.getF_timelong()));
        ((TextView) findViewById(R.id.tv_service_order)).setText(voice ? R.string.bigman_call : R.string.bigman_book);
        // The big man does not book or follow himself.
        findViewById(R.id.ll_service_actions).setVisibility(loginInfo.getUserId().equals(info.getF_uid()) ? View.GONE : View.VISIBLE);
        // Recommendations are asked for only after the detail arrives, since they need its type id
        // and owner id.
        presenter.pronounRecommend(fId, info.getType_id(), info.getF_uid());
    }

    @Override
    public void getTypeList(List<TypeListEntity> typeListEntities) {
        recommendAdapter.updateItems(typeListEntities);
    }

    @Override
    public void onFocusSuccess(String msg) {
        toastShort(getString(R.string.bigman_followed));
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity phone, String f_id) {
        // The checks run in order. is_bindingPhone "1" opens PhoneBindingActivity with "3".
        // Otherwise noCompleteOrder "1" only shows a toast. Otherwise the place-order screen
        // opens.
        if ("1".equals(phone.getIs_bindingPhone())) {
            startActivity(PhoneBindingActivity.createIntent(this, loginInfo.getUserId(), "3"));
        } else if ("1".equals(phone.getNoCompleteOrder())) {
            toastShort(getString(R.string.bigman_open_order));
        } else {
            // f_id is the one passed back with the answer, so a recommended entry books its own
            // service, not this page's.
            ActivityJumper.jumpToPlaceOrder(this, f_id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the adapter's stopPlayer each time the page is paused.
        recommendAdapter.stopPlayer();
    }
}
