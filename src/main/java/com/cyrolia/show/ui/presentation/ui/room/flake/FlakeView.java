package com.cyrolia.show.ui.presentation.ui.room.flake;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift's falling effect: pictures of the gift (Flake) fall from above the top edge and turn as
 * they fall; one that has left the bottom starts again above the top. The room adds one to a gift
 * container per effect type and drops it when the effect's time is up.
 */
public class FlakeView extends View {

    private final Bitmap bitmap;
    private final String type;
    private final List<Flake> flakes = new ArrayList<Flake>();
    private final Matrix matrix = new Matrix();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private long lastTime;
    private int pending;

    /**
     * drawableId is the gift's picture, numFlakes how many fall at first, and type names the
     * effect, under which the scaled pictures are cached.
     */
    public FlakeView(Context context, int drawableId, int numFlakes, String type) {
        super(context);
        this.bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        this.type = type;
        this.pending = numFlakes;
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                float secs = lastTime == 0 ? 0f : (now - lastTime) / 1000f;
                lastTime = now;
                fall(secs);
                invalidate();
            }
        });
    }

    /**
     * Adds quantity more falling pictures; before the view is laid out they wait for its width.
     */
    public void addFlakes(int quantity) {
        if (getWidth() == 0 || bitmap == null) {
            pending += quantity;
            return;
        }
        for (int i = 0; i < quantity; i++) {
            flakes.add(Flake.createFlake(getWidth(), bitmap, getContext(), type));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && pending > 0) {
            int quantity = pending;
            pending = 0;
            addFlakes(quantity);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void fall(float secs) {
        for (Flake flake : flakes) {
            flake.y += flake.speed * secs;
            if (flake.y > getHeight()) {
                flake.y = 0 - flake.height;
            }
            flake.rotation = flake.rotation + flake.rotationSpeed * secs;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Flake flake : flakes) {
            matrix.setTranslate(-flake.width / 2f, -flake.height / 2f);
            matrix.postRotate(flake.rotation);
            matrix.postTranslate(flake.width / 2f + flake.x, flake.height / 2f + flake.y);
            canvas.drawBitmap(flake.bitmap, matrix, null);
        }
    }

    /**
     * Stops the falling; the pictures stay where they are.
     */
    public void pause() {
        animator.cancel();
    }

    public void resume() {
        lastTime = 0;
        if (!animator.isStarted()) {
            animator.start();
        }
    }
}
