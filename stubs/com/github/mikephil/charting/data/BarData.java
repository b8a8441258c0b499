// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.data;

import java.util.List;

/** The x labels and the one bar data set of a BarChart; value text settings are only stored. */
public class BarData {
    private final List<String> xVals;
    private final BarDataSet dataSet;
    private int valueTextColor;
    private float valueTextSize;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public int getXValCount() {
        return xVals == null ? 0 : xVals.size();
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
