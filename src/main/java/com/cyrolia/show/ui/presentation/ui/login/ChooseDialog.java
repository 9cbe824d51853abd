/*
 * Modal picker that shows the two SEXES entries on a WheelView. The wheel's onSelected callback
 * keeps the latest entry in title, ok hands title to the ChoosListener, and cancel and back go to
 * onFinish. Clicks check mListener when they happen, so setListener works before or after show.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.View.WheelView;

import java.util.Arrays;

@SuppressWarnings("all")
public class ChooseDialog extends Dialog implements View.OnClickListener {

	private TextView cancel, ok;
	private WheelView wheelView;
	private ChoosListener mListener;
	/**
	 * Starts at the first SEXES entry, so pressing ok before the wheel ever fires onSelected still
	 * reports a value.
	 */
	private String title = "男";
	private static final String[] SEXES = new String[] { "男", "女" };

	public ChooseDialog(Context context) {
		super(context, R.style.DialogUpdataStyle);
	}

	public void setListener(ChoosListener listener) {
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choos_sex);
		// findView must follow setContentView, because findViewById only finds the dialog's views
		// once the layout is set.
		findView();
	}

	private void findView() {
		cancel = (TextView) findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(this);
		ok = (TextView) findViewById(R.id.dialog_ok);
		ok.setOnClickListener(this);
		wheelView = (WheelView) findViewById(R.id.wheel_view);
		wheelView.setOffset(1);
		wheelView.setItems(Arrays.asList(SEXES));
		wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener(){
			@Override
	        public void onSelected(int selectedIndex, String item) {
				title  = item;
	        }
         }); 
	}

	public interface ChoosListener {
		void onFinish();

		void onClickok(String title);
	}

	@Override
	public void onBackPressed() {
		// With a listener set, back does not close the dialog itself; only onFinish is called.
		if (mListener == null) {
			super.onBackPressed();
		} else {
			mListener.onFinish();
		}
	}

	@Override
	public void onClick(View v) {
		// With no listener, either button dismisses, as back does. With one, any click other
		// than ok, which means cancel, goes to onFinish.
		if (mListener == null) {
			dismiss();
		} else if (v == ok) {
			mListener.onClickok(title);
		} else {
			mListener.onFinish();
		}
	} 

}
