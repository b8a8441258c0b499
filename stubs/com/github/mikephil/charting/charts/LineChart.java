// Stand-in for the chart library com.github.mikephil.charting (not served by any registry here): keeps the data, draws plain lines and bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a polyline through its entries, x from the x index, y scaled to fit. */
public class LineChart extends Chart<LineData> {
    private String noDataText = "";
    /**
     * Drag and scale are only stored in this stub; the library's LineChart uses them to let the
     * user pan and zoom by touch.
     */
    private boolean dragEnabled;
    private boolean scaleEnabled;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getData() == null && noDataText != null && !noDataText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF888888);
            paint.setTextSize(14 * dp());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    @Override
    protected void drawData(Canvas canvas, LineData data, RectF area) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        int span = data.getXValCount() - 1;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
                span = Math.max(span, e.getXIndex());
            }
        }
        if (min > max) {
            return; // no entries
        }
        if (min == max) {
            min -= 1;
            max += 1;
        }
        span = Math.max(span, 1);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            float width = set.getLineWidth() * dp();
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = area.left + area.width() * e.getXIndex() / span;
                float y = area.bottom - area.height() * (e.getVal() - min) / (max - min);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                // Circles here take the line width as their radius, whereas the library sizes them
                // from the data set's circle radius and also draws axes and labels.
                canvas.drawCircle(x, y, width, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }
}
