/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData: the x labels and the
 * lines of a LineChart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData {

    private ArrayList<String> xVals;
    private ArrayList<LineDataSet> dataSets;

    /**
     * Only stores the lists; MPAndroidChart's LineData also computes the y range here.
     */
    public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
    }

    public ArrayList<String> getXVals() {
        return xVals;
    }

    public ArrayList<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
