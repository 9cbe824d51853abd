/*
 * Relays timer-thread requests to the view's thread: 1000 redraws, 2000 reports scroll stopped,
 * 3000 triggers item selection.
 */
package com.cyrolia.show.ui.util.DatePickerView;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

	final LoopView loopView;

	MessageHandler(LoopView loopview)
	{
		// The no-argument constructor binds to the creating thread's Looper.
		super();
		loopView = loopview;
	}

	@Override
	public final void handleMessage(Message message)
	{
		if (message.what == 1000)
		{
			loopView.invalidate();
		}
		if (message.what == 2000)
		{
			LoopView.onScrollStopped(loopView);
		} else
		if (message.what == 3000)
		{
			loopView.itemSelected();
		}
		super.handleMessage(message);
	}
}
