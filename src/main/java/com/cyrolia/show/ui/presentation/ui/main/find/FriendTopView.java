/*
 * Header bar above the friends list, holding a list/grid mode toggle and a screen button. After
 * inflation it binds its views, shows the label and icon for the mode stored in PrefsHelper, and
 * subscribes to clicks. Each toggle click reports the other mode to the listener and switches the
 * label and icon, while a screen click is only forwarded.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class FriendTopView extends RelativeLayout {
    @Bind(R.id.rl_model)
    LinearLayout rl_model;
    @Bind(R.id.rl_screen)
    LinearLayout rl_screen;
    @Bind(R.id.tv_model)
    TextView tv_model;
    @Bind(R.id.image_model)
    ImageView image_model;

    /**
     * Must be set through friendTopView before the first click, since both click handlers call it
     * directly.
     */
    private FriendTopInterface friendTopInterface;

    public void friendTopView(FriendTopInterface onFriendTopInterface) {
        this.friendTopInterface = onFriendTopInterface;
    }

    public interface FriendTopInterface {
        void follewOnClick(int type);

        void screenOnClick();
    }

    public FriendTopView(Context context) {
        this(context, null);
    }

    public FriendTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child views exist only once inflation finishes, so binding and the first label setup happen
     * here rather than in a constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        if (PrefsHelper.getPreferredFriendType() == 2) {
            tv_model.setText("列表模式");
            image_model.setBackgroundResource(R.drawable.ic_friend_lb_model);
        } else {
            tv_model.setText("宫格模式");
            image_model.setBackgroundResource(R.drawable.ic_friend_gg_model);
        }
        // throttleFirst passes the first click and drops any others within the next 50 ms, so a
        // quick double tap toggles only once.
        RxView.clicks(rl_model).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The view never writes the preference and reads it fresh on each click, so the
                // listener has to store the new type for the next click to switch back; for
                // example, a stored 2 gives follewOnClick(1) and the "宫格模式" label.
                if (PrefsHelper.getPreferredFriendType() == 2) {
                    friendTopInterface.follewOnClick(1);
                    tv_model.setText("宫格模式");
                    image_model.setBackgroundResource(R.drawable.ic_friend_gg_model);
                } else {
                    friendTopInterface.follewOnClick(2);
                    tv_model.setText("列表模式");
                    image_model.setBackgroundResource(R.drawable.ic_friend_lb_model);
                }
            }
        });
        RxView.clicks(rl_screen).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                friendTopInterface.screenOnClick();
            }
        });
    }
}
