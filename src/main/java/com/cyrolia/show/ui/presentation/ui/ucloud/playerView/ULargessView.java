/*
 * Shows a reward panel of six preset amounts and a send button, and reports the chosen amount to a
 * registered callback. After inflation ButterKnife fills the view fields and the inner panel gets
 * a listener that absorbs taps. init writes the amounts into the six text views, selects the
 * first, and wires each one to update the shared Coinbalance string, the button label and the
 * single selected state; the button then hands Coinbalance to the callback set by LargessCallback.
 * init needs inflation to have finished, and LargessCallback must be called before the button is
 * tapped.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

import java.util.List;

/**
 * @ClassName: ULargessView
 * @Description: 打赏
 */
public class ULargessView extends RelativeLayout {
    /**
     * Bare amount string of the current choice, without the suffix; set by init and by each
     * amount's click, and it is the value the button sends.
     */
    String Coinbalance;
    @Bind(R.id.tv_coinbalance1) TextView tv_coinbalance1;
    @Bind(R.id.tv_coinbalance2) TextView tv_coinbalance2;
    @Bind(R.id.tv_coinbalance3) TextView tv_coinbalance3;
    @Bind(R.id.tv_coinbalance4) TextView tv_coinbalance4;
    @Bind(R.id.tv_coinbalance5) TextView tv_coinbalance5;
    @Bind(R.id.tv_coinbalance6) TextView tv_coinbalance6;
    @Bind(R.id.btn_coinbalance) Button btn_coinbalance;
    @Bind(R.id.ll_largess_view) LinearLayout ll_largess_view;

    public ULargessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ULargessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ULargessView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come before the next line, since ll_largess_view stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);
        ll_largess_view.setOnClickListener(largessviewClickListener);
    }
    // 拦截点击，防止穿透到下层视图
    OnClickListener largessviewClickListener = new OnClickListener() {

        // The body is empty on purpose: having any listener makes the panel clickable, so taps
        // stop here even though nothing runs.
        @Override
        public void onClick(View view) {
        }
    };
    /**
     * Expects amounts as strings in display order. Only an empty list is skipped; for any other
     * list entries 0 to 5 are read, one per text view, so it needs at least six. Calling init
     * again replaces every listener, and the listeners read the list passed in at tap time.
     */
    public void init( final  List<String> money){
        if (money.size() > 0) {
            // Each label is the amount followed by the 豆 suffix; for money = ["10", ...] the first
            // view reads "10豆".
            tv_coinbalance1.setText(money.get(0).toString() + "豆");
            tv_coinbalance2.setText(money.get(1).toString() + "豆");
            tv_coinbalance3.setText(money.get(2).toString() + "豆");
            tv_coinbalance4.setText(money.get(3).toString() + "豆");
            tv_coinbalance5.setText(money.get(4).toString() + "豆");
            tv_coinbalance6.setText(money.get(5).toString() + "豆");
            // One amount is selected at a time; the first is the default, matching the button
            // label and Coinbalance set just below.
            tv_coinbalance1.setSelected(true);
            tv_coinbalance2.setSelected(false);
            tv_coinbalance3.setSelected(false);
            tv_coinbalance4.setSelected(false);
            tv_coinbalance5.setSelected(false);
            tv_coinbalance6.setSelected(false);
            // The label is taken from the text view, so it carries the suffix, e.g. "打赏10豆", while
            // Coinbalance keeps the bare "10".
            btn_coinbalance.setText("打赏" + tv_coinbalance1.getText().toString());
            Coinbalance = money.get(0).toString();
            tv_coinbalance1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All six listeners follow this pattern with their own index: store the bare
                    // amount, copy the label into the button text, then select this view and
                    // deselect the other five.
                    Coinbalance = money.get(0).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance1.getText().toString());
                    tv_coinbalance1.setSelected(true);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                }
            });
            tv_coinbalance2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Coinbalance = money.get(1).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance2.getText().toString());
                    tv_coinbalance2.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                }
            });
            tv_coinbalance3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Coinbalance = money.get(2).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance3.getText().toString());
                    tv_coinbalance3.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                }
            });
            tv_coinbalance4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Coinbalance = money.get(3).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance4.getText().toString());
                    tv_coinbalance4.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                }
            });
            tv_coinbalance5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Coinbalance = money.get(4).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance5.getText().toString());
                    tv_coinbalance5.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                }
            });
            tv_coinbalance6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Coinbalance = money.get(5).toString();
                    btn_coinbalance.setText("打赏" + tv_coinbalance6.getText().toString());
                    tv_coinbalance6.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                }
            });
            btn_coinbalance.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the last stored amount; mCallabck is used without a null check, so a
                    // tap before LargessCallback throws.
                    mCallabck.onLargessViewClick(Coinbalance);
                }
            });
        }
    }

    public interface Callback {
        void onLargessViewClick(String money);
    }

    /**
     * Holds one listener; each LargessCallback call replaces the previous one.
     */
    private Callback mCallabck;

    public void LargessCallback(Callback mCallabck) {
        this.mCallabck = mCallabck;
    }
}
