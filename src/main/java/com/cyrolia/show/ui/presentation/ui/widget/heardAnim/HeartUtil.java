package com.cyrolia.show.ui.presentation.ui.widget.heardAnim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws the heart of the room's "light a heart" messages.
 */
public final class HeartUtil {

    private HeartUtil() {
    }

    /**
     * Fills a heart of the given colour in the middle of the canvas; scale is the share of the
     * canvas's shorter side that the heart spans (0.72 in the chat list).
     */
    public static void drawHeart(Canvas canvas, float scale, int color) {
        float size = Math.min(canvas.getWidth(), canvas.getHeight()) * scale;
        float left = (canvas.getWidth() - size) / 2f;
        float top = (canvas.getHeight() - size) / 2f;
        Path path = new Path();
        // The dip between the lobes, at a quarter of the height, then round the right lobe to the
        // point at the bottom and back round the left lobe.
        path.moveTo(left + size / 2f, top + size / 4f);
        path.cubicTo(left + size * 0.75f, top - size * 0.05f, left + size * 1.15f, top + size * 0.35f,
                left + size / 2f, top + size);
        path.cubicTo(left - size * 0.15f, top + size * 0.35f, left + size * 0.25f, top - size * 0.05f,
                left + size / 2f, top + size / 4f);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
