/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: draws each data set
 * as a plain line through its values, with optional grid, border, axis labels, value texts, legend
 * and description, and the selected x index marked by a line.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;

import java.text.DecimalFormat;

public class LineChart extends BarLineChartBase {

    private static final int Y_LABEL_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private float contentLeft;
    private float contentRight;
    private float contentTop;
    private float contentBottom;
    private float yMin;
    private float yMax;
    private int xCount;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
    }

    private boolean hasValues() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void computeLayout() {
        contentLeft = getPaddingLeft() + 40 * density;
        contentRight = getWidth() - getPaddingRight() - 15 * density;
        contentTop = getPaddingTop() + (xLabels.getPosition() == XLabels.XLabelPosition.TOP ? 30 : 15) * density;
        contentBottom = getHeight() - getPaddingBottom()
                - (xLabels.getPosition() == XLabels.XLabelPosition.BOTTOM ? 45 : 30) * density;

        xCount = data.getXVals().size();
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
        }
        if (startAtZero) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private float xAt(int xIndex) {
        if (xCount <= 1) {
            return (contentLeft + contentRight) / 2;
        }
        return contentLeft + xIndex * (contentRight - contentLeft) / (xCount - 1);
    }

    private float yAt(float value) {
        return contentBottom - (value - yMin) / (yMax - yMin) * (contentBottom - contentTop);
    }

    @Override
    protected int xIndexAt(float x) {
        if (data == null || getWidth() == 0 || !hasValues()) {
            return -1;
        }
        computeLayout();
        if (xCount <= 1) {
            return 0;
        }
        float step = (contentRight - contentLeft) / (xCount - 1);
        int index = Math.round((x - contentLeft) / step);
        return Math.max(0, Math.min(xCount - 1, index));
    }

    private String format(float value, boolean separateThousands) {
        DecimalFormat f = new DecimalFormat(separateThousands ? "###,###,##0.#" : "#0.#");
        return f.format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValues() || getWidth() == 0 || getHeight() == 0) {
            String text = noDataTextDescription != null ? noDataTextDescription : "";
            textPaint.setColor(Color.GRAY);
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        computeLayout();
        paint.setStyle(Paint.Style.FILL);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint);
        }

        // y labels and horizontal grid
        paint.setColor(Color.rgb(200, 200, 200));
        paint.setStrokeWidth(1);
        textPaint.setColor(yLabels.getTextColor());
        textPaint.setTypeface(yLabels.getTypeface());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Five labels are spread evenly from yMin to yMax, so 0 to 10 gives 0, 2.5, 5, 7.5 and 10.
        // MPAndroidChart instead rounds the step to a tidy interval and lets the label count be
        // set.
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = yMin + i * (yMax - yMin) / (Y_LABEL_COUNT - 1);
            float y = yAt(value);
            if (drawHorizontalGrid) {
                canvas.drawLine(contentLeft, y, contentRight, y, paint);
            }
            canvas.drawText(format(value, yLabels.isSeparateThousands()), contentLeft - 4 * density,
                    y + textPaint.getTextSize() / 3, textPaint);
        }

        // x labels and vertical grid
        textPaint.setColor(xLabels.getTextColor());
        textPaint.setTypeface(xLabels.getTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelWidth = 0;
        for (String s : data.getXVals()) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(s == null ? "" : s));
        }
        float step = xCount <= 1 ? Float.MAX_VALUE : (contentRight - contentLeft) / (xCount - 1);
        int every = Math.max(1, (int) Math.ceil((labelWidth + 4 * density) / step));
        float labelY = xLabels.getPosition() == XLabels.XLabelPosition.TOP
                ? contentTop - 6 * density : contentBottom + textPaint.getTextSize() + 4 * density;
        for (int i = 0; i < xCount; i++) {
            float x = xAt(i);
            if (drawVerticalGrid) {
                canvas.drawLine(x, contentTop, x, contentBottom, paint);
            }
            if (i % every == 0 && i < data.getXVals().size() && data.getXVals().get(i) != null) {
                canvas.drawText(data.getXVals().get(i), x, labelY, textPaint);
            }
        }

        if (drawBorder && borderPositions != null) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2);
            for (BorderPosition p : borderPositions) {
                if (p == BorderPosition.LEFT) {
                    canvas.drawLine(contentLeft, contentTop, contentLeft, contentBottom, paint);
                } else if (p == BorderPosition.RIGHT) {
                    canvas.drawLine(contentRight, contentTop, contentRight, contentBottom, paint);
                } else if (p == BorderPosition.TOP) {
                    canvas.drawLine(contentLeft, contentTop, contentRight, contentTop, paint);
                } else if (p == BorderPosition.BOTTOM) {
                    canvas.drawLine(contentLeft, contentBottom, contentRight, contentBottom, paint);
                }
            }
        }

        // lines, points and values, up to the animated x
        float lastX = (xCount - 1) * phaseX;
        for (LineDataSet set : data.getDataSets()) {
            // Each data set is joined by straight segments only, while the library can also draw
            // cubic lines when a data set asks for them.
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastX) {
                    continue;
                }
                float x = xAt(e.getXIndex());
                float y = yAt(e.getVal());
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            textPaint.setColor(set.getColor());
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() > lastX) {
                    continue;
                }
                float x = xAt(e.getXIndex());
                float y = yAt(e.getVal());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
                if (drawYValues) {
                    String text = format(e.getVal(), false) + (drawUnitsInChart && unit != null ? unit : "");
                    canvas.drawText(text, x, y - set.getCircleSize() * density - 3 * density, textPaint);
                }
            }
        }

        // Only a vertical line is drawn, in the first data set's highlight colour. MPAndroidChart
        // draws a crosshair, adding a horizontal line through the highlighted value.
        if (highlightEnabled && highlightedXIndex >= 0 && highlightedXIndex < xCount) {
            float x = xAt(highlightedXIndex);
            LineDataSet set = data.getDataSets().get(0);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(1 * density);
            canvas.drawLine(x, contentTop, x, contentBottom, paint);
        }

        // legend, bottom left; description, bottom right
        float legendY = getHeight() - getPaddingBottom() - 6 * density;
        float legendX = getPaddingLeft() + 6 * density;
        float form = 10 * density;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTypeface(legend.getTypeface());
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(3 * density);
                canvas.drawLine(legendX, legendY - form / 2, legendX + form, legendY - form / 2, paint);
            } else {
                canvas.drawRect(legendX, legendY - form, legendX + form, legendY, paint);
            }
            legendX += form + 4 * density;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX, legendY, textPaint);
            legendX += textPaint.measureText(label) + 10 * density;
        }
        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 6 * density, legendY, textPaint);
        }
    }
}
