/*
 * Stand-in for the zrc library's zrc.widget.SimpleHeader: the pull-to-refresh header of a
 * ZrcListView. It draws a circle while the list is pulled or refreshing and the result message
 * (given to setRefreshSuccess/setRefreshFail) once the refresh ends.
 */
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class SimpleHeader {

    private final float density;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleHeader(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    /**
     * Draws the header into the band top..bottom: the message if there is one, else a circle
     * closed as far as progress (0 to 1).
     */
    void draw(Canvas canvas, int left, int top, int right, int bottom, float progress, String message) {
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        if (message != null) {
            canvas.drawText(message, cx, cy + textPaint.getTextSize() / 3, textPaint);
        } else {
            float r = 10 * density;
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90,
                    360 * Math.max(0f, Math.min(1f, progress)), false, circlePaint);
        }
    }
}
