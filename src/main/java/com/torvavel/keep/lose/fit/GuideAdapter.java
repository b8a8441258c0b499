/*
 * Shows one row per exercise from the shared static list MainActivity_EasyWorkout.exerciseList,
 * with the exercise name, its guide text and two figure images. RecyclerView calls
 * onCreateViewHolder, which inflates rec_row_guide and caches the four views in a GuideHolder. It
 * then calls onBindViewHolder, which reads the exercise at that position and fills those views.
 * The adapter keeps no copy of the list, so the row count and contents follow whatever the static
 * list holds at each call.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideHolder> {

    // Felder
    private LayoutInflater inflater;
    private MainActivity_EasyWorkout activity;


    //----------------------------------------------------------------------------------------------
    // Konstruktor
    //----------------------------------------------------------------------------------------------

    GuideAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        // The cast requires the context to be a MainActivity_EasyWorkout; any other context throws
        // ClassCastException here.
        activity = (MainActivity_EasyWorkout) ctx;
    }


    //----------------------------------------------------------------------------------------------
    // Setup and bind methods
    //----------------------------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        // die Listengrösse ermitteln
        int listSize = 0;
        // A null list counts as empty, so no rows are created before the list exists.
        if (MainActivity_EasyWorkout.exerciseList != null) {
            listSize = MainActivity_EasyWorkout.exerciseList.size();
        }
        return listSize;
    }

    @NonNull
    @Override
    public GuideHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGuideHolder(parent, viewType);
    }

    /**
     * ersetzt den Inhalt der View mit dem Inhalt des Elements an der Position
     *
     * @param holder   Hülle, die den Inhalt beinhaltet
     * @param position Index in dem Recycler View
     */
    @Override
    public void onBindViewHolder(@NonNull GuideHolder holder, int position) {
        bindGuide(holder, position);
    }

    /**
     * setzt Name, Anleitung und Abbildungen der Übung in die Views
     *
     * @param holder   Hülle, die den Inhalt beinhaltet
     * @param position Index in dem Recycler View
     */
    public void bindGuide(GuideHolder holder, int position) {
        try {
            // The four values are resource ids: the first two are strings resolved through the
            // activity, the last two are drawables set as view backgrounds.
            int workoutId = MainActivity_EasyWorkout.exerciseList.get(position).getNameRes();
            int guideId = MainActivity_EasyWorkout.exerciseList.get(position).getGuideRes();
            int figure1 = MainActivity_EasyWorkout.exerciseList.get(position).getFrame1Res();
            int figure4 = MainActivity_EasyWorkout.exerciseList.get(position).getFrame4Res();

            holder.nameText.setText(activity.getString(workoutId));
            holder.guideText.setText(activity.getString(guideId));
            holder.figure1View.setBackgroundResource(figure1);
            holder.figure4View.setBackgroundResource(figure4);

        }
        catch (Exception ex) {
            // Any failure, such as a position past the end of a list that has shrunk or an invalid
            // resource id, is only logged; the recycled holder then keeps what an earlier binding
            // set.
            ex.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------
    // on Create Guide Holder
    //----------------------------------------------------------------------------------------------

    public GuideHolder createGuideHolder (ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.rec_row_guide, parent, false);
        return new GuideHolder(view);
    }

    //----------------------------------------------------------------------------------------------
    // ViewHolder class
    //----------------------------------------------------------------------------------------------

    @SuppressWarnings("all")
    class GuideHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per row in the constructor, so each binding avoids repeated
         * findViewById calls.
         */
        private TextView nameText;
        private TextView guideText;
        private ImageView figure1View;
        private ImageView figure4View;

        GuideHolder(View row) {
            super(row);

            nameText = row.findViewById(R.id.tv_workoutName);
            guideText = row.findViewById(R.id.tv_guide);
            figure1View = row.findViewById(R.id.iv_figure1);
            figure4View = row.findViewById(R.id.iv_figure4);
        }
    }
}
