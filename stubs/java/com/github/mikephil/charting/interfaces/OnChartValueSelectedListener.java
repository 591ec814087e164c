/*
 * Stand-in for MPAndroidChart's
 * com.github.mikephil.charting.interfaces.OnChartValueSelectedListener: told when a tap on the
 * chart selects a value, or selects nothing.
 */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
