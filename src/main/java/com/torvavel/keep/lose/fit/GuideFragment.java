/*
 * Displays the guide screen: a single-column vertical list filled by GuideAdapter, drawn over the
 * background image chosen by the activity's theme. onAttach stores the host activity, and
 * onViewCreated then hands it to the adapter and uses it for the background lookup.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GuideFragment extends Fragment {

    private MainActivity_EasyWorkout activity;
    private RecyclerView guideList;
    private RelativeLayout guideLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity_EasyWorkout, otherwise the cast throws.
        this.activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideLayout = view.findViewById(R.id.rl_guide);
        guideList = view.findViewById(R.id.rv_guide);

        setupRecyclerView();
        applyBackground();
    }

    private void setupRecyclerView() {
        GuideAdapter guideAdapter = new GuideAdapter(activity);
        guideList.setAdapter(guideAdapter);
        // One span with vertical orientation gives a plain top-to-bottom list.
        StaggeredGridLayoutManager tagLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
        tagLayoutManager.setReverseLayout(false);
        guideList.setLayoutManager(tagLayoutManager);
    }

    private void applyBackground() {
        try{
            int backgroundID = this.activity.getThemeDrawableRes();
            // -666 means the theme has no image, so the layout keeps its own background. Any error
            // here is only logged.
            if (backgroundID != -666){
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.activity, backgroundID);
                guideLayout.setBackground(drawable);
            }

        } catch (Exception e) {e.printStackTrace();}
    }

}
