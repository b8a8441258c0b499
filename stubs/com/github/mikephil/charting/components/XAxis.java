// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.components;

/** Only stores its settings; no axis is drawn. */
public class XAxis extends ComponentBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position;
    private boolean drawGridLines = true;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }
}
