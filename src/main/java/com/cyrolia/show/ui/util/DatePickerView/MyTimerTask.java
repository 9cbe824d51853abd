package com.cyrolia.show.ui.util.DatePickerView;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask
{

	float remainingDistance;
	final LoopView loopView;
	float stepSpeed;
	final int targetIndex;
	final Timer timer;

	MyTimerTask(LoopView loopview, int i, Timer timer1)
	{
		super();
		loopView = loopview;
		targetIndex = i;
		timer = timer1;
		remainingDistance = 2.147484E+009F;
		stepSpeed = 0.0F;
	}

	@Override
	public final void run()
	{
		// On the first run, convert the item gap to targetIndex into a pixel distance.
		if (remainingDistance == 2.147484E+009F)
		{
			remainingDistance = (targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight;
			if (targetIndex > LoopView.getSelectItem(loopView))
			{
				// Direction opposes the sign of the distance, at 10 px per tick.
				stepSpeed = -1000F;
			} else
			{
				stepSpeed = 1000F;
			}
		}
		if (Math.abs(remainingDistance) < 1.0F)
		{
			timer.cancel();
			loopView.handler.sendEmptyMessage(2000);
			return;
		}
		int i = (int) ((stepSpeed * 10F) / 1000F);
		int j = i;
		// Shorten the last step to the leftover distance so the scroll lands exactly on the item.
		if (Math.abs(remainingDistance) < (float) Math.abs(i))
		{
			j = (int) (-remainingDistance);
		}
		loopView.totalScrollY = loopView.totalScrollY - j;
		remainingDistance = remainingDistance + (float) j;
		loopView.handler.sendEmptyMessage(1000);
	}
}
