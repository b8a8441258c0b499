/*
 * Draws a filled area whose top edge is a sine wave, placed at a height set by a 0–100 progress
 * value, with three centered lines of text over it. An endlessly repeating linear animator sweeps
 * a phase from 0 to 1 and redraws on every frame, which shifts the wave sideways by one wavelength
 * per cycle. The setters store a value and request a redraw. resumeWave starts the animator only
 * when it is not already running, and pauseWave, hideWave and detaching from the window all cancel
 * it.
 */
package com.torvavel.keep.lose.fit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

// a view filled up to a progress value with a moving wave, and three lines of text over it
public class MyWave extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0f, 1f);
    private int progressValue;
    private float phase;
    private String topTitle = "", centerTitle = "", bottomTitle = "";

    public MyWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#2196F3"));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setProgressValue(int progressValue) {
        // Clamped so the wave level in onDraw stays inside the view: 150 becomes 100 (full) and -5
        // becomes 0 (empty).
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setTopTitle(String title) {
        topTitle = title;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    public void pauseWave() {
        waveAnimator.cancel();
    }

    public void resumeWave() {
        if (!waveAnimator.isStarted()) {
            // The duration is read from the activity's static waveSpeed on each start and floored
            // at 1, so a zero or negative value never reaches setDuration, which rejects
            // negatives.
            waveAnimator.setDuration(Math.max(1L, MainActivity_EasyWorkout.waveSpeed));
            waveAnimator.start();
        }
    }

    public void hideWave() {
        pauseWave();
        setVisibility(INVISIBLE);
    }

    public void showWave() {
        setVisibility(VISIBLE);
        resumeWave();
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseWave();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // Measured from the top: with height 200 and progress 30, level = 200 * 70 / 100 = 140, so
        // the fill covers the bottom 60 px.
        float level = height * (100 - progressValue) / 100f;
        float amplitude = height / 20f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        // Sampled every 4 px; the last sample can stop up to 3 px short of width, and the lineTo
        // to (width, height) below closes that gap.
        for (int x = 0; x <= width; x += 4) {
            // One wavelength spans the whole width; Math.max keeps the division valid before
            // layout, when width is still 0.
            double angle = 2 * Math.PI * ((double) x / Math.max(1, width) + phase);
            wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        // Lines are 1.5 text sizes apart, and the middle line's baseline sits at half the height.
        float line = textPaint.getTextSize() * 1.5f;
        canvas.drawText(topTitle, width / 2f, height / 2f - line, textPaint);
        canvas.drawText(centerTitle, width / 2f, height / 2f, textPaint);
        canvas.drawText(bottomTitle, width / 2f, height / 2f + line, textPaint);
    }
}
