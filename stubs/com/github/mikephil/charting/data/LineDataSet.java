// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The entries of one line; color and line width are drawn, the other settings only stored. */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF888888;
    private float lineWidth = 1f;
    /**
     * Only stored; circles are drawn from the line width instead.
     */
    private float circleRadius;
    private int circleColorHole;
    private int[] circleColors;
    private int highLightColor;
    private int valueTextColor;
    private float valueTextSize;
    /**
     * Only stored: lines here are always straight and unlabelled, while the library draws value
     * text and cubic curves when these are on.
     */
    private boolean drawValues;
    private boolean drawCubic;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public void setCircleColors(int[] colors) {
        circleColors = colors;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }
}
