/*
 * Shows the workout target areas in a two-column grid over the theme background, and starts a home
 * workout when one is chosen. onAttach keeps the host activity. onViewCreated then binds the two
 * views and fills the list before setting the background. selectSubType stores the chosen
 * TargetArea in the activity's static field and asks the activity to start the workout.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WorkoutChoicesFragment extends Fragment {

    /**
     * Set in onAttach, so it is usable from onViewCreated onward; the cast there throws
     * ClassCastException if the host is any other activity.
     */
    private MainActivity_EasyWorkout activity;

    private RecyclerView subTypeList;

    private RelativeLayout choicesLayout;

    //***********************************************
    //**********************  Choose WORKOUT background
    //***********************************************
    private void loadBackground(){

        try {
            // The layout keeps its own background when getThemeDrawableRes returns -666; any
            // exception while loading is printed and ignored.
            int backgroundImage = activity.getThemeDrawableRes();

            if (backgroundImage != -666) {
                Drawable drawable = ContextCompat.getDrawable(activity, backgroundImage);

                choicesLayout.setBackground(drawable);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    //***********************************************
    //**********************  WORKOUT SUBTYPES RECYCLER
    //***********************************************

    private void setupRecycler() {

        // Shown before the adapter is attached, so the list never stays hidden once the view
        // exists.
        subTypeList.setVisibility(View.VISIBLE);

        //DELIVER TO ADAPTER
        RecyclerView.Adapter adapter = new WorkoutChoiceAdapter(activity, this);
        // The adapter gets both the activity and this fragment, so it can reach selectSubType.
        subTypeList.setAdapter(adapter);

        // Two columns that scroll vertically; staggered rows let cells of different heights sit
        // next to each other.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        subTypeList.setLayoutManager(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.workout_choices, container, false);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        choicesLayout = view.findViewById(R.id.rl_choices);

        subTypeList = view.findViewById(R.id.rv_choseSubType);

        // Both steps use the views found just above, so they must run after the findViewById
        // calls.
        setupRecycler();

        loadBackground();
    }

    /**
     * The static target area is read by other code through MainActivity_EasyWorkout, not through
     * this fragment.
     */
    public void selectSubType(TargetArea targetArea){

        // The static target area is set before startWorkout runs.
        MainActivity_EasyWorkout.workoutTargetArea = targetArea;

        activity.startWorkout(WorkoutCategory.HOME_WORKOUT, targetArea);
    }

}
