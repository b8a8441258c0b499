// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.components;

/** Only stores its settings; no legend is drawn. */
public class Legend extends ComponentBase {
    public enum LegendPosition { ABOVE_CHART_CENTER }

    private LegendPosition position;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }
}
