/*
 * Lists the workout categories. Each constant pairs a title string resource with an icon drawable
 * resource, which callers read through getTitleRes and getIconRes.
 */
package com.torvavel.keep.lose.fit;

enum WorkoutCategory {
    HOME_WORKOUT(R.string.homeWorkout, R.drawable.homeworkout),
    SEVEN_MIN(R.string.sevenMinWorkout, R.drawable.sevenminworkout),
    STRETCHES(R.string.stretches, R.drawable.stretches),
    OFFICE_WORKOUT(R.string.officeWorkout, R.drawable.officeworkout);

    private final int titleRes;
    private final int iconRes;

    WorkoutCategory(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
