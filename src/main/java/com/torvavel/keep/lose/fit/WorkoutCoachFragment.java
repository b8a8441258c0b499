/*
 * Runs a guided workout over the static exercise list in MainActivity_EasyWorkout. Each exercise
 * gets a rest countdown and then an exercise countdown, both ticking once a second through one
 * Handler, with a looping figure animation, spoken cues or beeps, and a wave progress view. When
 * the last exercise ends, or the user finishes early, it works out energy from rest time and body
 * weight, then shows and saves the results. The static paused flag is the shared hold: ticks keep
 * rescheduling while it is set but stop counting. The pause screen, the quit confirmation and the
 * options menu set it. onAttach must run before onCreateView builds the TextToSpeech, and
 * onDestroy clears ticks, speech and the wake lock.
 */
package com.torvavel.keep.lose.fit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.Locale;

public class WorkoutCoachFragment extends Fragment implements TextToSpeech.OnInitListener, View.OnClickListener, FloatingActionMenu.OnMenuToggleListener{

    private MainActivity_EasyWorkout activity;

    private RelativeLayout mainPageLayout, allStatsLayout, areYouSureLayout, congratsLayout, pausedLayout;

    private MyWave waveTimer;

    private FloatingActionMenu optionsMenu;

    private TextView timeText, caloriesText, xpText;
    private TextView workoutNameText, guideText, workoutCountText;

    private Button soundButton, ttsButton;

    /**
     * Static, so a single reference is shared by every instance of this fragment, including one
     * made by the repeat button.
     */
    private static PowerManager.WakeLock wakeLock;

    /**
     * Seconds left in the current rest and exercise phases; each tick shows the value and then
     * lowers it, and each is reset to restingTime or exerciseTime when its phase ends.
     */
    private int remainingPrepSeconds, remainingSeconds;

    /**
     * Position in MainActivity_EasyWorkout.exerciseList; each method that reads the list first
     * checks that the index lies within 0 to size-1, so an empty list does nothing.
     */
    private int currentIndex;

    /**
     * Set by the skip button so that the exercise ending next earns no points or time; cleared in
     * the same place that reads it.
     */
    private boolean skipRequested;

    /**
     * totalPoints sums exercise intensity and is shown as XP points; the energy figure is
     * computed separately in finishWorkout. totalSeconds adds exercise plus rest time for each
     * exercise that ran to the end.
     */
    private int totalPoints, totalSeconds;

    /**
     * Static hold flag read by each tick and by startFigureAnimation; onViewCreated sets it to
     * false for every new instance.
     */
    private static boolean paused;

    private Handler handler;

    private ImageView figureImage, figureImage1, figureImage4;

    private AnimationDrawable frameAnimation = new AnimationDrawable();

    private TextToSpeech tts;
    /**
     * True once the engine has started with a usable language, or when the TTS settings screen
     * returns RESULT_OK; speak and announceCount check it.
     */
    private boolean ttsReady;
    /**
     * Starts as ERROR, so enabling speech before onInit has arrived opens the TTS settings
     * instead.
     */
    private int ttsInitStatus = TextToSpeech.ERROR;

//***********************************************
//**********************  Workout Results
//***********************************************


    private void updateStats(int totalSeconds, double totalCalories, int totalPoints){

        // The results panel is revealed first and then filled.
        congratsLayout.setVisibility(View.VISIBLE);

        // %.4s keeps the first four characters of the number's text, so 61.25 shows as 61.2 and
        // 125.75 as 125.
        caloriesText.setText(String.format("%.4s", totalCalories));
        xpText.setText(String.valueOf(totalPoints));

        // Whole minutes, then the seconds left over: 75 seconds gives 1:15 and 40 seconds gives
        // 0:40.
        String timeStr = (totalSeconds/60) + ":" + ((totalSeconds<60) ? totalSeconds :totalSeconds%60);

        timeText.setText(timeStr);

    }

//***********************************************
//**********************  Timers
//***********************************************

    //Animate figures between frames
    private void startFigureAnimation(){

         // The same bounds check as in the timers, so an empty list or an index out of range posts
         // nothing.
         if (MainActivity_EasyWorkout.exerciseList.size()>0 && currentIndex<MainActivity_EasyWorkout.exerciseList.size() && currentIndex>=0) {

             final WorkoutExercise exercise = MainActivity_EasyWorkout.exerciseList.get(currentIndex);

             // Posted with no delay, so the frames are built on the handler's next turn and not
             // inside the caller.
             handler.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     try {

                         frameAnimation = (AnimationDrawable) figureImage.getDrawable();
                         frameAnimation = null;
                         frameAnimation = new AnimationDrawable();

                         frameAnimation.setOneShot(false);

                         // Eight frames in the order 1-2-3-4-4-3-2-1 make the figure move out and
                         // back. Each frame lasts getFrameDuration() milliseconds, and
                         // setOneShot(false) makes the animation loop.
                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame1Res()), exercise.getFrameDuration());

                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame2Res()), exercise.getFrameDuration());

                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame3Res()), exercise.getFrameDuration());

                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame4Res()), exercise.getFrameDuration());
                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame4Res()), exercise.getFrameDuration());

                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame3Res()), exercise.getFrameDuration());

                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame2Res()), exercise.getFrameDuration());

                         frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame1Res()), exercise.getFrameDuration());

                         // The animation is rebuilt on every call, so the paused check below
                         // decides whether the new one runs; togglePause relies on this to freeze
                         // or resume the figure.
                         figureImage.setBackground(frameAnimation);

                         if (!paused)
                             frameAnimation.start();

                         else
                             frameAnimation.stop();

                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                 }
             }, 0);
         }
    }


    private void startExerciseCountdown(){

        // Nothing is scheduled when the list is empty or currentIndex is out of range, so the
        // workout simply stops ticking.
        if (MainActivity_EasyWorkout.exerciseList.size()>0 && currentIndex<MainActivity_EasyWorkout.exerciseList.size() && currentIndex>=0) {

            final WorkoutExercise exercise = MainActivity_EasyWorkout.exerciseList.get(currentIndex);

            //Show exercise name and animation
            final String exerciseName = activity.getResources().getString(exercise.getNameRes());

            // The figure for the coming exercise starts moving while the rest countdown runs.
            startFigureAnimation();

            // Tick loop: runs at once, then posts itself again every 1000 ms while
            // remainingPrepSeconds is above 0; while paused it still reposts but skips the body,
            // so the count holds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (remainingPrepSeconds > 0) {
                            handler.postDelayed(this, 1000);

                            if (!paused) {
                                // The first tick of a rest phase sets the orange wave, the titles,
                                // an almost full wave and the "n / total" counter, for example "3
                                // / 8" when currentIndex is 2.
                                if (remainingPrepSeconds == MainActivity_EasyWorkout.restingTime) {
                                    waveTimer.setWaveColor(ContextCompat.getColor(activity, R.color.color_orange_500));
                                    waveTimer.setBottomTitle(activity.getString(R.string.getready));
                                    waveTimer.setTopTitle(exerciseName);
                                    waveTimer.setProgressValue(99);

                                    String numOfWorkouts = (currentIndex + 1) + " / " + MainActivity_EasyWorkout.exerciseList.size();
                                    workoutCountText.setText(numOfWorkouts);

                                }

                                // With restingTime 10 the cues fall at 9, 8 and 7 seconds: next
                                // exercise, then the exercise name, then get ready; announceCount
                                // adds 3, 2 and 1.
                                if (remainingPrepSeconds == MainActivity_EasyWorkout.restingTime - 1)
                                    speak(activity.getString(R.string.nextExercise));

                                if (remainingPrepSeconds == MainActivity_EasyWorkout.restingTime - 2)
                                    speak(exerciseName);

                                if (remainingPrepSeconds == MainActivity_EasyWorkout.restingTime - 3)
                                    speak(activity.getString(R.string.getready));

                                announceCount(remainingPrepSeconds);

                                // The post-decrement shows the current value and leaves the next
                                // one for the following tick.
                                String resTime = String.valueOf(remainingPrepSeconds--) + activity.getString(R.string.secSymbol);
                                waveTimer.setCenterTitle(resTime);
                            }
                        } else {
                            // Reset before the exercise phase starts, so the next rest begins
                            // full.
                            remainingPrepSeconds = MainActivity_EasyWorkout.restingTime;
                            handler.removeCallbacksAndMessages(this);
                            // The exercise phase starts only after the rest reaches 0, so the two
                            // phases never tick at the same time.
                            startExerciseTimer();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 0);
        }

    }

    private void startExerciseTimer() {

        if (MainActivity_EasyWorkout.exerciseList.size()>0 && currentIndex<MainActivity_EasyWorkout.exerciseList.size() && currentIndex>=0) {

            final WorkoutExercise exercise = MainActivity_EasyWorkout.exerciseList.get(currentIndex);

            final String exerciseName = activity.getResources().getString(exercise.getNameRes());

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (remainingSeconds > 0) {
                            handler.postDelayed(this, 1000);

                            if (!paused) {
                                // Percentage of the exercise time left: with exerciseTime 30 and
                                // 15 seconds remaining the wave sits at 50.
                                Double progressValue = (remainingSeconds * 100.0) / MainActivity_EasyWorkout.exerciseTime;

                                // The first tick of the exercise phase switches the wave colour
                                // and titles and says go.
                                if (remainingSeconds == MainActivity_EasyWorkout.exerciseTime) {
                                    int goColor = ContextCompat.getColor(activity, R.color.colorAccent);
                                    int endColor = activity.getThemeColor(R.attr.colorPrimaryDark);


                                    // The themed colour replaces the accent colour unless
                                    // getThemeColor returns -77.
                                    if (endColor != -77) goColor = endColor;

                                    waveTimer.setWaveColor(goColor);
                                    waveTimer.setBottomTitle(activity.getString(R.string.go));
                                    waveTimer.setTopTitle(exerciseName);

                                    speak(activity.getString(R.string.go));
                                }

                                announceCount(remainingSeconds);

                                waveTimer.setProgressValue(progressValue.intValue());

                                String exerTime = String.valueOf(remainingSeconds--) + activity.getString(R.string.secSymbol);
                                waveTimer.setCenterTitle(exerTime);
                            }
                        } else {

                            //CALCULATE CALORIES AND TIME
                            if (!skipRequested) {
                                // Only exercises that ran out credit the totals; with intensity 3,
                                // exerciseTime 30 and restingTime 10 this adds 3 points and 40
                                // seconds.
                                totalPoints += exercise.getIntensity();
                                totalSeconds += (MainActivity_EasyWorkout.exerciseTime + MainActivity_EasyWorkout.restingTime);
                            } else {
                                // A skip is consumed here, so the exercise after it counts
                                // normally.
                                skipRequested = false;
                            }

                            // Reset so the next exercise starts with its full time.
                            remainingSeconds = MainActivity_EasyWorkout.exerciseTime;
                            handler.removeCallbacksAndMessages(this);


                            //If this is the last exercise - start workout review
                            if (currentIndex == MainActivity_EasyWorkout.exerciseList.size() - 1) {
                                // The index goes back to the start before the results are shown.
                                currentIndex = 0;
                                finishWorkout();
                            }

                            //Otherwise - start next exercise
                            else {
                                currentIndex++;
                                // The next exercise begins with its rest countdown, not directly
                                // with its exercise time.
                                startExerciseCountdown();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    private void stopTimers(){
        // A null token removes every pending tick posted through this handler, from either timer
        // or the animation.
        if (handler!=null)
            handler.removeCallbacksAndMessages(null);

        if (tts !=null){
            // Speech still queued is cut off before the engine is shut down.
            tts.stop();
            tts.shutdown();
        }

        // Released here too, so leaving the screen always ends the CPU hold that acquireWakeLock
        // took.
        releaseWakeLock();
    }


//***********************************************
//**********************  Utilities
//***********************************************

    private void openTtsSettings(){
        Intent installIntent = new Intent();
        installIntent.setAction("com.android.settings.TTS_SETTINGS");
        // Request code 666 is matched in onActivityResult to mark speech ready when the result is
        // RESULT_OK.
        startActivityForResult(installIntent, 666);
    }

    /**
     * Fills the pause screen with the exercise name, its guide text and frames 1 and 4, the two
     * turning points of the looping animation.
     */
    private void showCurrentExercise() {

        if (MainActivity_EasyWorkout.exerciseList.size() > 0 && currentIndex < MainActivity_EasyWorkout.exerciseList.size() && currentIndex >= 0) {

            try {

                int exerciseName = MainActivity_EasyWorkout.exerciseList.get(currentIndex).getNameRes();
                int startGuide = MainActivity_EasyWorkout.exerciseList.get(currentIndex).getGuideRes();
                int frame1Res = MainActivity_EasyWorkout.exerciseList.get(currentIndex).getFrame1Res();
                int frame4Res = MainActivity_EasyWorkout.exerciseList.get(currentIndex).getFrame4Res();

                workoutNameText.setText(activity.getString(exerciseName));
                guideText.setText(activity.getString(startGuide));

                figureImage1.setBackgroundResource(frame1Res);
                figureImage4.setBackgroundResource(frame4Res);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses a branch by whether the pause screen is showing, not by paused, so callers set
     * paused first; startFigureAnimation in either branch then starts or stops the figure by that
     * flag.
     */
    private void togglePause(){
        if (pausedLayout.getVisibility()==View.VISIBLE) {
            pausedLayout.setVisibility(View.GONE);
            waveTimer.resumeWave();
            startFigureAnimation();
        }

        else {
            pausedLayout.setVisibility(View.VISIBLE);
            waveTimer.pauseWave();
            startFigureAnimation();
            showCurrentExercise();
        }
    }

    //Keep the CPU awake during the workout
    private void acquireWakeLock(){

        try {
            PowerManager powerManager = (PowerManager)activity.getSystemService(Context.POWER_SERVICE);

            // The assert is not checked unless assertions are enabled; a null service would fail
            // on the next line and be caught below.
            assert powerManager != null;

            // PARTIAL_WAKE_LOCK keeps the CPU running so the ticks continue; it does not keep the
            // screen on.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EasyFitWorkoutCoach:WakeLockCoach");

            if (!wakeLock.isHeld()) wakeLock.acquire(180*60000); //3 hours

        }catch (Exception e){e.printStackTrace();}
    }

    private void releaseWakeLock(){
        // The null and isHeld checks let this run safely from stopTimers even when screenStayOn
        // was false and no lock was taken.
        if (wakeLock !=null && wakeLock.isHeld()) wakeLock.release();
    }

    private void speak(String message) {
            // Speech needs the engine ready and both flags set, so turning sound off also silences
            // speech.
            if (ttsReady && MainActivity_EasyWorkout.ttsEnabled && MainActivity_EasyWorkout.soundEnabled) {
                // API 21 and later use the overload with params and an utterance id; QUEUE_ADD
                // plays cues back to back without cutting off one still speaking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    tts.speak(message, TextToSpeech.QUEUE_ADD, null, null);
                else
                    tts.speak(message, TextToSpeech.QUEUE_ADD, null);
            }
    }

    /**
     * Acts only at 3, 2 and 1 seconds: it speaks the number when speech is available, otherwise it
     * beeps if sound is on, and otherwise does nothing.
     */
    private void announceCount(int second){

        //tts
         if (ttsReady && MainActivity_EasyWorkout.ttsEnabled && MainActivity_EasyWorkout.soundEnabled){
            if (second==3 || second==2 || second==1)
                speak(String.valueOf(second));
         }

         //beep
         else {
             // A 150 ms beep on the alarm stream at volume 100.
             if (MainActivity_EasyWorkout.soundEnabled && (second==3 || second==2 || second==1))
                new ToneGenerator(AudioManager.STREAM_ALARM, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
         }
    }


    private void applyBackgrounds(){

        try {


            int backgroundImage = activity.getThemeDrawableRes();

            // No layout changes when getThemeDrawableRes returns -666; any failure is printed and
            // the layouts keep their own backgrounds.
            if (backgroundImage != -666) {

                Drawable drawable = ContextCompat.getDrawable(activity, backgroundImage);

                // One drawable object is set on all four layouts.
                areYouSureLayout.setBackground(drawable);
                mainPageLayout.setBackground(drawable);
                allStatsLayout.setBackground(drawable);
                pausedLayout.setBackground(drawable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishWorkout() {

        // totalPoints stays 0 when no exercise ran to the end, e.g. finishing during the first
        // one. In that case no results are saved and the app returns home.
        if (totalPoints>0){

            // Posted with no delay so the results are computed on the handler's next turn.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    double MET;

                    // MET depends on rest length: above 10 and below 20 seconds gives 5.0, 20 or
                    // more gives 3.5, and 10 or less gives 8.0.
                    if (MainActivity_EasyWorkout.restingTime > 10 && MainActivity_EasyWorkout.restingTime < 20) MET = 5.0;
                    else if (MainActivity_EasyWorkout.restingTime >= 20) MET = 3.5;
                    else MET = 8.0;


                    // With MET 5.0, bodyWeight 70 and totalSeconds 600: 5.0 × 3.5 × 70 / 200 =
                    // 6.125 per minute, times 10 minutes = 61.25.
                    double calories = MET*3.5*MainActivity_EasyWorkout.bodyWeight/200 * (totalSeconds/60.0);

                    updateStats(totalSeconds, calories, totalPoints);

                    // The same three values shown on screen are passed to the activity to be
                    // stored.
                    activity.saveWorkoutLog(totalSeconds, calories, totalPoints);
                }
            }, 0);
        }

        else
            activity.goHome();
    }

    //***********************************************
    //**********************  Fragment overrides
    //***********************************************

    @Override
    public void onDestroy() {
        // Timers, speech and the wake lock are stopped before the fragment is torn down, so no
        // tick runs against a destroyed view.
        stopTimers();

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the activity stored in onAttach, which the fragment lifecycle calls before
        // onCreateView; onInit arrives later on this fragment.
        tts = new TextToSpeech(activity, this);

        return inflater.inflate(R.layout.workout_coach, container, false);
    }

    public void handleBackPress() {
        // Back is handled in steps. With optionsMenu.isOpened() true and no confirmation showing, only
        // optionsMenu.close(true) runs. With no overlay, the quit confirmation appears and the
        // counters pause. On the pause screen, the workout resumes instead.
        if (optionsMenu.isOpened() && areYouSureLayout.getVisibility()==View.GONE) {
            optionsMenu.close(true);
        }

        else if (pausedLayout.getVisibility()==View.GONE && areYouSureLayout.getVisibility()==View.GONE) {

            areYouSureLayout.setVisibility(View.VISIBLE);
            waveTimer.pauseWave();
            ViewAnimations.slideInFromRight(areYouSureLayout, 300);

            // Set after the confirmation is shown so the current tick stops counting while the
            // question is open.
            paused = true;
        }

        // This check stands apart from the two above, so it also runs after the menu branch when
        // the pause screen is showing.
        if (pausedLayout.getVisibility() == View.VISIBLE) {
            paused = false;
            togglePause();
        }
    }

//***********************************************
//**********************  Android Listeners
//***********************************************

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 666){

            //Received from TTS settings
            if (resultCode == Activity.RESULT_OK){
                // RESULT_OK marks speech as usable without checking the language again.
                ttsReady = true;
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is any other activity.
        activity = (MainActivity_EasyWorkout)context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The index and the static paused flag are reset, so a repeated workout starts clean even
        // though paused is shared.
        currentIndex = 0;

        paused = false;

        FrameLayout transitionLayout = view.findViewById(R.id.fl_transitionLayout);
        // Tapping the transition area, the wave or the pause button all lead to the same pause
        // case in onClick.
        transitionLayout.setOnClickListener(this);

        mainPageLayout = view.findViewById(R.id.rl_mainPage);

        waveTimer = view.findViewById(R.id.wave_timer);
        waveTimer.setOnClickListener(this);

        timeText = view.findViewById(R.id.tv_timeValue);
        caloriesText = view.findViewById(R.id.tv_CaloriesValue);
        xpText = view.findViewById(R.id.tv_XPpointsValue);

        workoutNameText = view.findViewById(R.id.tv_workoutName);
        guideText = view.findViewById(R.id.tv_guide);
        workoutCountText = view.findViewById(R.id.tv_numOfWorkouts);

        soundButton = view.findViewById(R.id.btn_sound);
        soundButton.setOnClickListener(this);
        ttsButton = view.findViewById(R.id.btn_tts);
        ttsButton.setOnClickListener(this);

        Button continueButton = view.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this);
        Button finishWorkoutButton = view.findViewById(R.id.btn_finishWorkout);
        finishWorkoutButton.setOnClickListener(this);

        Button closeButton = view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        Button repeatButton = view.findViewById(R.id.btn_repeat);
        repeatButton.setOnClickListener(this);
        Button shareButton = view.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);

        Button noButton = view.findViewById(R.id.btn_no);
        noButton.setOnClickListener(this);
        Button yesButton = view.findViewById(R.id.btn_yes);
        yesButton.setOnClickListener(this);

        areYouSureLayout = view.findViewById(R.id.rl_areYouSure);
        congratsLayout = view.findViewById(R.id.rl_congrats);
        allStatsLayout = view.findViewById(R.id.rl_allStats);

        pausedLayout = view.findViewById(R.id.rl_workoutPaused);

        figureImage = view.findViewById(R.id.iv_figure);
        figureImage1 = view.findViewById(R.id.iv_figure1);
        figureImage4 = view.findViewById(R.id.iv_figure4);

        //FLOATING ACTION BUTTON OPTIONS MENU - setup

        optionsMenu = view.findViewById(R.id.fam_options);
        optionsMenu.setVisibility(View.VISIBLE);
        // A touch outside the menu closes it, and onMenuToggle then recomputes the hold.
        optionsMenu.setClosedOnTouchOutside(true);
        optionsMenu.setOnMenuToggleListener(this);

        FloatingActionButton skipButton = view.findViewById(R.id.fab_skip);
        skipButton.setOnClickListener(this);
        FloatingActionButton pauseButton = view.findViewById(R.id.fab_pause);
        pauseButton.setOnClickListener(this);
        FloatingActionButton finishButton = view.findViewById(R.id.fab_finish);
        finishButton.setOnClickListener(this);
        FloatingActionButton cancelButton = view.findViewById(R.id.fab_cancel);
        cancelButton.setOnClickListener(this);

        //END FLOATING ACTION BUTTON

        //Sound settings from Global variables
        if (MainActivity_EasyWorkout.ttsEnabled)
            ttsButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.tts_on));
        else
            ttsButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.tts_off));
        // The button images reflect the static flags, which may have been changed by an earlier
        // instance.
        if (MainActivity_EasyWorkout.soundEnabled)
            soundButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.sound_on));
        else
            soundButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.sound_off));


        // A Handler made without a looper binds to the calling thread, here the main thread, so
        // every tick may update views directly.
        handler = new Handler();

        // Both counters start full before the first countdown reads them.
        remainingPrepSeconds = MainActivity_EasyWorkout.restingTime;
        remainingSeconds = MainActivity_EasyWorkout.exerciseTime;

        totalPoints = 0;


        //Start screen wake lock
        if (MainActivity_EasyWorkout.screenStayOn) acquireWakeLock();

        // Started only after all views and counters are ready, since the first tick runs on the
        // next handler turn.
        startExerciseCountdown();

        applyBackgrounds();
    }

    @Override
    public void onMenuToggle(boolean opened) {
        // Opening the options menu holds the counters; closing it lets them run again, unless the
        // pause screen or the quit confirmation still shows.
        paused = opened || pausedLayout.getVisibility() == View.VISIBLE || areYouSureLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.btn_yes:
                // Both the results close button and the quit confirmation leave for the home
                // screen.
                activity.goHome();
                break;

            case R.id.btn_continue:
                if (optionsMenu.isOpened())
                    optionsMenu.close(true);

                // paused is cleared before togglePause, which hides the pause screen and restarts
                // the figure.
                paused = false;
                togglePause();
                break;

            case R.id.btn_finishWorkout:
                togglePause();
                paused = false;
                // Clearing the pending ticks stops both countdowns, so finishWorkout uses the
                // totals as they stand and the current exercise earns nothing.
                handler.removeCallbacksAndMessages(null);
                finishWorkout();
                break;

            case R.id.btn_no:
                areYouSureLayout.setVisibility(View.GONE);

                // Closing the menu goes through onMenuToggle, which recomputes paused now that the
                // confirmation is hidden; with no menu open the hold is released here.
                if (optionsMenu.isOpened()) {
                    optionsMenu.close(true);
                }
                else {
                    paused = false;
                    waveTimer.resumeWave();
                }
                break;

            case R.id.btn_repeat:
                // A new instance resets the index, paused and the counters in its onViewCreated.
                activity.showFragment(new WorkoutCoachFragment());
                break;

            case R.id.btn_share:
                // Nothing is captured unless the activity reports write permission.
                if (!activity.checkWritePermission())
                    break;

                try {
                    ScreenshotTaker st = new ScreenshotTaker(activity);
                    // The file name joins the workout type and today's date.
                    st.captureScreenshot(allStatsLayout, "EasyFitCoach_" +
                            MainActivity_EasyWorkout.workoutType + "_" + MainActivity_EasyWorkout.todayDate() + ".png");
                }catch (Exception e){e.printStackTrace();}
                break;

            case R.id.btn_sound:
                // The static flag carries over to later instances and also silences speech, since
                // speak checks it.
                if (MainActivity_EasyWorkout.soundEnabled){
                    MainActivity_EasyWorkout.soundEnabled = false;
                    soundButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.sound_off));
                }

                else {
                    MainActivity_EasyWorkout.soundEnabled = true;
                    soundButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.sound_on));
                }


                break;

            case R.id.btn_tts:
                if (MainActivity_EasyWorkout.ttsEnabled){
                    MainActivity_EasyWorkout.ttsEnabled = false;
                    ttsButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.tts_off));
                }

                else {
                    // Speech is switched on only after the engine has started; otherwise the TTS
                    // settings screen opens.
                    if (ttsInitStatus==TextToSpeech.SUCCESS) {
                        MainActivity_EasyWorkout.ttsEnabled = true;
                        ttsButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.tts_on));
                    }

                    else openTtsSettings();
                }

                break;

            case R.id.fab_cancel:
                // The menu is open at this point, so when it closes onMenuToggle keeps the
                // counters held while the confirmation shows.
                areYouSureLayout.setVisibility(View.VISIBLE);
                ViewAnimations.slideInFromRight(areYouSureLayout, 300);
                break;

            case R.id.fab_finish:
                optionsMenu.close(true);
                // Pending ticks are cleared before the results are computed, so no countdown moves
                // on behind the results screen.
                handler.removeCallbacksAndMessages(null);
                finishWorkout();
                break;

            case R.id.fab_pause:
            case R.id.fl_transitionLayout:
            case R.id.wave_timer:
                // paused is set before togglePause so the rebuilt figure stops and the ticks hold.
                paused = true;
                togglePause();
                break;

            case R.id.fab_skip:
                optionsMenu.close(true);

                // Skip trace: both counters are set to 0 and the rest tick at once starts the
                // exercise timer, which sees 0. It clears skipRequested without crediting, then
                // moves to the next exercise, or finishes if this was the last.
                skipRequested = true;

                remainingPrepSeconds = 0;
                remainingSeconds = 0;

                handler.removeCallbacksAndMessages(null);
                startExerciseCountdown();

                break;
        }
    }

    @Override
    public void onInit(int status) {
        // Stored for the speech button, which checks it before enabling speech.
        ttsInitStatus = status;

        if (status == TextToSpeech.SUCCESS) {
            // Speech uses the device's default locale.
            int result = tts.setLanguage(Locale.getDefault());

            // An unsupported or missing language keeps speech off and opens the TTS settings; the
            // screen's result can then mark it ready.
            if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
                ttsReady = false;
                openTtsSettings();
            } else
                ttsReady = true;

        }
    }

}
