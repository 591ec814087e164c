/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase: a chart view
 * with x/y axes that keeps the settings and data it is given. A tap (when touch and highlighting
 * are on) selects the value nearest the tapped x position and tells the
 * OnChartValueSelectedListener; a second tap on it, or a tap where there is no value, selects
 * nothing. Dragging and zooming are settings only: the chart always shows all its values.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

/**
 * Accepts only LineData, where the library's chart base also takes bar and other chart data;
 * drawing is left to subclasses.
 */
public abstract class BarLineChartBase extends View {

    public enum BorderPosition {
        LEFT, RIGHT, TOP, BOTTOM
    }

    protected LineData data;
    protected OnChartValueSelectedListener selectionListener;
    protected String unit = "";
    protected boolean drawUnitsInChart;
    protected boolean startAtZero = true;
    protected boolean drawYValues = true;
    protected boolean drawBorder = true;
    protected BorderPosition[] borderPositions = {BorderPosition.BOTTOM, BorderPosition.LEFT};
    protected String description = "Description";
    protected String noDataTextDescription;
    protected boolean highlightEnabled = true;
    protected boolean touchEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean drawGridBackground = true;
    protected boolean drawVerticalGrid = true;
    protected boolean drawHorizontalGrid = true;
    protected boolean pinchZoom;
    protected final Legend legend = new Legend();
    protected final XLabels xLabels = new XLabels();
    protected final YLabels yLabels = new YLabels();

    /** The x index of the selected value, or -1. */
    protected int highlightedXIndex = -1;
    /** How much of the x range is drawn, 0 to 1 (animateX). */
    protected float phaseX = 1f;

    private float downX;
    private float downY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlightedXIndex = -1;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        this.selectionListener = l;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setDrawUnitsInChart(boolean enabled) {
        this.drawUnitsInChart = enabled;
        invalidate();
    }

    public void setStartAtZero(boolean enabled) {
        this.startAtZero = enabled;
        invalidate();
    }

    public void setDrawYValues(boolean enabled) {
        this.drawYValues = enabled;
        invalidate();
    }

    public void setDrawBorder(boolean enabled) {
        this.drawBorder = enabled;
        invalidate();
    }

    public void setBorderPositions(BorderPosition[] positions) {
        this.borderPositions = positions;
        invalidate();
    }

    public void setDescription(String desc) {
        this.description = desc;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
        invalidate();
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
        if (!enabled) {
            highlightedXIndex = -1;
        }
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawVerticalGrid(boolean enabled) {
        this.drawVerticalGrid = enabled;
        invalidate();
    }

    public void setDrawHorizontalGrid(boolean enabled) {
        this.drawHorizontalGrid = enabled;
        invalidate();
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    /**
     * Draws the values from left to right over durationMillis.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The x index shown at view position x, or -1 when there are no x values.
     */
    protected abstract int xIndexAt(float x);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    if (highlightEnabled) {
                        selectAt(event.getX());
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void selectAt(float x) {
        int xIndex = xIndexAt(x);
        Entry selected = null;
        int dataSetIndex = -1;
        if (data != null && xIndex >= 0 && xIndex != highlightedXIndex) {
            // Takes the first data set with a value at that index and ignores the tap's y, where
            // the library chooses the data set whose value lies closest to the tapped height.
            for (int i = 0; i < data.getDataSetCount(); i++) {
                LineDataSet set = data.getDataSets().get(i);
                Entry e = set.getEntryForXIndex(xIndex);
                if (e != null) {
                    selected = e;
                    dataSetIndex = i;
                    break;
                }
            }
        }
        if (selected == null) {
            highlightedXIndex = -1;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlightedXIndex = xIndex;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onValueSelected(selected, dataSetIndex);
            }
        }
    }
}
