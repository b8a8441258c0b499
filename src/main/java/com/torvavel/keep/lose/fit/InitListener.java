/*
 * Sets the activity's static initialized flag once initialization finishes, then calls
 * maybeShowAds on that activity.
 */
package com.torvavel.keep.lose.fit;

class InitListener {
final MainActivity_EasyWorkout activity;

InitListener(MainActivity_EasyWorkout activity) { this.activity = activity; }
public void onInitializationFinished() {
MainActivity_EasyWorkout.initialized = true;
activity.maybeShowAds();
}
}
