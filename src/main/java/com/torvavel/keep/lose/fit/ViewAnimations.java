/*
 * Provides static one-shot animations that play several ObjectAnimators together on a view for a
 * given duration in milliseconds. Any exception while building or starting them is only printed.
 */
package com.torvavel.keep.lose.fit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewAnimations {
    static void scaleAndFadeIn(View view, int duration){
        try {
            AnimatorSet set = new AnimatorSet();
            // Scale starts at 45 percent and alpha at 0, so the view grows and fades in together.
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.45f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.45f, 1f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);

            set.setDuration(duration);
            set.playTogether(scaleY,scaleX,fadeIn);

            set.start();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    static void slideInFromRight(View view, int duration){
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            // The start offset is the gap from the view's left edge to the parent's right edge.
            // For example, a parent width of 1080 and a left of 100 give 980, so the view starts
            // at the parent's right edge and slides back to its laid-out place.
            int distanceToRight = parent.getWidth() - view.getLeft();

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            ObjectAnimator slideInFromRight = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, distanceToRight,0f);

            set.setDuration(duration);
            set.playTogether(fadeIn,slideInFromRight);

            set.start();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    static void playWobble(View view, int duration) {
        try {
            AnimatorSet animatorSet = new AnimatorSet();
            // The ten keyframes are spread evenly over the duration. The view shrinks to 90
            // percent, holds 110 percent while rotating between -3 and 3 degrees, and ends at
            // normal size and angle. ExportDialogFragment plays this for 200 ms.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X,
                    1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y,
                    1f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1f);
            ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION,
                    0f, -3f, -3f, 3f, -3f, 3f, -3f, 3f, -3f, 0f);

            animatorSet.setDuration(duration);

            animatorSet.playTogether(scaleX,scaleY,rotation);

            animatorSet.start();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
