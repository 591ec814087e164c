/*
 * Stand-in for the zrc library's zrc.widget.SimpleFooter: the load-more footer of a ZrcListView,
 * a circle drawn at the bottom of the list while more rows are loading.
 */
package zrc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class SimpleFooter {

    private final float density;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleFooter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        circlePaint.setColor(Color.GRAY);
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, 10 * density, circlePaint);
    }
}
