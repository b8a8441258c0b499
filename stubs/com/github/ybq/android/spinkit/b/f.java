// Stand-in for the animation type com.github.ybq.android.spinkit.b.f (not served by any registry here): only what a_2 calls on it.
package com.github.ybq.android.spinkit.b;

/** Something that can be started and asked whether it runs. */
public interface f {
    void start();

    boolean isRunning();
}
