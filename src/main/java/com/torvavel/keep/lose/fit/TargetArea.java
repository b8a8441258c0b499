/*
 * Lists the body areas a workout can target. Each constant pairs a string resource for its title
 * with a drawable resource for its icon, and callers read them through getTitleRes and getIconRes.
 */
package com.torvavel.keep.lose.fit;

enum TargetArea {
    FULL_BODY(R.string.fullBody, R.drawable.fullbody),
    CORE(R.string.core, R.drawable.mountainclimbers4),
    GLUTES(R.string.glutes, R.drawable.bridge),
    LEGS(R.string.legs, R.drawable.squat4),
    CHEST(R.string.chest, R.drawable.inclinepushup4),
    BACK(R.string.back, R.drawable.superman),
    ARMS(R.string.arms, R.drawable.kneepushups4),
    SHOULDERS(R.string.shoulders, R.drawable.wallpushup4);

    private final int titleRes;
    private final int iconRes;

    TargetArea(int titleRes, int iconRes) {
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
