// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Draws one bar per entry in the slot of its x index, heights scaled from 0 to the largest value. */
public class BarChart extends Chart<BarData> {
    private int descriptionColor;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    /** No zoom: the whole data set is always shown. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    /** No zoom, so nothing to reset. */
    public void fitScreen() {
    }

    @Override
    protected void drawData(Canvas canvas, BarData data, RectF area) {
        BarDataSet set = data.getDataSet();
        int slots = data.getXValCount();
        float max = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            max = Math.max(max, e.getVal());
            slots = Math.max(slots, e.getXIndex() + 1);
        }
        if (max <= 0 || slots == 0) {
            return;
        }
        float slot = area.width() / slots;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float left = area.left + slot * e.getXIndex();
            float top = area.bottom - area.height() * Math.max(0, e.getVal()) / max;
            paint.setColor(set.getColor(i));
            canvas.drawRect(left + slot * 0.1f, top, left + slot * 0.9f, area.bottom, paint);
        }
    }
}
