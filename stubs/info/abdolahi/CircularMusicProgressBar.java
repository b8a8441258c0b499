// Stand-in for the progress view info.abdolahi.CircularMusicProgressBar (not served by any registry here): an ImageView with a plain progress ring.
package info.abdolahi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows its image with a ring around it; the arc of the ring covers value percent of the circle. */
public class CircularMusicProgressBar extends ImageView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float value;

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sets the progress in percent; values outside 0..100 are clamped. */
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight());
        float stroke = side / 20f;
        float size = side - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ring.set(left, top, left + size, top + size);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFFDDDDDD);
        canvas.drawOval(ring, ringPaint);
        ringPaint.setColor(0xFF4CAF50);
        canvas.drawArc(ring, -90f, 360f * value / 100f, false, ringPaint);
    }
}
