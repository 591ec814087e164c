/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.XLabels: how the x-axis labels
 * are drawn.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import android.graphics.Typeface;

public class XLabels {

    /**
     * MPAndroidChart's enum also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XLabelPosition {
        TOP, BOTTOM
    }

    private Typeface typeface;
    private int textColor = Color.BLACK;
    private XLabelPosition position = XLabelPosition.TOP;

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public XLabelPosition getPosition() {
        return position;
    }

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }
}
