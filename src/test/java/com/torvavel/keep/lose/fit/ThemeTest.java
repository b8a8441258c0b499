/*
 * Tests the theme picker reached through settings. A swatch stores its theme, finishes the
 * activity and starts a replacement that applies it, and the choice survives a cold start.
 * openThemes launches the activity and opens the Design page, then returns the pager view that
 * holds the swatches and the close button. The second test clicks every swatch that has an id,
 * collecting distinct style names and counting those with a background drawable.
 */
package com.torvavel.keep.lose.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class ThemeTest extends AppTestSupport {

    @Test
    public void swatchRecreatesActivityInItsThemeAndKeepsItAfterRestart() {
        // A different theme is stored first, so the pink gradient seen later can only come from
        // the click.
        storePrefs("mainActivityEasyWorkout", "THEME_NAME_4", "AppTheme_BlueLightPink_gradient");
        View themes = openThemes();
        click(themes, R.id.tv_pink_gradient);

        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop().destroy();
        launch(restart);
        assertPinkGradient();

        controller.pause().stop().destroy();
        // Clearing the static theme name makes the next launch read the choice from storage rather
        // than from memory.
        MainActivity_EasyWorkout.themeName = null;
        launch();
        assertPinkGradient();
    }

    @Test
    public void everySwatchNamesItsOwnThemeAndCloseGoesBack() {
        View themes = openThemes();
        ViewGroup swatches = (ViewGroup) themes.findViewById(R.id.tv_cyan).getParent();
        Set<String> chosen = new HashSet<>();
        int withBackground = 0;
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            // Children without an id are not swatches and are skipped.
            if (swatch.getId() == View.NO_ID) continue;
            // Cleared before each click, so the name read afterwards was set by this swatch and
            // not left over from the previous one.
            MainActivity_EasyWorkout.themeName = null;
            click(swatches, swatch.getId());
            String name = MainActivity_EasyWorkout.themeName;
            assertNotNull(name);
            assertTrue(chosen.add(name));
            // The name must resolve to a style resource in the app package; getIdentifier returns
            // 0 when it does not.
            assertNotEquals(name, 0, activity.getResources().getIdentifier(name, "style", activity.getPackageName()));
            // Each swatch also starts a replacement activity. Taking that intent here leaves the
            // queue empty for the next swatch.
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            // Themes for which getThemeDrawableRes does not return -666 are counted as having a
            // background drawable.
            if (activity.getThemeDrawableRes() != -666) withBackground++;
        }
        // Expects 43 distinct theme names, 21 of them with a background drawable.
        assertEquals(43, chosen.size());
        assertEquals(21, withBackground);

        click(themes, R.id.btn_close);
        assertEquals(View.GONE, themes.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pagerVariable).getVisibility());
    }

    private View openThemes() {
        launch();
        click(R.id.fab_settings);
        click(R.id.tv_Design);
        return activity.findViewById(R.id.viewPagerSettings);
    }

    private void assertPinkGradient() {
        // The pink gradient theme is recognised by its accent colour and by the main page
        // background being created from pink_gradient.
        assertEquals(0xFFF48FB1, activity.getThemeColor(R.attr.colorAccent));
        assertEquals(R.drawable.pink_gradient,
                shadowOf(activity.findViewById(R.id.rl_mainPage).getBackground()).getCreatedFromResId());
    }
}
