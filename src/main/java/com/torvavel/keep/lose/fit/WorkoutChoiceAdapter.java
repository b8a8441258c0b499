package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")

//--------------------------------------------------------------------------------------------------
//Adapter class for RecyclerView
//--------------------------------------------------------------------------------------------------

class WorkoutChoiceAdapter extends RecyclerView.Adapter<WorkoutChoiceAdapter.ChoiceHolder> {

    // Felder
    private LayoutInflater inflater;
    private MainActivity_EasyWorkout activity;
    private WorkoutChoicesFragment listener;

    //----------------------------------------------------------------------------------------------
    // Konstruktor
    //----------------------------------------------------------------------------------------------


    WorkoutChoiceAdapter(Context ctx, WorkoutChoicesFragment listener) {
        super();
        inflater = LayoutInflater.from(ctx);
        // ctx must be MainActivity_EasyWorkout, or the constructor throws ClassCastException.
        activity = (MainActivity_EasyWorkout) ctx;
        this.listener = listener;
    }

    //----------------------------------------------------------------------------------------------
    // setup and bind
    //----------------------------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        // hole die Listengrösse
        int listSize = 0;
        // A null target area list counts as empty.
        if (DataLoadTask.targetAreas != null) {
            listSize = DataLoadTask.targetAreas.size();
        }

        // die errechnete Listen-Grösse zurückgeben
        return listSize;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createChoiceHolder(parent, viewType);
    }

    /**
     * ersetzt den Inhalt der View mit dem Inhalt des Elements an der Position
     *
     * @param holder   Hülle, die den Inhalt beinhaltet
     * @param position Index in dem Recycler View
     */
    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        bindChoice(holder, position);
    }

    /**
     * passt das Button-Icon an das Workout an und holt den Namen der Übung aus den Kategorie-Daten
     *
     * @param holder   Hülle, die den Inhalt beinhaltet
     * @param position Index in dem Recycler View
     */
    public void bindChoice(ChoiceHolder holder, int position) {
        // Any failure is only logged, and the recycled holder keeps its earlier name and icon.
        try {
            int workoutId = DataLoadTask.targetAreas.get(position).getTitleRes();
            String workoutName = activity.getString(workoutId);
            holder.workoutButton.setText(workoutName);
            // The button carries the name as text but draws it transparent, so the visible name
            // comes only from nameText.
            holder.workoutButton.setTextColor(Color.TRANSPARENT);
            holder.nameText.setText(workoutName);

            // die Daten für den Button holen
            int workoutIcon = DataLoadTask.targetAreas.get(position).getIconRes();

            // Icon setzen
            Drawable icon;
            // Resource ids are positive, so 0 or a negative value means no icon and falls back to
            // R.drawable.love.
            if (workoutIcon > 0) {
                icon = androidx.core.content.ContextCompat.getDrawable(activity, workoutIcon);
            }
            else {
                icon = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.love);
            }
            holder.workoutButton.setBackground(icon);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //----------------------------------------------------------------------------------------------
    // on Create Choice Holder
    //----------------------------------------------------------------------------------------------

    public ChoiceHolder createChoiceHolder (ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recrow_workout_choices, parent, false);
        return new ChoiceHolder(view);
    }

    //----------------------------------------------------------------------------------------------
    // ViewHolder class
    //----------------------------------------------------------------------------------------------

    @SuppressWarnings("all")
    class ChoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;
        private Button workoutButton;

        ChoiceHolder (View row) {
            super(row);

            nameText = row.findViewById(R.id.tv_name);
            workoutButton = row.findViewById(R.id.btn_workout);
            workoutButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_workout) {
                // aufgerufen wird WorkoutChoicesFragment.selectSubType()
                listener.selectSubType(DataLoadTask.targetAreas.get(getAdapterPosition()));
            }
        }
    }
}
