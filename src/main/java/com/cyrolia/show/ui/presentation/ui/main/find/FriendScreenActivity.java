package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.FriendScreenInfo;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.ObjectSaveUtil;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 筛选: the friend filter that FriendFragment sends with its nearby list, as FriendScreenInfo keeps
 * it: the chosen roles and sexes as comma-separated codes, and the age, height and weight ranges as
 * "min,max". Saving keeps it through ObjectSaveUtil and posts ResultCode 11, on which FindFragment
 * has FriendFragment reload its list with the saved filter.
 */
public class FriendScreenActivity extends BaseActivity {

    /** The role codes, shown as 0, 0.5, 1 and other, and the sex codes: male, female, not given. */
    private static final String[] ROLES = {"1", "2", "3", "4"};
    private static final String[] SEXES = {"0", "1", "2"};
    private static final int[] ROLE_IDS = {R.id.friend_screen_role_1, R.id.friend_screen_role_2,
            R.id.friend_screen_role_3, R.id.friend_screen_role_4};
    private static final int[] SEX_IDS = {R.id.friend_screen_sex_1, R.id.friend_screen_sex_2, R.id.friend_screen_sex_0};

    private FriendScreenInfo screenInfo;

    public static Intent createIntent(Context context) {
        return new Intent(context, FriendScreenActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_screen);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.friend_screen_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView save = (TextView) findViewById(R.id.tv_right);
        save.setText(R.string.friend_screen_save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // FriendFragment has saved a filter for this user before its panel can open this screen.
        screenInfo = (FriendScreenInfo) ObjectSaveUtil.readObject(this);
        showChecked(ROLE_IDS, ROLES, screenInfo.getRole());
        showChecked(SEX_IDS, SEXES, screenInfo.getSex());
        showRange(R.id.friend_screen_age_min, R.id.friend_screen_age_max, screenInfo.getAge());
        showRange(R.id.friend_screen_height_min, R.id.friend_screen_height_max, screenInfo.getHeight());
        showRange(R.id.friend_screen_weight_min, R.id.friend_screen_weight_max, screenInfo.getWeights());
    }

    private void save() {
        FriendScreenInfo chosen = new FriendScreenInfo(screenInfo.getUserId(), checked(ROLE_IDS, ROLES),
                range(R.id.friend_screen_age_min, R.id.friend_screen_age_max, screenInfo.getAge()),
                range(R.id.friend_screen_height_min, R.id.friend_screen_height_max, screenInfo.getHeight()),
                range(R.id.friend_screen_weight_min, R.id.friend_screen_weight_max, screenInfo.getWeights()),
                checked(SEX_IDS, SEXES));
        ObjectSaveUtil.saveObject(this, chosen);
        EventBus.getDefault().post(new ResultCode(11));
        finish();
    }

    private void showChecked(int[] ids, String[] codes, String chosen) {
        List<String> list = Arrays.asList(chosen.split(","));
        for (int i = 0; i < ids.length; i++) {
            ((CheckBox) findViewById(ids[i])).setChecked(list.contains(codes[i]));
        }
    }

    private String checked(int[] ids, String[] codes) {
        StringBuilder chosen = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (((CheckBox) findViewById(ids[i])).isChecked()) {
                chosen.append(chosen.length() > 0 ? "," : "").append(codes[i]);
            }
        }
        return chosen.toString();
    }

    private void showRange(int minId, int maxId, String range) {
        String[] bounds = range.split(",");
        ((EditText) findViewById(minId)).setText(bounds[0]);
        ((EditText) findViewById(maxId)).setText(bounds[1]);
    }

    /** The range typed in as "min,max", smaller bound first; a bound left empty keeps the saved one. */
    private String range(int minId, int maxId, String saved) {
        String[] bounds = saved.split(",");
        int min = number(minId, bounds[0]);
        int max = number(maxId, bounds[1]);
        return Math.min(min, max) + "," + Math.max(min, max);
    }

    private int number(int id, String saved) {
        String text = ((EditText) findViewById(id)).getText().toString().trim();
        return Integer.parseInt(TextUtils.isEmpty(text) ? saved : text);
    }
}
