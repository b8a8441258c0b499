/*
 * Interpolator that holds a TimeInterpolator together with an array of key values. Construction is
 * plain Java, but the two factory methods, the key-value setter and getInterpolation are native,
 * so what they compute is not visible here.
 */
package com.github.ybq.android.spinkit.a.a;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class b implements Interpolator {

    private float b[];
    private TimeInterpolator a;

    /**
     * The keyValues array is stored by reference, so a caller passing an array and then changing
     * it changes what this instance holds.
     */
    public b(TimeInterpolator timeInterpolator, float... keyValues) {
        this.a = timeInterpolator;
        this.b = keyValues;
    }

    public static native b a(float... keyValues);

    public static native b a(float c1x, float c1y, float c2x, float c2y, float... keyValues);

    public native void b(float... keyValues);

    @Override
    public native float getInterpolation(float input);
}
