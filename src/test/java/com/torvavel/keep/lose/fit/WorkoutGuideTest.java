/*
 * Robolectric test of the exercise guide: it opens the seven-minute card's start dialog and
 * presses its manual button. It then checks that the dialog is gone, the guide pager is shown and
 * the list holds 12 rows, with the first row showing the jumping-jacks name, guide text and figure
 * images. Last, it sends the back key and checks that both the guide and the workout pager are
 * hidden.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class WorkoutGuideTest extends AppTestSupport {

    @Test
    public void manualButtonListsTheExercisesAndBackClosesIt() {
        launch();
        click(R.id.card_sevenMin);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout");
        click(dialog.getView(), R.id.btn_manual);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewPagerGuide).getVisibility());
        RecyclerView guide = activity.findViewById(R.id.rv_guide);
        assertEquals(12, guide.getAdapter().getItemCount());
        View row = guide.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.jumpingJacks), ((TextView) row.findViewById(R.id.tv_workoutName)).getText().toString());
        assertEquals(activity.getString(R.string.jumpingJacks_guide), ((TextView) row.findViewById(R.id.tv_guide)).getText().toString());
        // Drawables cannot be compared by equality, so the shadow reports which resource the
        // figure's background was loaded from.
        assertEquals(R.drawable.jumping1, shadowOf(row.findViewById(R.id.iv_figure1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.jumping4, shadowOf(row.findViewById(R.id.iv_figure4).getBackground()).getCreatedFromResId());

        // Down and up are both sent, as a real key press would be; idle then runs what the
        // activity posts in reply before visibility is read.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.viewPagerGuide).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pagerVariable).getVisibility());
    }
}
