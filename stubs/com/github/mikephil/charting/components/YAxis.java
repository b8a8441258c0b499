// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.components;

/** Only stores its settings; no axis is drawn. */
public class YAxis extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float axisMinValue;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }
}
