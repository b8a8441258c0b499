/*
 * Computes badge progress from the workout records in DataLoadTask.doneWorkouts and shows it as
 * thirteen image buttons on a badges screen. onViewCreated binds the views and starts a
 * BadgeLoadTask. Its background step parses every record into XP totals, distinct names and
 * combos, per-day counts and per-type counts, then turns them into percentages against fixed or
 * derived goals. Its UI step picks each button's full or white image by whether the percentage
 * reached 100, stores the earned count in MainActivity_EasyWorkout and calls updateBadgeText.
 * Tapping a badge card reads the same fields and asks the host activity to show a dialog.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BadgesFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Workout names seen at least once, in first-seen order; the size of this list against the
	 * number of WorkoutCategory constants gives the try-them-all percentage.
	 */
	protected List<String> distinctNames = new ArrayList<>();
	/**
	 * Distinct keys built from field 3, an underscore and field 4; the size of this list is
	 * measured against a fixed goal of 11.
	 */
	protected List<String> distinctCombos = new ArrayList<>();
	/**
	 * Number of records for each value of field 0; only the largest count is used, for the
	 * workout-junkie badge.
	 */
	protected Map<String,Integer> dailyCounts = new HashMap<>();

	/**
	 * BadgeLoadTask writes these totals and percentages on a background thread, and onPostExecute
	 * and onClick read them on the UI thread. A tap before the task finishes sees zeros or the
	 * values from an earlier run.
	 */
	protected int totalXpEarned;
	protected int motivationPercent;
	protected int motivationGoal;
	protected int dedicationGoal;
	protected int dedicationPercent;
	protected int fitBodyGoal;
	protected int fitBodyPercent;
	protected int workoutTypeTotal;
	protected int levelTotal;
	protected int topAthleteGoal;
	protected int topAthletePercent;
	protected int typeGoal;
	protected int tryAllPercent;
	protected int comboGoal;
	protected int warriorPercent;
	protected int workoutJunkieGoal;
	protected int workoutJunkiePercent;
	protected int sevenMinCount;
	protected int sevenMinGoal;
	protected int sevenMinPercent;
	protected int stretchesCount;
	protected int stretchingGoal;
	protected int stretchingPercent;
	protected int homeWorkoutCount;
	protected int homeWorkoutGoal;
	protected int homeWorkoutPercent;
	protected int officeWorkoutCount;
	protected int officeWorkoutGoal;
	protected int officeWorkoutPercent;

	/**
	 * Both start true before parsing and turn false once one record falls at six am or eleven pm;
	 * false is what earns the early-bird or night-owl badge.
	 */
	protected boolean noSixAmWorkouts;
	protected boolean noElevenPmWorkouts;

	/**
	 * Set in onAttach by casting the host context; used for the theme background, string lookups
	 * in onClick, the badge dialog and the badge text update.
	 */
	private MainActivity_EasyWorkout activity;

	private ImageButton motivationButton;
	private ImageButton tryAllButton;
	private ImageButton earlyBirdButton;
	private ImageButton sevenMinExpertButton;
	private ImageButton dedicationButton;
	private ImageButton stretchingExpertButton;
	private ImageButton nightOwlButton;
	private ImageButton homeExpertButton;
	private ImageButton officeExpertButton;
	private ImageButton fitBodyButton;
	private ImageButton workoutJunkieButton;
	private ImageButton topAthleteButton;
	private ImageButton warriorButton;

	private RelativeLayout badgesLayout;


	/**
	 * Sets the drawable reported by the activity as the layout background, so badgesLayout must
	 * already be bound. Any failure, such as a resource id that does not resolve, is printed and
	 * leaves the layout's own background.
	 */
	private void applyBackground()
	{

		try
		{
			int background = activity.getThemeDrawableRes();

			// -666 means no background drawable is to be applied
			if( background != -666)
			{
				Drawable backgroundImage = ContextCompat.getDrawable(activity, background);

				badgesLayout.setBackground(backgroundImage);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * Runs the badge computation off the UI thread and applies the result to the buttons back on
	 * it, so the buttons must be bound before execute is called.
	 */
	private class BadgeLoadTask extends AsyncTask<Void,Void,Void>
	{
		/**
		 * Used only to resolve workout names in countWorkout; the UI update uses the fragment's
		 * own activity field.
		 */
		private MainActivity_EasyWorkout activity;
		/**
		 * Counted only in onPostExecute, from 0 to 13, and copied into
		 * MainActivity_EasyWorkout.totalBadgeNumber.
		 */
		private int earnedBadges;

		BadgeLoadTask(MainActivity_EasyWorkout activity)
		{
			this.activity=activity;
		}

		@Override
		protected Void doInBackground(Void... voids)
		{
			earnedBadges = 0;
			// A recreated view runs a new task on this instance, so the totals start over.
			totalXpEarned = sevenMinCount = stretchesCount = homeWorkoutCount = officeWorkoutCount = 0;
			distinctNames.clear();
			distinctCombos.clear();
			dailyCounts.clear();

			// The try-them-all goal is the number of WorkoutCategory constants, so adding a
			// category raises it; levelTotal is filled the same way from TargetArea.
			workoutTypeTotal = WorkoutCategory.values().length;
			levelTotal = TargetArea.values().length;

			noSixAmWorkouts = true;
			noElevenPmWorkouts = true;

			// Each record is one comma-separated string. String.split keeps empty middle fields
			// but drops trailing empty ones, so a record that ends in empty fields comes up short
			// and fails at index 7.
			Iterator<String> iterator = DataLoadTask.doneWorkouts.iterator();

			String workoutInfo;
			String[] workoutDetails;

			while(iterator.hasNext())
			{
				workoutInfo = iterator.next();
				workoutDetails = workoutInfo.split(",");

				// The XP field is read first, so a record with fewer than eight fields or a
				// non-numeric XP value throws before anything else and adds nothing at all.
				try
				{
					// Record fields used: 0 is the day key, 2 the timestamp, 3 the workout name, 4
					// the second part of the combo key, and 7 the XP. Steps run in order, so
					// a bad timestamp at index 2 still leaves XP, names, combos and daily
					// counts applied for that record.
					totalXpEarned += Integer.valueOf(workoutDetails[7]);

					if(!distinctNames.contains(workoutDetails[3]))
					{
						distinctNames.add(workoutDetails[3]);
					}

					// Example: fields "A" and "B" give the key "A_B". Because the name is part of
					// the key, two records with the same field 4 but different names count as two
					// combos.
					String keyStr = workoutDetails[3]+"_"+workoutDetails[4];

					if(!distinctCombos.contains(keyStr))
					{
						distinctCombos.add(keyStr);
					}

					// Example: three records with one day key and one record with another give
					// counts of 3 and 1, so maxCount later becomes 3.
					if(dailyCounts.containsKey(workoutDetails[0]))
					{
						dailyCounts.put(workoutDetails[0],dailyCounts.get(workoutDetails[0])+1);
					}
					else
					{
						dailyCounts.put(workoutDetails[0],1);
					}

					// Runs before the timestamp is parsed, so per-type counts are kept even when
					// field 2 is not a number.
					countWorkout(activity, workoutDetails[3]);

					// One six am record makes this false for good, because the AND never turns it
					// back to true. An empty list leaves it true, so no early-bird badge is
					// earned.
					noSixAmWorkouts = noSixAmWorkouts & (!MainActivity_EasyWorkout.isSixAm(Long.valueOf(workoutDetails[2])));
					// Same rule as above: false, meaning at least one workout at eleven
					// pm, counts as the earned badge.
					noElevenPmWorkouts = noElevenPmWorkouts & (!MainActivity_EasyWorkout.isElevenPm(Long.valueOf(workoutDetails[2])));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}

			// Every percentage uses integer division and none is capped, so values can pass 100.
			// Example: 250 XP gives motivation 250, dedication 50, fit body 25 and top athlete 5;
			// only values of at least 100 count as earned.
			motivationGoal = 100;
			motivationPercent = totalXpEarned*100/motivationGoal;

			dedicationGoal = 500;
			dedicationPercent = totalXpEarned*100/dedicationGoal;

			fitBodyGoal = 1000;
			fitBodyPercent = totalXpEarned*100/fitBodyGoal;

			topAthleteGoal = 5000;
			topAthletePercent = totalXpEarned*100/topAthleteGoal;

			// Names outside WorkoutCategory still count here, so the distinct-name count is not
			// limited to the category count.
			typeGoal = workoutTypeTotal;
			tryAllPercent = 100*distinctNames.size()/typeGoal;

			// Example: 4 distinct combos give 100*4/11 = 36 after truncation; all 11 are needed to
			// reach 100.
			comboGoal = 11;
			warriorPercent = 100*distinctCombos.size()/comboGoal;

			// Finds the record count of the busiest day; an empty map leaves 0.
			int maxCount = 0;

			for(String date : dailyCounts.keySet())
			{
				if(dailyCounts.get(date)>maxCount)
				{
					maxCount = dailyCounts.get(date);
				}
			}

			// Example: 10 records on the busiest day give 100*10/25 = 40; 25 records in one day
			// are needed to earn the badge.
			workoutJunkieGoal = 25;
			workoutJunkiePercent = 100*maxCount/workoutJunkieGoal;

			// Each of the four per-type goals needs 50 matching records; for example, 30
			// seven-minute workouts give 60.
			sevenMinGoal = 50;
			sevenMinPercent = 100*sevenMinCount/sevenMinGoal;

			stretchingGoal = 50;
			stretchingPercent = 100*stretchesCount/stretchingGoal;

			homeWorkoutGoal = 50;
			homeWorkoutPercent = 100*homeWorkoutCount/homeWorkoutGoal;

			officeWorkoutGoal = 50;
			officeWorkoutPercent = 100*officeWorkoutCount/officeWorkoutGoal;

			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground. Any exception, such as an unbound button, is
		 * printed and stops the update at that point, so the badge count is not published.
		 */
		@Override
		protected void onPostExecute(Void result)
		{
			try
			{
				// Each badge shows its full image at 100 percent or more and its white image
				// otherwise; onClick picks images by the same conditions, so both must change
				// together.
				motivationButton.setImageResource(motivationPercent >= 100 ? R.drawable.motivation : R.drawable.motivation_white);
				dedicationButton.setImageResource(dedicationPercent >= 100 ? R.drawable.dedication : R.drawable.dedication_white);
				fitBodyButton.setImageResource(fitBodyPercent >= 100 ? R.drawable.fitbody : R.drawable.fitbody_white);
				topAthleteButton.setImageResource(topAthletePercent >= 100 ? R.drawable.topathlete : R.drawable.topathlete_white);
				tryAllButton.setImageResource(tryAllPercent >= 100 ? R.drawable.trythemall : R.drawable.trythemall_white);
				warriorButton.setImageResource( warriorPercent >= 100 ? R.drawable.workoutwarrior : R.drawable.workoutwarrior_white);
				workoutJunkieButton.setImageResource(workoutJunkiePercent >= 100 ? R.drawable.workoutjunkie : R.drawable.workoutjunkie_white);
				sevenMinExpertButton.setImageResource(sevenMinPercent >= 100 ? R.drawable.sevenmin_expert: R.drawable.sevenmin_expert_white);
				stretchingExpertButton.setImageResource( stretchingPercent >= 100 ? R.drawable.stretching_expert: R.drawable.stretching_expert_white);
				homeExpertButton.setImageResource( homeWorkoutPercent >= 100 ? R.drawable.homeworkout_badge: R.drawable.homeworkout_badge_white);
				officeExpertButton.setImageResource( officeWorkoutPercent >= 100 ? R.drawable.officeworkout_badge: R.drawable.officeworkout_badge_white);
				earlyBirdButton.setImageResource(!noSixAmWorkouts ? R.drawable.earlybird : R.drawable.earlybird_white);
				nightOwlButton.setImageResource(!noElevenPmWorkouts ? R.drawable.nightowl : R.drawable.nightowl_white);

				// Repeats the thirteen conditions used for the images, so a changed threshold has
				// to be changed here, above and in onClick.
				if(motivationPercent>=100) earnedBadges++;
				if(dedicationPercent>=100) earnedBadges++;
				if(fitBodyPercent>=100) earnedBadges++;
				if(topAthletePercent>=100) earnedBadges++;
				if(tryAllPercent>=100) earnedBadges++;
				if(warriorPercent>=100) earnedBadges++;
				if(workoutJunkiePercent>=100) earnedBadges++;
				if(sevenMinPercent>=100) earnedBadges++;
				if(stretchingPercent>=100) earnedBadges++;
				if(homeWorkoutPercent>=100) earnedBadges++;
				if(officeWorkoutPercent>=100) earnedBadges++;
				if(!noSixAmWorkouts) earnedBadges++;
				if(!noElevenPmWorkouts) earnedBadges++;

				// The static count is set before updateBadgeText is called.
				MainActivity_EasyWorkout.totalBadgeNumber = earnedBadges;

				BadgesFragment.this.activity.updateBadgeText();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Adds one to at most one per-type counter by comparing the name with the localized string
	 * resources in this order. A name matching none of them counts only toward XP, distinct names,
	 * combos and daily counts. The match is exact and case-sensitive, so names stored under
	 * strings of another language match none.
	 */
	private void countWorkout(MainActivity_EasyWorkout activity, String workoutName)
	{
		if(workoutName.equals(activity.getString(R.string.sevenMinWorkout)))
		{
			sevenMinCount++;
		}
		else if(workoutName.equals(activity.getString(R.string.stretches)))
		{
			stretchesCount++;
		}
		else if(workoutName.equals(activity.getString(R.string.homeWorkout)))
		{
			homeWorkoutCount++;
		}
		else if(workoutName.equals(activity.getString(R.string.officeWorkout)))
		{
			officeWorkoutCount++;
		}
	}

	/**
	 * Only inflates the layout; binding and loading happen in onViewCreated, once the view exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.badges, container, false);

		return view;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// The cast throws ClassCastException if the fragment is attached to any other host.
		this.activity = (MainActivity_EasyWorkout) context;
	}

	/**
	 * Binds the badge buttons first because onPostExecute writes to them, then wires each card to
	 * onClick, then starts the load and applies the background.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		badgesLayout = view.findViewById(R.id.rl_badges);

		motivationButton = view.findViewById(R.id.btn_badgeMotivation);
		tryAllButton = view.findViewById(R.id.btn_TryEmAll);
		earlyBirdButton = view.findViewById(R.id.btn_badgeEarlyBird);
		sevenMinExpertButton = view.findViewById(R.id.btn_sevenMinExpert);
		dedicationButton = view.findViewById(R.id.btn_badgededication);
		stretchingExpertButton = view.findViewById(R.id.btn_StretchigExpert);
		nightOwlButton = view.findViewById(R.id.btn_NightOwl);
		homeExpertButton = view.findViewById(R.id.btn_HomeExpert);
		officeExpertButton = view.findViewById(R.id.btn_officeExpert);
		fitBodyButton = view.findViewById(R.id.btn_fitBody);
		workoutJunkieButton = view.findViewById(R.id.btn_workoutJunkie);
		topAthleteButton = view.findViewById(R.id.btn_topAthelte);
		warriorButton = view.findViewById(R.id.btn_warrior);

		RelativeLayout motivationLayout = view.findViewById(R.id.card_badgeMotivation);
		RelativeLayout tryEmAllLayout = view.findViewById(R.id.card_badgeTryEmAll);
		RelativeLayout earlyBirdLayout = view.findViewById(R.id.card_badgeearlyBird);
		RelativeLayout sevenMinExpertLayout = view.findViewById(R.id.card_sevenMinExpert);
		RelativeLayout dedicationLayout = view.findViewById(R.id.card_badgededication);
		RelativeLayout stretchingExpertLayout = view.findViewById(R.id.card_stretchingExpert);
		RelativeLayout nightOwlLayout = view.findViewById(R.id.card_badgenightowl);
		RelativeLayout homeExpertLayout = view.findViewById(R.id.card_homeExpert);
		RelativeLayout officeExpertLayout = view.findViewById(R.id.card_officeExpert);
		RelativeLayout fitBodyLayout = view.findViewById(R.id.card_badgefitbody);
		RelativeLayout workoutJunkieLayout = view.findViewById(R.id.card_badgeJunkie);
		RelativeLayout topAthleteLayout = view.findViewById(R.id.card_badgeTopAthlete);
		RelativeLayout warriorLayout = view.findViewById(R.id.card_badgeWarrior);

		motivationLayout.setOnClickListener(this);
		tryEmAllLayout.setOnClickListener(this);
		earlyBirdLayout.setOnClickListener(this);
		sevenMinExpertLayout.setOnClickListener(this);
		dedicationLayout.setOnClickListener(this);
		stretchingExpertLayout.setOnClickListener(this);
		nightOwlLayout.setOnClickListener(this);
		homeExpertLayout.setOnClickListener(this);
		officeExpertLayout.setOnClickListener(this);
		fitBodyLayout.setOnClickListener(this);
		workoutJunkieLayout.setOnClickListener(this);
		topAthleteLayout.setOnClickListener(this);
		warriorLayout.setOnClickListener(this);

		// Each created view starts a new task, so returning to this screen recomputes everything
		// from the current records.
		BadgeLoadTask badgeLoadTask = new BadgeLoadTask(activity);
		badgeLoadTask.execute();

		applyBackground();
	}

	/**
	 * The float percentage is truncated to int for the dialog; values above 100 are passed on
	 * unchanged.
	 */
	protected void showBadgeInfo(String info, int imgResourceId, int titleResourceId, float percent)
	{
		activity.showBadgeDialog(info,imgResourceId,titleResourceId,(int) percent);
	}

	/**
	 * Maps a tapped card to its description, image, title and percentage, choosing images by the
	 * same conditions as onPostExecute.
	 */
	@Override
	public void onClick(View view)
	{
		String info = "";
		int imgResourceId = 0;
		int titleResourceId = 0;
		float percent = 0;

		switch(view.getId())
		{
			case R.id.card_badgeMotivation:

				info = activity.getString(R.string.badgeMotivation_info);
				imgResourceId = motivationPercent >= 100 ? R.drawable.motivation : R.drawable.motivation_white;
				titleResourceId = R.string.badgeMotivation;
				percent = motivationPercent;

				break;
			case R.id.card_badgeTryEmAll:

				info = activity.getString(R.string.badgeTryThemAll_info);
				imgResourceId = tryAllPercent >= 100 ? R.drawable.trythemall : R.drawable.trythemall_white;
				titleResourceId = R.string.badgeTryThemAll;
				percent = tryAllPercent;

				break;
			case R.id.card_badgeearlyBird:

				info = activity.getString(R.string.badgeEarlyBird_info);
				imgResourceId = !noSixAmWorkouts ? R.drawable.earlybird : R.drawable.earlybird_white;
				titleResourceId = R.string.badgeEarlyBird;
				// Time-based badges have no partial progress: the percentage is 100 once one
				// matching workout exists, otherwise 0.
				percent = !noSixAmWorkouts ? 100 : 0;

				break;
			case R.id.card_sevenMinExpert:

				info = activity.getString(R.string.badgeExpert7Min_info);
				imgResourceId = sevenMinPercent >= 100 ? R.drawable.sevenmin_expert: R.drawable.sevenmin_expert_white;
				titleResourceId = R.string.badgeExpert7Min;
				percent = sevenMinPercent;

				break;
			case R.id.card_badgededication:

				info = activity.getString(R.string.badgeDedication_info);
				imgResourceId = dedicationPercent >= 100 ? R.drawable.dedication : R.drawable.dedication_white;
				titleResourceId = R.string.badgeDedication;
				percent = dedicationPercent;

				break;
			case R.id.card_stretchingExpert:

				info = activity.getString(R.string.badgeExpertStretching_info);
				imgResourceId = stretchingPercent >= 100 ? R.drawable.stretching_expert: R.drawable.stretching_expert_white;
				titleResourceId = R.string.badgeExpertstretching;
				percent = stretchingPercent;

				break;
			case R.id.card_badgenightowl:

				info = activity.getString(R.string.badgeNightOwl_info);
				imgResourceId = !noElevenPmWorkouts ? R.drawable.nightowl : R.drawable.nightowl_white;
				titleResourceId = R.string.badgeNightOwl;
				percent = !noElevenPmWorkouts ? 100 : 0;

				break;
			case R.id.card_homeExpert:

				info = activity.getString(R.string.badgeExpertHome_info);
				imgResourceId = homeWorkoutPercent >= 100 ? R.drawable.homeworkout_badge : R.drawable.homeworkout_badge_white;
				titleResourceId = R.string.badgeExpertHome;
				percent = homeWorkoutPercent;

				break;
			case R.id.card_officeExpert:

				info = activity.getString(R.string.badgeExpertOffice_info);
				imgResourceId = officeWorkoutPercent >= 100 ? R.drawable.officeworkout_badge: R.drawable.officeworkout_badge_white;
				titleResourceId = R.string.badgeExpertOffice;
				percent = officeWorkoutPercent;

				break;
			case R.id.card_badgefitbody:

				info = activity.getString(R.string.badgeFitBody_info);
				imgResourceId = fitBodyPercent >= 100 ? R.drawable.fitbody : R.drawable.fitbody_white;
				titleResourceId = R.string.badgeFitBody;
				percent = fitBodyPercent;

				break;
			case R.id.card_badgeJunkie:

				info = activity.getString(R.string.badgeWorkoutJunkie_info);
				imgResourceId = workoutJunkiePercent >= 100 ? R.drawable.workoutjunkie : R.drawable.workoutjunkie_white;
				titleResourceId = R.string.badgeWorkoutJunkie;
				percent = workoutJunkiePercent;

				break;
			case R.id.card_badgeTopAthlete:

				info = activity.getString(R.string.badgeTopAthlete_info);
				imgResourceId = topAthletePercent >= 100 ? R.drawable.topathlete : R.drawable.topathlete_white;
				titleResourceId = R.string.badgeTopAthlete;
				percent = topAthletePercent;

				break;
			case R.id.card_badgeWarrior:

				info = activity.getString(R.string.badgeWorkoutWarrior_info);
				imgResourceId = warriorPercent >= 100 ? R.drawable.workoutwarrior : R.drawable.workoutwarrior_white;
				titleResourceId = R.string.badgeWorkoutWarrior;
				percent = warriorPercent;

				break;
			// Any other clicked view returns here without opening a dialog.
			default:
				return;
		}

		showBadgeInfo(info,imgResourceId,titleResourceId,percent);
	}
}
