// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.components;

/** Settings shared by the legend and the axes; only stored. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
