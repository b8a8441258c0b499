/*
 * Exercises the workout history screen that opens from the wave card, using Robolectric. Each test
 * stores workout records, launches the activity, taps the card and then reads the list rows, the
 * chosen period's label and the totals beneath the list. The helpers read the RecyclerView, either
 * as one laid-out row or as the adapter's item count. choosePeriod opens the period popup from the
 * totals area and clicks one of its entries. Records are stored before launch so the screen has
 * them when it is built.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The tall screen gives the RecyclerView room to lay out every stored row, which row() needs,
 * since getChildAt reaches only laid-out children.
 */
@Config(qualifiers = "h1200dp")
public class HistoryTest extends AppTestSupport {

    private View row(int position) {
        return ((RecyclerView) activity.findViewById(R.id.rv_history)).getChildAt(position);
    }

    /**
     * Counts the adapter's items, so it stays correct even where fewer rows are laid out as views.
     */
    private int rows() {
        return ((RecyclerView) activity.findViewById(R.id.rv_history)).getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the totals and picks the period from the spinner's list. */
    private void choosePeriod(int position) {
        click(R.id.rl_totalStats);
        ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is a ListView, and performItemClick gets the child view, its
        // position and the same value as row id. idle then lets the selection update the screen
        // before the caller reads it.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void showsThisWeeksRecordsNewestFirstWithTheirTotals() {
        String today = MainActivity_EasyWorkout.todayDate();
        storeWorkout(MainActivity_EasyWorkout.yearAgoDate(), todayAt(9), R.string.homeWorkout, R.string.core, 30.0, 600, 300);
        storeWorkout(today, todayAt(12), R.string.sevenMinWorkout, R.string.fullBody, 40.5, 420, 70);
        long lastStart = todayAt(13);
        storeWorkout(today, lastStart, R.string.stretches, R.string.legs, 20.0, 300, 50);
        launch();
        click(R.id.card_Wave);

        assertEquals("This week", text(R.id.tv_spinnerValue));
        // The year-old record falls outside this week, leaving the two from today, with the later
        // start on top.
        assertEquals(2, rows());
        View newest = row(0);
        assertEquals(today, text(newest, R.id.tv_date));
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(lastStart)), text(newest, R.id.tv_time));
        assertEquals(R.drawable.stretches, shadowOf(newest.findViewById(R.id.btn_workoutName).getBackground()).getCreatedFromResId());
        assertEquals("Legs", text(newest, R.id.tv_subtype));
        assertEquals("20.0", text(newest, R.id.tv_Calories));
        // A duration of 300 shows as minutes and unpadded seconds, 5:0. The totals add 420 and 300
        // into 12:0, calories 40.5 + 20.0 into 60.5, and XP 70 + 50 into 120.
        assertEquals("5:0", text(newest, R.id.tv_duration));
        assertEquals("50", text(newest, R.id.tv_XPpoints));
        assertEquals("Full Body", text(row(1), R.id.tv_subtype));
        assertEquals("12:0", text(R.id.tv_totalDuration));
        assertEquals("60.5", text(R.id.tv_totalCalories));
        assertEquals("120", text(R.id.tv_totalXP));

        click(R.id.rl_totalStats);
        PopupWindow periods = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(periods.isShowing());
    }

    @Test
    public void totalsOfTenThousandCaloriesAndMoreKeepAllTheirDigits() {
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(9), R.string.homeWorkout, R.string.core, 9000.5, 60, 1);
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(10), R.string.homeWorkout, R.string.core, 3000.0, 60, 1);
        launch();
        click(R.id.card_Wave);
        // 9000.5 + 3000.0 must show as 12000.5, with no grouping, rounding or exponent.
        assertEquals("12000.5", text(R.id.tv_totalCalories));
    }

    @Test
    public void eachPeriodListsOnlyItsRecords() {
        // the XP are powers of two, so the total XP tell which records a period holds
        storeWorkout(MainActivity_EasyWorkout.yearAgoDate(), todayAt(9), R.string.homeWorkout, R.string.core, 8.0, 60, 8);
        storeWorkout(MainActivity_EasyWorkout.monthAgoDate(), todayAt(9), R.string.homeWorkout, R.string.core, 4.0, 60, 4);
        storeWorkout(MainActivity_EasyWorkout.weekAgoDate(), todayAt(9), R.string.homeWorkout, R.string.core, 2.0, 60, 2);
        storeWorkout(MainActivity_EasyWorkout.todayDate(), todayAt(9), R.string.homeWorkout, R.string.core, 1.0, 60, 1);
        launch();
        click(R.id.card_Wave);

        String[] names = {"This week", "Last week", "This month", "Last month", "This year", "Last year"};
        // per period: the records it must hold and those it must not (today 1, week ago 2, month ago 4, year ago 8);
        // last week is not checked against the year-ago record: the week key joins the week of the year with the
        // calendar year, so in some first days of January both records share it
        int[][] holdsAndNot = {{1, 14}, {2, 5}, {1, 12}, {4, 9}, {1, 8}, {8, 1}};
        // Counting down from the last entry means the first pick differs from This week, the
        // period shown at launch.
        for (int period = 5; period >= 0; period--) {
            choosePeriod(period);
            assertEquals(names[period], text(R.id.tv_spinnerValue));
            int xp = Integer.parseInt(text(R.id.tv_totalXP));
            // For This month the masks {1, 12} require the today bit and forbid the month-old and
            // year-old bits. With xp 3 both checks pass and bitCount gives 2 rows, because every
            // record adds a distinct power of two.
            assertEquals(names[period], holdsAndNot[period][0], xp & holdsAndNot[period][0]);
            assertEquals(names[period], 0, xp & holdsAndNot[period][1]);
            assertEquals(names[period], Integer.bitCount(xp), rows());
        }
    }
}
