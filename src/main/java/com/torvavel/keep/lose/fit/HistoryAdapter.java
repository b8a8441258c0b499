package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RecordHolder> {

    // Felder
    private LayoutInflater inflater;
    private MainActivity_EasyWorkout activity;
    private WorkoutHistoryFragment listener;
    private List<String> items = new ArrayList<String>();
    /**
     * The totals start at zero and only loadItems adds to them. loadItems runs once per adapter,
     * so changing the period needs a new adapter.
     */
    private int totalSeconds;
    private double totalCalories;
    private int totalXp;


    //----------------------------------------------------------------------------------------------
    // Konstruktor
    //----------------------------------------------------------------------------------------------

    HistoryAdapter(Context ctx, WorkoutHistoryFragment listener) {
        super();
        inflater = LayoutInflater.from(ctx);
        activity = (MainActivity_EasyWorkout) ctx;
        this.listener = listener;
        // Loading runs during construction and calls listener.updateTotals, so the fragment must
        // be ready for that call before the adapter is attached.
        loadItems();
    }


    //----------------------------------------------------------------------------------------------
    // Setup and bind methods
    //----------------------------------------------------------------------------------------------

    private void loadItems() {
        // Each record is split on ','. Index 0 is a dotted date with the year in the third field,
        // index 1 is a week number, and indices 5, 6 and 7 are summed. selectedPeriod: 1 last
        // week, 2 this month, 3 last month, 4 this year, 5 last year, anything else this week.
        try {
            // die Auflistung erzeugen
            items = new ArrayList<>();

            // prüfen, ob die letzte Woche gewählt wurde
            if (WorkoutHistoryFragment.selectedPeriod == 1) {
                // wenn die letzte Woche gewählt wurde, die vergangene Woche erzeugen
                for (String s : DataLoadTask.doneWorkouts) {
                    String line[] = s.split(",");

                    // das Jahr und die Woche von vor einer Woche ermitteln
                    String todayDate = MainActivity_EasyWorkout.weekAgoDate();
                    String act_week = String.valueOf(DateUtils.getWeekOfYear(todayDate));
                    // The key is the week and year joined by "_", e.g. "5_" plus the year. A
                    // record matches on index 1 as text, so it must be written exactly as
                    // getWeekOfYear prints it: "05" does not equal "5".
                    String actualDate = act_week + "_" + todayDate.split("\\.")[2];

                    // die Trainingsdaten-Woche ermitteln
                    String trainUnitDate = line[1] + "_" + line[0].split("\\.")[2];

                    if (trainUnitDate.equals(actualDate)) {
                        items.add(s);

                        // Statistikwerte erhöhen
                        totalSeconds += Integer.valueOf(line[6]);
                        totalCalories += Double.valueOf(line[5]);
                        totalXp += Integer.valueOf(line[7]);
                    }
                }

                // die Summen an das Fragment übergeben
                listener.updateTotals(totalSeconds, totalCalories, totalXp);
            }
            // prüfen, ob der aktuelle Monat gewählt wurde
            else if (WorkoutHistoryFragment.selectedPeriod == 2) {
                // wenn der aktuelle Monat gewählt wurde, die Einträge dieses Monats erzeugen
                for (String s : DataLoadTask.doneWorkouts) {
                    String line[] = s.split(",");

                    // das aktuelle Jahr und den aktuellen Monat ermitteln
                    String todayDate = MainActivity_EasyWorkout.todayDate();
                    // The month key is the second and third dotted fields joined by "_". The match
                    // is textual, so "3" and "03" differ.
                    String act_week = todayDate.split("\\.")[1];
                    String actualDate = act_week + "_" + todayDate.split("\\.")[2];

                    // den Trainingsdaten-Monat ermitteln
                    String trainUnitDate = line[0].split("\\.")[1] + "_" + line[0].split("\\.")[2];

                    if (trainUnitDate.equals(actualDate)) {
                        items.add(s);

                        // Statistikwerte erhöhen
                        totalSeconds += Integer.valueOf(line[6]);
                        totalCalories += Double.valueOf(line[5]);
                        totalXp += Integer.valueOf(line[7]);
                    }
                }

                // die Summen an das Fragment übergeben
                listener.updateTotals(totalSeconds, totalCalories, totalXp);
            }
            // prüfen, ob der letzte Monat gewählt wurde
            else if (WorkoutHistoryFragment.selectedPeriod == 3) {
                // wenn der letzte Monat gewählt wurde, die Einträge des vergangenen Monats erzeugen
                for (String s : DataLoadTask.doneWorkouts) {
                    String line[] = s.split(",");

                    // das Jahr und den Monat von vor einem Monat ermitteln
                    String todayDate = MainActivity_EasyWorkout.monthAgoDate();
                    String act_month = todayDate.split("\\.")[1];
                    String actualDate = act_month + "_" + todayDate.split("\\.")[2];

                    // den Trainingsdaten-Monat ermitteln
                    String trainUnitDate = line[0].split("\\.")[1] + "_" + line[0].split("\\.")[2];

                    if (trainUnitDate.equals(actualDate)) {
                        items.add(s);

                        // Statistikwerte erhöhen
                        totalSeconds += Integer.valueOf(line[6]);
                        totalCalories += Double.valueOf(line[5]);
                        totalXp += Integer.valueOf(line[7]);
                    }
                }

                // die Summen an das Fragment übergeben
                listener.updateTotals(totalSeconds, totalCalories, totalXp);
            }
            // prüfen, ob das aktuelle Jahr gewählt wurde
            else if (WorkoutHistoryFragment.selectedPeriod == 4) {
                // wenn das aktuelle Jahr gewählt wurde, die Einträge des aktuellen Jahres erzeugen
                for (String s : DataLoadTask.doneWorkouts) {
                    String line[] = s.split(",");

                    // das aktuelle Jahr ermitteln
                    String todayDate = MainActivity_EasyWorkout.todayDate();
                    String act_year = todayDate.split("\\.")[2];
                    // Years are compared as the third dotted field of the date only.
                    String actualDate = act_year;

                    // das Trainingsdaten-Jahr ermitteln
                    String trainUnitDate = line[0].split("\\.")[2];

                    if (trainUnitDate.equals(actualDate)) {
                        items.add(s);

                        // Statistikwerte erhöhen
                        totalSeconds += Integer.valueOf(line[6]);
                        totalCalories += Double.valueOf(line[5]);
                        totalXp += Integer.valueOf(line[7]);
                    }
                }

                // die Summen an das Fragment übergeben
                listener.updateTotals(totalSeconds, totalCalories, totalXp);
            }
            // prüfen, ob das letzte Jahr gewählt wurde
            else if (WorkoutHistoryFragment.selectedPeriod == 5) {
                // wenn das letzte Jahr gewählt wurde, die Einträge des vergangenen Jahres erzeugen
                for (String s : DataLoadTask.doneWorkouts) {
                    String line[] = s.split(",");

                    // das Jahr von vor einem Jahr ermitteln
                    String todayDate = MainActivity_EasyWorkout.yearAgoDate();
                    String act_year = todayDate.split("\\.")[2];
                    String actualDate = act_year;

                    // das Trainingsdaten-Jahr ermitteln
                    String trainUnitDate = line[0].split("\\.")[2];

                    if (trainUnitDate.equals(actualDate)) {
                        items.add(s);

                        // Statistikwerte erhöhen
                        totalSeconds += Integer.valueOf(line[6]);
                        totalCalories += Double.valueOf(line[5]);
                        totalXp += Integer.valueOf(line[7]);
                    }
                }

                // die Summen an das Fragment übergeben
                listener.updateTotals(totalSeconds, totalCalories, totalXp);
            }
            // sonst die Einträge der aktuellen Woche erzeugen
            else {
                for (String s : DataLoadTask.doneWorkouts) {
                    String line[] = s.split(",");

                    // das aktuelle Jahr und die aktuelle Woche ermitteln
                    String todayDate = MainActivity_EasyWorkout.todayDate();
                    String act_week = String.valueOf(DateUtils.getWeekOfYear(todayDate));
                    String actualDate = act_week + "_" + todayDate.split("\\.")[2];

                    // die Trainingsdaten-Woche ermitteln
                    String trainUnitDate = line[1] + "_" + line[0].split("\\.")[2];

                    if (trainUnitDate.equals(actualDate)) {
                        items.add(s);

                        // Statistikwerte erhöhen
                        totalSeconds += Integer.valueOf(line[6]);
                        totalCalories += Double.valueOf(line[5]);
                        totalXp += Integer.valueOf(line[7]);
                    }
                }

                // die Summen an das Fragment übergeben
                listener.updateTotals(totalSeconds, totalCalories, totalXp);
            }

            // Liste umkehren
            Collections.reverse(items);
        }
        catch (Exception ex) {
            // A record with too few fields, a non-numeric value or a date without two dots ends
            // loading here. Records added so far stay, but they are not reversed and updateTotals
            // is not called.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // die Listengrösse ermitteln
        int listSize = 0;
        if (items != null) {
            listSize = items.size();
        }
        return listSize;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRecordHolder(parent, viewType);
    }

    /**
     * ersetzt den Inhalt der View mit dem Inhalt des Elements an der Position
     *
     * @param holder   Hülle, die den Inhalt beinhaltet
     * @param position Index in dem Recycler View
     */
    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        bindRecord(holder, position);
    }

    /**
     * zerlegt den Eintrag einer Trainingseinheit und setzt die Werte in die Views
     *
     * @param holder   Hülle, die den Inhalt beinhaltet
     * @param position Index in dem Recycler View
     */
    public void bindRecord(HistoryAdapter.RecordHolder holder, int position) {
        String dataContent = items.get(position);
        // The limit -1 keeps trailing empty fields, so a record whose last field is empty still
        // has 8 parts and is bound.
        String strVals[] = dataContent.split(",", -1);
        if (strVals.length == 8) {
            // alle Werte für einen Trainingstag holen
            String strDate = strVals[0];
            String strStartTime = strVals[2];
            String strWorkout = strVals[3];
            String strSubType = strVals[4];
            String strCalories = strVals[5];
            String strDuration = strVals[6];
            String strXp = strVals[7];

            try {
                holder.dateText.setText(strDate);
                holder.timeText.setText(MainActivity_EasyWorkout.formatTime(Long.valueOf(strStartTime)));
                // An unknown workout name gives null from nameToId. Unboxing it throws, and the
                // catch leaves the remaining views unchanged.
                holder.workoutButton.setBackgroundResource(DataLoadTask.nameToId.get(strWorkout));
                holder.subtypeText.setText(strSubType);
                // Index 5 is cut to four characters: "123.456" shows as "123.".
                holder.caloriesText.setText(String.format("%.4s", strCalories));
                holder.durationText.setText(MainActivity_EasyWorkout.formatSecondsString(strDuration));
                holder.xpText.setText(strXp);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // on Create Record Holder
    //----------------------------------------------------------------------------------------------

    public RecordHolder createRecordHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rec_row_history, parent, false);
        return new RecordHolder(view);
    }

    //----------------------------------------------------------------------------------------------
    // ViewHolder class
    //----------------------------------------------------------------------------------------------

    @SuppressWarnings("all")
    class RecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout cardView;
        Button workoutButton;
        TextView subtypeText;
        TextView dateText;
        TextView timeText;
        TextView durationText;
        TextView caloriesText;
        TextView xpText;

        RecordHolder(View row) {
            super(row);

            cardView = row.findViewById(R.id.card_info);
            // Only the card is a click target. A click hands the raw record string to the
            // fragment.
            cardView.setOnClickListener(this);

            workoutButton = row.findViewById(R.id.btn_workoutName);
            subtypeText = row.findViewById(R.id.tv_subtype);
            dateText = row.findViewById(R.id.tv_date);
            timeText = row.findViewById(R.id.tv_time);
            durationText = row.findViewById(R.id.tv_duration);
            caloriesText = row.findViewById(R.id.tv_Calories);
            xpText = row.findViewById(R.id.tv_XPpoints);
        }

        //------------------------------------------------------------------------------------------
        // OnClickListener implementation
        //------------------------------------------------------------------------------------------

        /**
         * reagiert auf das Klicken auf ein workout
         *
         * @param view   die geklickte Karte
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the holder is
            // detached or an update is pending; such a tap is ignored.
            if (id == R.id.card_info && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.showExportDialog(items.get(getAdapterPosition()));
            }
        }
    }
}
