// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.utils;

/** A pastel palette. */
public final class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            0xFFB4E8A0, 0xFFFFF0A0, 0xFFFFD0A8, 0xFFA8DCF8, 0xFFFFB0B8
    };

    private ColorTemplate() {
    }
}
