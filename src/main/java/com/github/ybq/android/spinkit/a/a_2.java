/*
 * Static helpers that start animators and report whether they are running. They work on either one
 * ValueAnimator or Animator, or on a varargs list of f objects. The native overloads carry no Java
 * body.
 */
package com.github.ybq.android.spinkit.a;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.github.ybq.android.spinkit.b.f;

public class a_2 {
    /**
     * Starts the animator only when it exists and is not already started, so calling this again on
     * a running animator does not restart it.
     */
    public static void a(Animator animator) {
        if (animator != null && !animator.isStarted())
            animator.start();
    }

    public static native void b(f... anims);

    /**
     * Starts each f in argument order; a null element throws NullPointerException at start()
     * before the later ones are started.
     */
    public static void a(f... anims) {
        for (f anim : anims) {
            anim.start();
        }
    }

    public static native boolean b(ValueAnimator animator);

    /**
     * A null animator counts as not running instead of throwing.
     */
    public static boolean a(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Stops at the first f that is running; an empty argument list returns false.
     */
    public static boolean c(f... anims) {
        for (f anim : anims) {
            if (anim.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
