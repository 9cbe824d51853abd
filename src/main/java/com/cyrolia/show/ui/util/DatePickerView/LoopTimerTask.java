/*
 * Runs a fling on LoopView: each timer tick shifts totalScrollY by the current velocity, slows it,
 * and posts a redraw; once slow it cancels the timer and posts scroll-stopped.
 */
package com.cyrolia.show.ui.util.DatePickerView;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask
{

	float velocity;
	final LoopView loopView;
	final float initialVelocity;
	final Timer timer;

	LoopTimerTask(LoopView loopview, float initialVelocity, Timer timer)
	{
		super();
		loopView = loopview;
		this.initialVelocity = initialVelocity;
		this.timer = timer;
		// Sentinel meaning not yet started; the first run replaces it with the capped starting
		// velocity.
		velocity = 2.147484E+009F;
	}

	@Override
	public final void run()
	{
		if (velocity == 2.147484E+009F)
		{
			// Cap at ±2000, so 3000 becomes 2000.
			if (Math.abs(initialVelocity) > 2000F)
			{
				if (initialVelocity > 0.0F)
				{
					velocity = 2000F;
				} else
				{
					velocity = -2000F;
				}
			} else
			{
				velocity = initialVelocity;
			}
		}
		if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
		{
			timer.cancel();
			loopView.handler.sendEmptyMessage(2000);
			return;
		}
		// Tick distance is velocity/100, so 2000 gives 20 px; a positive velocity decreases
		// totalScrollY.
		int step = (int) ((velocity * 10F) / 1000F);
		loopView.totalScrollY = loopView.totalScrollY - step;
		if (!loopView.isLoop)
		{
			// Without looping, hitting either end pins the offset there and reverses into a small
			// ±40 bounce.
			if (loopView.totalScrollY <= (int) ((float) (-loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight)))
			{
				velocity = 40F;
				loopView.totalScrollY = (int) ((float) (-loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
			} else if (loopView.totalScrollY >= (int) ((float) ((loopView.arrayList.size() - 1) - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight)))
			{
				loopView.totalScrollY = (int) ((float) ((loopView.arrayList.size() - 1) - loopView.positon) * (loopView.lineSpacingMultiplier * loopView.maxTextHeight));
				velocity = -40F;
			}
		}
		// Slows by 20 per tick.
		if (velocity < 0.0F)
		{
			velocity = velocity + 20F;
		} else
		{
			velocity = velocity - 20F;
		}
		loopView.handler.sendEmptyMessage(1000);
	}
}
