/*
 * A container view that binds a layout group, six balance text views and a button once inflated,
 * and stores one Callback for a largess-view click carrying a string. Binding happens in
 * onFinishInflate, so the bound fields are null until then.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UToupingView extends RelativeLayout {
  @Bind(R.id.ll_largess_view)
  LinearLayout ll_largess_view;
  @Bind(R.id.tv_coinbalance1)
  TextView tv_coinbalance1;
  @Bind(R.id.tv_coinbalance2)
  TextView tv_coinbalance2;
  @Bind(R.id.tv_coinbalance3)
  TextView tv_coinbalance3;
  @Bind(R.id.tv_coinbalance4)
  TextView tv_coinbalance4;
  @Bind(R.id.tv_coinbalance5)
  TextView tv_coinbalance5;
  @Bind(R.id.tv_coinbalance6)
  TextView tv_coinbalance6;
  @Bind(R.id.btn_coinbalance)
  Button btn_coinbalance;

  private UToupingView.Callback mCallabck;

  public UToupingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UToupingView(Context context) {
    this(context, null);
  }

  public UToupingView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding waits for inflation to finish because the children do not exist before this point.
    ButterKnife.bind(this);
  }

  public void init() {
  }

  /**
   * Stores the callback, replacing any earlier one; passing null clears it.
   */
  public void LargessCallback(UToupingView.Callback callback) {
    this.mCallabck = callback;
  }

  public static interface Callback {
    public void onLargessViewClick(String str);
  }
}
