/*
 * Shows the options of one hobby category and posts the user's picks on the event bus as they
 * change. The whole category list travels in the intent as JSON. The options are fetched by the
 * category id and passed to the adapter when the presenter answers. The done button only closes
 * the screen, because each pick has already been posted.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.Event.EventToHobby;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.rong.eventbus.EventBus;

/**
 * The options of one hobby category, opened by {@link HobbyAdapter} with the whole category list
 * and the category's index. Each pick is handed back at once as an {@link EventToHobby}.
 */
public class HobbyItemActivity extends BaseActivity implements HobbyUiInterface {

    /** The EventToHobby type of the hobby picks. */
    public static final int TYPE_HOBBY = 1;
    /**
     * Extra keys shared by createIntent and onCreate.
     */
    private static final String EXTRA_TID = "tid";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_LIST = "list";

    private HobbyPresenter presenter;
    private HobbyItemAdapter adapter;

    public static Intent createIntent(Context context, String tid, String title, int position, List<HobbyInfo> itemIdList) {
        Intent intent = new Intent(context, HobbyItemActivity.class);
        intent.putExtra(EXTRA_TID, tid);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_POSITION, position);
        // The list travels as a Gson JSON string and is read back in onCreate.
        intent.putExtra(EXTRA_LIST, new Gson().toJson(itemIdList));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby_item);
        // The TypeToken keeps the element type, so Gson builds HobbyInfo objects rather than maps.
        List<HobbyInfo> itemIdList = new Gson().fromJson(getIntent().getStringExtra(EXTRA_LIST),
                new TypeToken<List<HobbyInfo>>() {
                }.getType());
        ((TextView) findViewById(R.id.tv_hobby_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.tv_hobby_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The category index defaults to 0 when the extra is missing.
        adapter = new HobbyItemAdapter(this, getIntent().getIntExtra(EXTRA_POSITION, 0), itemIdList);
        adapter.OnItemClickLitener(new HobbyItemAdapter.HobbyListener() {
            @Override
            public void SelectedClick(List<HobbyInfo> SelectedList) {
                // The whole selected list is posted on every change, with null as the second
                // argument and TYPE_HOBBY as the type.
                EventBus.getDefault().post(new EventToHobby(SelectedList, null, TYPE_HOBBY));
            }

            @Override
            public void showToast() {
                // Called by the adapter through its listener; shows the hobby limit message.
                toastShort(getString(R.string.hobby_item_limit));
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_hobby_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        presenter = new HobbyPresenter(this);
        // The answer arrives in getHobbyContents, which passes the options to the adapter.
        presenter.getHobbyContents(getIntent().getStringExtra(EXTRA_TID));
    }

    @Override
    public void getHobbyContents(List<HobbyInfoContents> info) {
        adapter.setItems(info);
    }

    @Override
    public void showInfo(List<HobbyInfo> info) {
    }

    @Override
    protected void onDestroy() {
        // The presenter's tasks are unsubscribed before the activity is destroyed.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
