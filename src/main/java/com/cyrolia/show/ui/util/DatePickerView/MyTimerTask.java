/*
 * Animates a snap to targetIndex: each timer tick moves totalScrollY 10 px toward it, then cancels
 * the timer and posts scroll-stopped once within 1 px.
 */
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

	MyTimerTask(LoopView loopview, int targetIndex, Timer timer)
	{
		super();
		loopView = loopview;
		this.targetIndex = targetIndex;
		this.timer = timer;
		// Sentinel for the first run, which computes the distance from the currently selected
		// item.
		remainingDistance = 2.147484E+009F;
		stepSpeed = 0.0F;
	}

	@Override
	public final void run()
	{
		if (remainingDistance == 2.147484E+009F)
		{
			remainingDistance = (targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.maxTextHeight;
			if (targetIndex > LoopView.getSelectItem(loopView))
			{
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
		// ±1000 gives a 10 px step.
		int step = (int) ((stepSpeed * 10F) / 1000F);
		int clampedStep = step;
		// Shorten the last step to land exactly, so 25 px goes 10, 10, then 5.
		if (Math.abs(remainingDistance) < (float) Math.abs(step))
		{
			clampedStep = (int) (-remainingDistance);
		}
		loopView.totalScrollY = loopView.totalScrollY - clampedStep;
		remainingDistance = remainingDistance + (float) clampedStep;
		loopView.handler.sendEmptyMessage(1000);
	}
}
