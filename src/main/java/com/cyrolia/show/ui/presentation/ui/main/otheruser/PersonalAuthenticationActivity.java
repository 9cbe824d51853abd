/*
 * Lists the names of the approvals passed in the starting intent, one text line each, under a
 * fixed title inside the shared fragment host layout. createIntent builds that intent, and the
 * back control closes the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * The certifications a user holds, as the user's profile lists them.
 */
public class PersonalAuthenticationActivity extends BaseActivity {

    private static final String EXTRA_LIST = "approveInfoList";

    /**
     * The list travels as parcelables under EXTRA_LIST, so ApproveInfoBean must stay Parcelable. A
     * null list is allowed and shows the empty line.
     */
    public static Intent createIntent(Context context, ArrayList<UserInforBean.ApproveInfoBean> list) {
        return new Intent(context, PersonalAuthenticationActivity.class).putParcelableArrayListExtra(EXTRA_LIST, list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.personal_auth_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((android.view.ViewGroup) findViewById(R.id.fragment_host_container)).addView(list);
        ArrayList<UserInforBean.ApproveInfoBean> approvals = getIntent().getParcelableArrayListExtra(EXTRA_LIST);
        // Both a missing extra and an empty list end with the single 'none' line and no approval
        // rows.
        if (approvals == null || approvals.isEmpty()) {
            addLine(list, getString(R.string.personal_auth_none));
            return;
        }
        for (UserInforBean.ApproveInfoBean approval : approvals) {
            addLine(list, approval.getAuthname());
        }
    }

    private void addLine(LinearLayout list, String text) {
        // Inflating against the list without attaching gives the row the list's layout parameters,
        // and addView then attaches it once.
        TextView line = (TextView) getLayoutInflater().inflate(R.layout.item_text_line, list, false);
        line.setText(text);
        list.addView(line);
    }
}
