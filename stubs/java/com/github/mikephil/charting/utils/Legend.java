/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Legend: how the chart's legend
 * (one entry per line) is drawn.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import android.graphics.Typeface;

public class Legend {

    public enum LegendForm {
        /**
         * Two forms only; MPAndroidChart's LegendForm also has CIRCLE.
         */
        SQUARE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;
    private Typeface typeface;
    private int textColor = Color.BLACK;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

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
}
