/*
 * Shows the theme picker. Every color, dark, gradient and picture swatch sends its clicks to
 * onClick, which stores the matching theme name in the static MainActivity_EasyWorkout.themeName
 * and then calls recreateActivity so the activity rebuilds with that theme. The close button
 * instead calls onBackPressed and leaves the theme unchanged. onAttach keeps the host activity,
 * and onViewCreated wires the listeners and applies the current theme's background image.
 */
package com.torvavel.keep.lose.fit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ThemeFragment extends Fragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;
    /**
     * Root layout of the picker, which receives the theme's background drawable.
     */
    private RelativeLayout colorsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.design, container, false);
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
        colorsLayout = view.findViewById(R.id.rl_colors);
        Button closeBtn = view.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);

        setupColorOptions(view);

        applyBackground();
    }

    /**
     * Registers this fragment as the click listener on 43 swatch views: ten light colors, ten dark
     * colors, black and white, eleven gradients and ten pictures. Every id registered here needs a
     * matching case in onClick, or its click falls to default and does nothing. Each view must
     * exist in the design layout, otherwise the setOnClickListener call on the null result throws.
     */
    protected void setupColorOptions(View v) {
        TextView _cyan = v.findViewById(R.id.tv_cyan);
        _cyan.setOnClickListener(this);
        TextView _purple = v.findViewById(R.id.tv_purple);
        _purple.setOnClickListener(this);
        TextView _yellow = v.findViewById(R.id.tv_yellow);
        _yellow.setOnClickListener(this);
        TextView _pink = v.findViewById(R.id.tv_pink);
        _pink.setOnClickListener(this);
        TextView _indigo = v.findViewById(R.id.tv_indigo);
        _indigo.setOnClickListener(this);
        TextView _orange = v.findViewById(R.id.tv_orange);
        _orange.setOnClickListener(this);
        TextView _green = v.findViewById(R.id.tv_green);
        _green.setOnClickListener(this);
        TextView _red = v.findViewById(R.id.tv_red);
        _red.setOnClickListener(this);
        TextView _teal = v.findViewById(R.id.tv_teal);
        _teal.setOnClickListener(this);
        TextView _blue = v.findViewById(R.id.tv_blue);
        _blue.setOnClickListener(this);
        //darks:
        TextView _cyan_d = v.findViewById(R.id.tv_cyan_d);
        // Each dark swatch maps to the "_900" variant of the same color in onClick.
        _cyan_d.setOnClickListener(this);
        TextView _purple_d = v.findViewById(R.id.tv_purple_d);
        _purple_d.setOnClickListener(this);
        TextView _yellow_d = v.findViewById(R.id.tv_yellow_d);
        _yellow_d.setOnClickListener(this);
        TextView _pink_d = v.findViewById(R.id.tv_pink_d);
        _pink_d.setOnClickListener(this);
        TextView _indigo_d = v.findViewById(R.id.tv_indigo_d);
        _indigo_d.setOnClickListener(this);
        TextView _orange_d = v.findViewById(R.id.tv_orange_d);
        _orange_d.setOnClickListener(this);
        TextView _green_d = v.findViewById(R.id.tv_green_d);
        _green_d.setOnClickListener(this);
        TextView _red_d = v.findViewById(R.id.tv_red_d);
        _red_d.setOnClickListener(this);
        TextView _teal_d = v.findViewById(R.id.tv_teal_d);
        _teal_d.setOnClickListener(this);
        TextView _blue_d = v.findViewById(R.id.tv_blue_d);
        _blue_d.setOnClickListener(this);
        //others:
        TextView _black = v.findViewById(R.id.tv_black);
        // Black and white are single themes with no dark or gradient variant.
        _black.setOnClickListener(this);
        TextView _white = v.findViewById(R.id.tv_white);
        _white.setOnClickListener(this);
        //gradient
        TextView _blue_g = v.findViewById(R.id.tv_blue_gradient);
        // The gradient swatches are TextViews like the colors, while the picture swatches below
        // are ImageViews. Both kinds go through the same onClick.
        _blue_g.setOnClickListener(this);
        TextView _pink_g = v.findViewById(R.id.tv_pink_gradient);
        _pink_g.setOnClickListener(this);
        TextView _grey_g = v.findViewById(R.id.tv_grey_gradient);
        _grey_g.setOnClickListener(this);
        TextView _orange_g = v.findViewById(R.id.tv_orange_gradient);
        _orange_g.setOnClickListener(this);
        TextView _teal_g = v.findViewById(R.id.tv_teal_gradient);
        _teal_g.setOnClickListener(this);
        TextView _purple_g = v.findViewById(R.id.tv_purple_gradient);
        _purple_g.setOnClickListener(this);
        TextView _pinkOrange_g = v.findViewById(R.id.tv_pinkOrange_gradient);
        _pinkOrange_g.setOnClickListener(this);
        TextView _pinkBlue_g = v.findViewById(R.id.tv_pinkBlue_gradient);
        _pinkBlue_g.setOnClickListener(this);
        TextView _bluePurple_g = v.findViewById(R.id.tv_blue_purple_gradient);
        _bluePurple_g.setOnClickListener(this);
        TextView _blue_lightPink_g = v.findViewById(R.id.tv_blue_lightPink_gradient);
        _blue_lightPink_g.setOnClickListener(this);
        TextView _pinkPastel_g = v.findViewById(R.id.tv_pinkPastel_gradient);
        _pinkPastel_g.setOnClickListener(this);
        //Pictures
        ImageView _Pic_Blue = v.findViewById(R.id.iv_Pic_Blue);
        // Picture themes are the ones that make getThemeDrawableRes return a drawable, as used by
        // applyBackground.
        _Pic_Blue.setOnClickListener(this);
        ImageView _Pic_Grey = v.findViewById(R.id.iv_Pic_Grey);
        _Pic_Grey.setOnClickListener(this);
        ImageView _Pic_Pastel = v.findViewById(R.id.iv_Pic_Pastel);
        _Pic_Pastel.setOnClickListener(this);
        ImageView _Pic_Red = v.findViewById(R.id.iv_Pic_Red);
        _Pic_Red.setOnClickListener(this);
        ImageView _Pic_Lava = v.findViewById(R.id.iv_Pic_Lava);
        _Pic_Lava.setOnClickListener(this);
        ImageView _Pic_Pink = v.findViewById(R.id.iv_Pic_Pink);
        _Pic_Pink.setOnClickListener(this);
        ImageView _Pic_Yellow = v.findViewById(R.id.iv_Pic_Yellow);
        _Pic_Yellow.setOnClickListener(this);
        ImageView _Pic_Green = v.findViewById(R.id.iv_Pic_Green);
        _Pic_Green.setOnClickListener(this);
        ImageView _Pic_Orange = v.findViewById(R.id.iv_Pic_Orange);
        _Pic_Orange.setOnClickListener(this);
        ImageView _Pic_Purple = v.findViewById(R.id.iv_Pic_Purple);
        _Pic_Purple.setOnClickListener(this);
    }

    private void applyBackground() {
        try{
            int backgroundID = this.activity.getThemeDrawableRes();
            // A return of -666 means no background image, so the layout keeps its own background.
            // Any error is only logged.
            if (backgroundID != -666){
                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this.activity, backgroundID);
                colorsLayout.setBackground(drawable);
            }

        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Every swatch case assigns a name and breaks out to the recreateActivity call at the end. The
     * close and default cases return early, so they never recreate. For example, tapping tv_teal_d
     * sets "AppTheme_Teal_900" and then recreates the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cyan: MainActivity_EasyWorkout.themeName="AppTheme_Cyan"; break;
            case R.id.tv_purple: MainActivity_EasyWorkout.themeName="AppTheme_Purple"; break;
            case R.id.tv_yellow: MainActivity_EasyWorkout.themeName="AppTheme_Yellow"; break;
            case R.id.tv_pink: MainActivity_EasyWorkout.themeName="AppTheme_Pink"; break;
            case R.id.tv_indigo: MainActivity_EasyWorkout.themeName="AppTheme_Indigo"; break;
            case R.id.tv_orange: MainActivity_EasyWorkout.themeName="AppTheme_Orange"; break;
            case R.id.tv_green: MainActivity_EasyWorkout.themeName="AppTheme_Green"; break;
            case R.id.tv_red: MainActivity_EasyWorkout.themeName="AppTheme_Red"; break;
            case R.id.tv_teal: MainActivity_EasyWorkout.themeName="AppTheme_Teal"; break;
            case R.id.tv_blue: MainActivity_EasyWorkout.themeName="AppTheme_Blue"; break;
            //darks
            case R.id.tv_cyan_d: MainActivity_EasyWorkout.themeName="AppTheme_Cyan_900"; break;
            // Dark names are the light name plus "_900", for example "AppTheme_Cyan" becomes
            // "AppTheme_Cyan_900".
            case R.id.tv_purple_d: MainActivity_EasyWorkout.themeName="AppTheme_Purple_900"; break;
            case R.id.tv_yellow_d: MainActivity_EasyWorkout.themeName="AppTheme_Yellow_900"; break;
            case R.id.tv_pink_d: MainActivity_EasyWorkout.themeName="AppTheme_Pink_900"; break;
            case R.id.tv_indigo_d: MainActivity_EasyWorkout.themeName="AppTheme_Indigo_900"; break;
            case R.id.tv_orange_d: MainActivity_EasyWorkout.themeName="AppTheme_Orange_900"; break;
            case R.id.tv_green_d: MainActivity_EasyWorkout.themeName="AppTheme_Green_900"; break;
            case R.id.tv_red_d: MainActivity_EasyWorkout.themeName="AppTheme_Red_900"; break;
            case R.id.tv_teal_d: MainActivity_EasyWorkout.themeName="AppTheme_Teal_900"; break;
            case R.id.tv_blue_d: MainActivity_EasyWorkout.themeName="AppTheme_Blue_900"; break;
            //others
            case R.id.tv_black: MainActivity_EasyWorkout.themeName="AppTheme_Black"; break;
            case R.id.tv_white: MainActivity_EasyWorkout.themeName="AppTheme_White"; break;
            //gradient
            case R.id.tv_blue_gradient: MainActivity_EasyWorkout.themeName="AppTheme_Blue_Gradient"; break;
            case R.id.tv_pink_gradient: MainActivity_EasyWorkout.themeName="AppTheme_Pink_Gradient"; break;
            case R.id.tv_grey_gradient: MainActivity_EasyWorkout.themeName="AppTheme_Grey_Gradient"; break;
            case R.id.tv_orange_gradient: MainActivity_EasyWorkout.themeName="AppTheme_Orange_Gradient"; break;
            case R.id.tv_teal_gradient: MainActivity_EasyWorkout.themeName="AppTheme_Teal_Gradient"; break;
            case R.id.tv_purple_gradient: MainActivity_EasyWorkout.themeName="AppTheme_Purple_Gradient"; break;
            case R.id.tv_pinkOrange_gradient: MainActivity_EasyWorkout.themeName="AppTheme_PinkOrange_Gradient"; break;
            // The spelling varies: some names end in "_Gradient" and others in "_gradient", and
            // the green picture uses "Pic_green". Each string goes into themeName exactly as
            // written, so editing one changes the value the activity receives.
            case R.id.tv_pinkBlue_gradient: MainActivity_EasyWorkout.themeName="AppTheme_PinkBlue_gradient"; break;
            case R.id.tv_blue_purple_gradient: MainActivity_EasyWorkout.themeName="AppTheme_BluePurple_gradient"; break;
            case R.id.tv_blue_lightPink_gradient: MainActivity_EasyWorkout.themeName="AppTheme_BlueLightPink_gradient"; break;
            case R.id.tv_pinkPastel_gradient: MainActivity_EasyWorkout.themeName="AppTheme_PinkPastel_gradient"; break;
            //pictures
            case R.id.iv_Pic_Blue: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Blue"; break;
            // Picture names follow the pattern "AppTheme_Pic_" plus the color.
            case R.id.iv_Pic_Grey: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Grey"; break;
            case R.id.iv_Pic_Pastel: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Pastel"; break;
            case R.id.iv_Pic_Red: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Red"; break;
            case R.id.iv_Pic_Lava: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Lava"; break;
            case R.id.iv_Pic_Pink: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Pink"; break;
            case R.id.iv_Pic_Yellow: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Yellow"; break;
            case R.id.iv_Pic_Green: MainActivity_EasyWorkout.themeName="AppTheme_Pic_green"; break;
            case R.id.iv_Pic_Orange: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Orange"; break;
            case R.id.iv_Pic_Purple: MainActivity_EasyWorkout.themeName="AppTheme_Pic_Purple"; break;


            // Closing leaves themeName untouched and returns so the activity is not recreated.
            case R.id.btn_close:
                activity.onBackPressed();
                return;
            default: return;
        }
        // Reached only after a theme case's break, so the new themeName takes effect when the
        // activity rebuilds.
        activity.recreateActivity();
    }
}
