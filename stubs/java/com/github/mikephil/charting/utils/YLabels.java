/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.YLabels: how the y-axis labels
 * are drawn.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import android.graphics.Typeface;

public class YLabels {

    private Typeface typeface;
    private int textColor = Color.BLACK;
    private boolean separateThousands = true;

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

    public boolean isSeparateThousands() {
        return separateThousands;
    }

    public void setSeparateThousands(boolean separateThousands) {
        this.separateThousands = separateThousands;
    }
}
