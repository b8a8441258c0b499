/*
 * Defines a fixed catalogue of exercises as enum constants, each holding a string id for its name,
 * a WorkoutCategory, a TargetArea, four drawable ids used as animation frames, a frame duration
 * and a string id for its guide text. The constructor copies those nine values into final fields,
 * and the getters return them unchanged, so everything about an exercise is settled where its
 * constant is declared. One exercise often appears several times under different category and area
 * pairs, each time as its own constant with a suffix, so a group can be picked out by filtering on
 * getCategory() and getTargetArea(). getIntensity() alone computes a value, and it reads a static
 * exerciseTime from MainActivity_EasyWorkout rather than the constant's own fields.
 */
package com.torvavel.keep.lose.fit;

// ============================================================================
// ENUM: WorkoutExercise
// Master list of all exercises with their resources, category and target area.
// ============================================================================
enum WorkoutExercise {

    // ── SEVEN_MIN ─────────────────────────────────────────────────────────
    JUMPING_JACKS   (R.string.jumpingJacks,  WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.jumping1,         R.drawable.jumping2,        R.drawable.jumping3,        R.drawable.jumping4,        200, R.string.jumpingJacks_guide),
    /**
     * All four frame slots name the same wallsit drawable, so any cycle over the four slots shows
     * one unchanging picture. WALLSITS2 and WALLSITS3 repeat this data for GLUTES and LEGS.
     */
    WALLSITS        (R.string.wall_sit,      WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.wallsit,          R.drawable.wallsit,         R.drawable.wallsit,         R.drawable.wallsit,         200, R.string.wallsit_guide),
    /**
     * Here the frames run from pushup1 to pushup4. PUSH_UP2, PUSH_UP3 and PUSH_UP4 further down
     * hold the same four drawables in the opposite slot order, so their getFrame1Res() returns
     * pushup4.
     */
    PUSH_UP         (R.string.pushUp,        WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.pushup1,          R.drawable.pushup2,         R.drawable.pushup3,         R.drawable.pushup4,         200, R.string.pushUp_guide),
    /**
     * CRUNCH2 repeats these ids, but it is a separate constant. Editing the ids here does not
     * change CRUNCH2, so both must be edited by hand to stay alike.
     */
    CRUNCH          (R.string.abCrunches,    WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.crunch1,          R.drawable.crunch2,         R.drawable.crunch3,         R.drawable.crunch4,         200, R.string.abCrunches_guide),
    /**
     * The steponchair drawables are shared with STEP_UP2 under GLUTES and STEP_UP3 under LEGS, and
     * all three use stepUp_guide.
     */
    STEP_UP         (R.string.stepUp,        WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.steponchair1,     R.drawable.steponchair2,    R.drawable.steponchair3,    R.drawable.steponchair4,    200, R.string.stepUp_guide),
    /**
     * SQUAT is repeated as SQUAT2 for GLUTES, SQUAT3 for BACK and SQUAT4 for LEGS, all with the
     * same four squat frames in ascending order. CHAIR_SQUATS is a different exercise with its own
     * resources.
     */
    SQUAT           (R.string.squat,         WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.squat1,           R.drawable.squat2,          R.drawable.squat3,          R.drawable.squat4,          200, R.string.squat_guide),
    /**
     * DIPS2, DIPS3 and DIPS4 repeat this entry for CHEST, ARMS and SHOULDERS with identical
     * frames, duration and guide.
     */
    DIPS            (R.string.dips,          WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.dips1,            R.drawable.dips2,           R.drawable.dips3,           R.drawable.dips4,           200, R.string.dips_guide),
    /**
     * A still entry, since the plank drawable fills all four slots. PLANK2 and PLANK3 reuse it for
     * CORE and SHOULDERS.
     */
    PLANK           (R.string.plank,         WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.plank,            R.drawable.plank,           R.drawable.plank,           R.drawable.plank,           200, R.string.plank_guide),
    /**
     * Repeated as HIGH_KNEES2 for CORE and HIGH_KNEES3 for LEGS, with the same highknees frames.
     */
    HIGH_KNEES      (R.string.highKnees,     WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.highknees1,       R.drawable.highknees2,      R.drawable.highknees3,      R.drawable.highknees4,      200, R.string.highKnees_guide),
    /**
     * LUNGES2 and LUNGES3 repeat this entry. LUNG_JUMPS and LUNGE_JUMPS are a separate exercise
     * that uses the lunge_jumps ids, and SIDE_LUNGES uses the sideLunges ids.
     */
    LUNGES          (R.string.lunges,        WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.lunges1,          R.drawable.lunges2,         R.drawable.lunges3,         R.drawable.lunges4,         200, R.string.lunges_guide),
    /**
     * The pushupRotation name appears in five constants, PUSHUP_ROTATION through PUSHUP_ROTATION5,
     * across SEVEN_MIN and the CORE, CHEST, ARMS and SHOULDERS areas. All five keep the frames in
     * ascending order.
     */
    PUSHUP_ROTATION (R.string.pushupRotation,WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.pushuprotation1,  R.drawable.pushuprotation2, R.drawable.pushuprotation3, R.drawable.pushuprotation4, 200, R.string.pushupRotation_guide),
    /**
     * This is the last of the twelve SEVEN_MIN constants, and every one of them is tagged
     * FULL_BODY. values() lists constants in declaration order, so moving or inserting a constant
     * anywhere above changes the ordinal() of every constant after it.
     */
    SIDE_PLANK      (R.string.sidePlank,     WorkoutCategory.SEVEN_MIN, TargetArea.FULL_BODY,
            R.drawable.sideplank,        R.drawable.sideplank,       R.drawable.sideplank,       R.drawable.sideplank,       200, R.string.sidePlank_guide),

    // ── OFFICE_WORKOUT ────────────────────────────────────────────────────
    CALF_RAISES     (R.string.calfraises,    WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.calfraises1,      R.drawable.calfraises2,     R.drawable.calfraises2,     R.drawable.calfraises3,     200, R.string.calfraises_guide),
    /**
     * CHAIR_SQUATS is separate from SQUAT, with its own chairSquats name, chairsquat frames and
     * guide, and no other category holds a copy of it.
     */
    CHAIR_SQUATS    (R.string.chairSquats,   WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.chairsquat1,      R.drawable.chairsquat2,     R.drawable.chairsquat3,     R.drawable.chairsquat4,     200, R.string.chairSquats_guide),
    /**
     * Slots 2 and 3 both hold bodytwist2, so a four-step cycle shows three different drawings with
     * the middle one on screen twice. CALF_RAISES above has the same layout with calfraises2.
     */
    BODY_TWIST      (R.string.bodyTwist,     WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.bodytwist1,       R.drawable.bodytwist2,      R.drawable.bodytwist2,      R.drawable.bodytwist3,      200, R.string.bodyTwist_guide),
    /**
     * A one-sided still that repeats bodytwistleft four times and borrows bodyTwist_guide.
     * getGuideRes() therefore returns the same id for BODY_TWIST and for both sides.
     */
    BODY_TWIST_LEFT (R.string.bodyTwistLeft, WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.bodytwistleft,    R.drawable.bodytwistleft,   R.drawable.bodytwistleft,   R.drawable.bodytwistleft,   200, R.string.bodyTwist_guide),
    /**
     * Mirror of BODY_TWIST_LEFT. The two sides differ only in their name id and drawable id.
     * BODY_TWIST_RIGHT1 in STRETCHES repeats this entry.
     */
    BODY_TWIST_RIGHT(R.string.bodyTwistRight,WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.bodytwistright,   R.drawable.bodytwistright,  R.drawable.bodytwistright,  R.drawable.bodytwistright,  200, R.string.bodyTwist_guide),
    /**
     * Four distinct necktilt frames. The two one-sided stills that follow share neckTilt_guide
     * with this entry.
     */
    NECK_TILT       (R.string.neckTilt,      WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.necktilt1,        R.drawable.necktilt2,       R.drawable.necktilt3,       R.drawable.necktilt4,       200, R.string.neckTilt_guide),
    /**
     * NECK_TILT_LEFT2 under STRETCHES repeats this entry; only the category differs.
     */
    NECK_TILT_LEFT  (R.string.neckTiltLeft,  WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.necktiltleft,     R.drawable.necktiltleft,    R.drawable.necktiltleft,    R.drawable.necktiltleft,    200, R.string.neckTilt_guide),
    /**
     * Repeated in the same way as NECK_TILT_RIGHT2 under STRETCHES, with the same still
     * necktiltright image.
     */
    NECK_TILT_RIGHT (R.string.neckTiltRight, WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.necktiltright,    R.drawable.necktiltright,   R.drawable.necktiltright,   R.drawable.necktiltright,   200, R.string.neckTilt_guide),
    /**
     * Animated over four sittingbow frames. Its guide, sittingBow_guide, is also returned by
     * SITTING_BOW_STRETCH.
     */
    SITTING_BOW     (R.string.sittingBow,    WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.sittingbow1,      R.drawable.sittingbow2,     R.drawable.sittingbow3,     R.drawable.sittingbow4,     200, R.string.sittingBow_guide),
    /**
     * The single sittingbowstretch drawable fills every slot, so this entry is a still image. It
     * has its own name id but the guide of SITTING_BOW.
     */
    SITTING_BOW_STRETCH(R.string.sittingBowStretch, WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.sittingbowstretch,R.drawable.sittingbowstretch,R.drawable.sittingbowstretch,R.drawable.sittingbowstretch,200, R.string.sittingBow_guide),
    /**
     * A still entry with its own name and guide. The standingcobra drawable is a different
     * resource from the cobra drawable used by LOWBACK_STRETCH.
     */
    STANDING_COBRA  (R.string.standingCobra, WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.standingcobra,    R.drawable.standingcobra,   R.drawable.standingcobra,   R.drawable.standingcobra,   200, R.string.standingCobra_guide),
    /**
     * Four staytall frames. The STAY_TALL_LEFT and STAY_TALL_RIGHT stills below share
     * stayTall_guide with this entry.
     */
    STAY_TALL       (R.string.stayTall,      WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.staytall1,        R.drawable.staytall2,       R.drawable.staytall3,       R.drawable.staytall4,       200, R.string.stayTall_guide),
    /**
     * Repeated in STRETCHES as STAY_TALL_LEFT1, whose suffix is 1 rather than the 2 used by most
     * other repeats.
     */
    STAY_TALL_LEFT  (R.string.stayTallLeft,  WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.staytallleft,     R.drawable.staytallleft,    R.drawable.staytallleft,    R.drawable.staytallleft,    200, R.string.stayTall_guide),
    /**
     * Closes the OFFICE_WORKOUT block. As in SEVEN_MIN, every constant in this block is tagged
     * FULL_BODY, so TargetArea does not divide the office group.
     */
    STAY_TALL_RIGHT (R.string.stayTallRight, WorkoutCategory.OFFICE_WORKOUT, TargetArea.FULL_BODY,
            R.drawable.staytallright,    R.drawable.staytallright,   R.drawable.staytallright,   R.drawable.staytallright,   200, R.string.stayTall_guide),

    // ── HOME_WORKOUT – core ───────────────────────────────────────────────
    JUMP_SQUATS    (R.string.jumpSquats,    WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.jumpsquats1,      R.drawable.jumpsquats2,     R.drawable.jumpsquats3,     R.drawable.jumpsquats4,     200, R.string.jumpSquats_guide),
    /**
     * This is the same exercise as CRUNCH, with identical name, frames, frame duration and guide;
     * only the category and target area differ. Enum constant names must be unique, so each repeat of an
     * exercise in another group gets a numeric suffix. == and switch treat the two as different
     * values, while anything that compares getNameRes() sees them as the same.
     */
    CRUNCH2        (R.string.abCrunches,    WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.crunch1,          R.drawable.crunch2,         R.drawable.crunch3,         R.drawable.crunch4,         200, R.string.abCrunches_guide),
    /**
     * From here on, HOME_WORKOUT constants are split by TargetArea. This CORE block starts with
     * JUMP_SQUATS and CRUNCH2 just above. PLANK2 shows the same still plank image as PLANK.
     */
    PLANK2         (R.string.plank,         WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.plank,            R.drawable.plank,           R.drawable.plank,           R.drawable.plank,           200, R.string.plank_guide),
    /**
     * The guide id bird_dogguide has no underscore before guide, unlike most guide ids. Changing
     * the spelling here alone would fail to compile unless the string resource were renamed too.
     * BIRD_DOG2 to BIRD_DOG5 repeat it.
     */
    BIRD_DOG       (R.string.bird_dog,      WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.birddog1,         R.drawable.birddog2,        R.drawable.birddog3,        R.drawable.birddog4,        200, R.string.bird_dogguide),
    /**
     * mountainClimbersguide also lacks the underscore. MOUNTAIN_CLIMBER2 to MOUNTAIN_CLIMBER5
     * repeat this entry for CHEST, ARMS, SHOULDERS and LEGS.
     */
    MOUNTAIN_CLIMBER(R.string.mountainClimbers, WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.mountainclimbers1, R.drawable.mountainclimbers2, R.drawable.mountainclimbers3, R.drawable.mountainclimbers4, 200, R.string.mountainClimbersguide),
    /**
     * A still entry. BRIDGE2 and BRIDGE3 repeat it for GLUTES and LEGS. BRIDGE_ONELEG and
     * BRIDGE_DECLINE are separate exercises with their own drawables.
     */
    BRIDGE         (R.string.bridge,        WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.bridge,           R.drawable.bridge,          R.drawable.bridge,          R.drawable.bridge,          200, R.string.bridge_guide),
    /**
     * BICYCLE2 under LEGS is the only other constant with bicycle ids.
     */
    BICYCLE        (R.string.bicycle,       WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.bicycle1,         R.drawable.bicycle2,        R.drawable.bicycle3,        R.drawable.bicycle4,        200, R.string.bicycle_guide),
    /**
     * Found only in CORE; no other constant uses the reverseCrunches or reversecrunch ids.
     */
    REVERSE_CRUNCH (R.string.reverseCrunches,WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.reversecrunch1,   R.drawable.reversecrunch2,  R.drawable.reversecrunch3,  R.drawable.reversecrunch4,  200, R.string.reverseCrunches_guide),
    /**
     * Shows the same still sideplank image as SIDE_PLANK. SIDE_PLANK3 adds it to SHOULDERS.
     */
    SIDE_PLANK2    (R.string.sidePlank,     WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.sideplank,        R.drawable.sideplank,       R.drawable.sideplank,       R.drawable.sideplank,       200, R.string.sidePlank_guide),
    /**
     * The situps ids appear only in this CORE entry.
     */
    SIT_UPS        (R.string.situps,        WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.situps1,          R.drawable.situps2,         R.drawable.situps3,         R.drawable.situps4,         200, R.string.situps_guide),
    /**
     * LEG_RAISES2 repeats this entry under LEGS with the same four legraises frames.
     */
    LEG_RAISES     (R.string.legraises,     WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.legraises1,       R.drawable.legraises2,      R.drawable.legraises3,      R.drawable.legraises4,      200, R.string.legraises_guide),
    /**
     * Found only in CORE, with four distinct deadbug frames.
     */
    DEAD_BUG       (R.string.deadBug,       WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.deadbug1,         R.drawable.deadbug2,        R.drawable.deadbug3,        R.drawable.deadbug4,        200, R.string.deadBug_guide),
    /**
     * A still image. SUPERMAN2 and SUPERMAN3 place it in GLUTES and BACK.
     */
    SUPERMAN       (R.string.superman,      WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.superman,         R.drawable.superman,        R.drawable.superman,        R.drawable.superman,        200, R.string.superman_guide),
    /**
     * The CORE copy of PUSHUP_ROTATION, with frames, duration and guide unchanged.
     */
    PUSHUP_ROTATION2(R.string.pushupRotation,WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.pushuprotation1,  R.drawable.pushuprotation2, R.drawable.pushuprotation3, R.drawable.pushuprotation4, 200, R.string.pushupRotation_guide),
    /**
     * The name and guide come from the uniBridge ids, and the image is the single bridgeoneleg
     * drawable. BRIDGE_ONELEG2 and BRIDGE_ONELEG3 repeat it for GLUTES and LEGS.
     */
    BRIDGE_ONELEG  (R.string.uniBridge,     WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.bridgeoneleg,     R.drawable.bridgeoneleg,    R.drawable.bridgeoneleg,    R.drawable.bridgeoneleg,    200, R.string.uniBridge_guide),
    /**
     * BURPEES through BURPEES6 cover CORE, CHEST, GLUTES, ARMS, SHOULDERS and LEGS, with data
     * identical apart from the area.
     */
    BURPEES        (R.string.burpees,       WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.burpees1,         R.drawable.burpees2,        R.drawable.burpees3,        R.drawable.burpees4,        200, R.string.burpees_guide),
    /**
     * The frame slots hold russiantwist2, russiantwist1, russiantwist1 and russiantwist4. The
     * cycle opens on the second drawing and shows the first twice, and no slot names a
     * russiantwist3 drawable.
     */
    RUSSIAN_TWIST  (R.string.russianTwist,  WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.russiantwist2,    R.drawable.russiantwist1,   R.drawable.russiantwist1,   R.drawable.russiantwist4,   200, R.string.russianTwist_guide),
    /**
     * The resources are named wipers, and this CORE constant is the only one that refers to them.
     */
    WINDSHIELD_WIPERS(R.string.wipers,      WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.wipers1,          R.drawable.wipers2,         R.drawable.wipers3,         R.drawable.wipers4,         200, R.string.wipers_guide),
    /**
     * SPIDERMAN to SPIDERMAN6 span CORE, CHEST, GLUTES, ARMS, SHOULDERS and LEGS. Of these, only
     * SPIDERMAN2 lists its frames from spiderman4 down to spiderman1.
     */
    SPIDERMAN      (R.string.spiderman,     WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.spiderman1,       R.drawable.spiderman2,      R.drawable.spiderman3,      R.drawable.spiderman4,      200, R.string.spiderman_guide),
    /**
     * The CORE copy of HIGH_KNEES, with the same frames and guide.
     */
    HIGH_KNEES2    (R.string.highKnees,     WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.highknees1,       R.drawable.highknees2,      R.drawable.highknees3,      R.drawable.highknees4,      200, R.string.highKnees_guide),
    /**
     * No other constant uses the vups ids.
     */
    V_UPS          (R.string.vups,          WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.vups1,            R.drawable.vups2,           R.drawable.vups3,           R.drawable.vups4,           200, R.string.vups_guide),
    /**
     * The name and guide come from the crossPlank ids, and the image is the single crosssideplank
     * drawable. It appears only in CORE.
     */
    CROSSSIDE_PLANK(R.string.crossPlank,    WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.crosssideplank,   R.drawable.crosssideplank,  R.drawable.crosssideplank,  R.drawable.crosssideplank,  200, R.string.crossPlank_guide),
    /**
     * Same data as DECLINE_SIDEPLANK2 under SHOULDERS: the declineSidePlank name and guide over
     * the chairsideplank image. Code that selects by constant name has to list both names to reach
     * both placements.
     */
    CHAIR_SIDEPLANK(R.string.declineSidePlank,WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.chairsideplank,   R.drawable.chairsideplank,  R.drawable.chairsideplank,  R.drawable.chairsideplank,  200, R.string.declineSidePlank_guide),
    /**
     * The last CORE entry. Its data matches DECLINE_PLANK2 under SHOULDERS: the declinePlank name
     * and guide over the chairplank image.
     */
    CHAIR_LANK      (R.string.declinePlank,  WorkoutCategory.HOME_WORKOUT, TargetArea.CORE,
            R.drawable.chairplank,       R.drawable.chairplank,      R.drawable.chairplank,      R.drawable.chairplank,      200, R.string.declinePlank_guide),

    // ── HOME_WORKOUT – chest ──────────────────────────────────────────────
    PUSH_UP2            (R.string.pushUp,            WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.pushup4,           R.drawable.pushup3,           R.drawable.pushup2,           R.drawable.pushup1,           200, R.string.pushUp_guide),
    /**
     * PUSH_UP2 just above begins the CHEST block with pushup4 in its first slot. PUSHUP_INCLINE is
     * repeated as PUSHUP_INCLINE2 and PUSHUP_INCLINE3 for ARMS and SHOULDERS. The decline, wall,
     * power, power-decline and knee push-ups below follow the same pattern.
     */
    PUSHUP_INCLINE      (R.string.pushUp_incline,    WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.inclinepushup1,    R.drawable.inclinepushup2,    R.drawable.inclinepushup3,    R.drawable.inclinepushup4,    200, R.string.pushUp_incline_guide),
    /**
     * Four declinepushup frames in ascending order, with pushUp_decline_guide.
     */
    PUSHUP_DECLINE      (R.string.pushUp_decline,    WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.declinepushup1,    R.drawable.declinepushup2,    R.drawable.declinepushup3,    R.drawable.declinepushup4,    200, R.string.pushUp_decline_guide),
    /**
     * Uses the wallpushup drawables and pushUp_wall_guide. The ARMS and SHOULDERS copies carry the
     * same data.
     */
    PUSHUP_WALL         (R.string.pushUp_wall,       WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.wallpushup1,       R.drawable.wallpushup2,       R.drawable.wallpushup3,       R.drawable.wallpushup4,       200, R.string.pushUp_wall_guide),
    /**
     * The powerpushup frames belong to this exercise alone. PUSHUP_POWER_DECLINE just below uses a
     * different set, powerpushupdecline.
     */
    PUSHUP_POWER        (R.string.pushUp_power,      WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.powerpushup1,      R.drawable.powerpushup2,      R.drawable.powerpushup3,      R.drawable.powerpushup4,      200, R.string.pushUp_power_guide),
    /**
     * The long resource names push the arguments out of line with the rows around them. The slot
     * order is still name, category, area, four frames, duration, guide.
     */
    PUSHUP_POWER_DECLINE(R.string.pushUp_power_decline, WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.powerpushupdecline1,R.drawable.powerpushupdecline2,R.drawable.powerpushupdecline3,R.drawable.powerpushupdecline4,200, R.string.pushUp_power_decline_guide),
    /**
     * The drawables are kneepushups1 to kneepushups4, and the name and guide are pushUp_knee ids.
     * KNEE_PUSHUP2 and KNEE_PUSHUP3 repeat it.
     */
    KNEE_PUSHUP         (R.string.pushUp_knee,       WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.kneepushups1,      R.drawable.kneepushups2,      R.drawable.kneepushups3,      R.drawable.kneepushups4,      200, R.string.pushUp_knee_guide),
    /**
     * The CHEST copy of PUSHUP_ROTATION, third of the five.
     */
    PUSHUP_ROTATION3    (R.string.pushupRotation,    WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.pushuprotation1,   R.drawable.pushuprotation2,   R.drawable.pushuprotation3,   R.drawable.pushuprotation4,   200, R.string.pushupRotation_guide),
    /**
     * The CHEST copy of DIPS, with the frames in ascending order.
     */
    DIPS2               (R.string.dips,              WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.dips1,             R.drawable.dips2,             R.drawable.dips3,             R.drawable.dips4,             200, R.string.dips_guide),
    /**
     * Unlike the other five spiderman constants, its slots run from spiderman4 down to spiderman1,
     * so getFrame1Res() returns spiderman4 here and spiderman1 for the rest.
     */
    SPIDERMAN2          (R.string.spiderman,         WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.spiderman4,        R.drawable.spiderman3,        R.drawable.spiderman2,        R.drawable.spiderman1,        200, R.string.spiderman_guide),
    /**
     * The CHEST copy of BURPEES.
     */
    BURPEES2            (R.string.burpees,           WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.burpees1,          R.drawable.burpees2,          R.drawable.burpees3,          R.drawable.burpees4,          200, R.string.burpees_guide),
    /**
     * The CHEST copy of MOUNTAIN_CLIMBER.
     */
    MOUNTAIN_CLIMBER2   (R.string.mountainClimbers,  WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.mountainclimbers1, R.drawable.mountainclimbers2, R.drawable.mountainclimbers3, R.drawable.mountainclimbers4, 200, R.string.mountainClimbersguide),
    /**
     * The only constant with chestFlies and flies ids, and the last in the CHEST block.
     */
    FLIES               (R.string.chestFlies,        WorkoutCategory.HOME_WORKOUT, TargetArea.CHEST,
            R.drawable.flies1,            R.drawable.flies2,            R.drawable.flies3,            R.drawable.flies4,            200, R.string.chestFlies_guide),

    // ── HOME_WORKOUT – glutes ─────────────────────────────────────────────
    WALLSITS2      (R.string.wall_sit,      WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.wallsit,          R.drawable.wallsit,         R.drawable.wallsit,         R.drawable.wallsit,         200, R.string.wallsit_guide),
    /**
     * The GLUTES block opens with WALLSITS2 above. SQUAT2 copies SQUAT unchanged apart from the
     * category and area.
     */
    SQUAT2         (R.string.squat,         WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.squat1,           R.drawable.squat2,          R.drawable.squat3,          R.drawable.squat4,          200, R.string.squat_guide),
    /**
     * Uses the pistolsquat drawables with the squatPistol name. SQUAT_PISTOL2 repeats it under
     * LEGS.
     */
    SQUAT_PISTOL   (R.string.squatPistol,   WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.pistolsquat1,     R.drawable.pistolsquat2,    R.drawable.pistolsquat3,    R.drawable.pistolsquat4,    200, R.string.squatPistol_guide),
    /**
     * The GLUTES copy of STEP_UP.
     */
    STEP_UP2       (R.string.stepUp,        WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.steponchair1,     R.drawable.steponchair2,    R.drawable.steponchair3,    R.drawable.steponchair4,    200, R.string.stepUp_guide),
    /**
     * The GLUTES copy of LUNGES.
     */
    LUNGES2        (R.string.lunges,        WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.lunges1,          R.drawable.lunges2,         R.drawable.lunges3,         R.drawable.lunges4,         200, R.string.lunges_guide),
    /**
     * JUMP_SQUATS, JUMP_SQUATS2 and JUMP_SQUATS3 sit in CORE, GLUTES and LEGS with the same
     * jumpsquats frames.
     */
    JUMP_SQUATS2   (R.string.jumpSquats,    WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.jumpsquats1,      R.drawable.jumpsquats2,     R.drawable.jumpsquats3,     R.drawable.jumpsquats4,     200, R.string.jumpSquats_guide),
    /**
     * The GLUTES copy of SPIDERMAN, with frames in ascending order.
     */
    SPIDERMAN3     (R.string.spiderman,     WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.spiderman1,       R.drawable.spiderman2,      R.drawable.spiderman3,      R.drawable.spiderman4,      200, R.string.spiderman_guide),
    /**
     * The GLUTES copy of BURPEES.
     */
    BURPEES3       (R.string.burpees,       WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.burpees1,         R.drawable.burpees2,        R.drawable.burpees3,        R.drawable.burpees4,        200, R.string.burpees_guide),
    /**
     * The GLUTES copy of the still BRIDGE image.
     */
    BRIDGE2        (R.string.bridge,        WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.bridge,           R.drawable.bridge,          R.drawable.bridge,          R.drawable.bridge,          200, R.string.bridge_guide),
    /**
     * The GLUTES copy of BRIDGE_ONELEG, still the uniBridge name over bridgeoneleg.
     */
    BRIDGE_ONELEG2 (R.string.uniBridge,     WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.bridgeoneleg,     R.drawable.bridgeoneleg,    R.drawable.bridgeoneleg,    R.drawable.bridgeoneleg,    200, R.string.uniBridge_guide),
    /**
     * HIP_HINGE2 and HIP_HINGE3 repeat it for BACK and LEGS, with four hiphinge frames.
     */
    HIP_HINGE      (R.string.hipHinge,      WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.hiphinge1,        R.drawable.hiphinge2,       R.drawable.hiphinge3,       R.drawable.hiphinge4,       200, R.string.hipHinge_guide),
    /**
     * The frames are backleglift1 to backleglift4. LEG_BACKLIFT2 repeats them under LEGS.
     */
    LEG_BACKLIFT   (R.string.legBackLift,   WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.backleglift1,     R.drawable.backleglift2,    R.drawable.backleglift3,    R.drawable.backleglift4,    200, R.string.legBackLift_guide),
    /**
     * A still bridge_decline image with bridge_decline_guide. The LEGS copy, BRIDGE_Decline2,
     * points at bridge_chair_guide instead, so the two return different getGuideRes() values.
     */
    BRIDGE_DECLINE (R.string.bridge_decline,WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.bridge_decline,   R.drawable.bridge_decline,  R.drawable.bridge_decline,  R.drawable.bridge_decline,  200, R.string.bridge_decline_guide),
    /**
     * KICK_BACKS2 repeats it under LEGS with the same kickbacks frames.
     */
    KICK_BACKS     (R.string.kickBacks,     WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.kickbacks1,       R.drawable.kickbacks2,      R.drawable.kickbacks3,      R.drawable.kickbacks4,      200, R.string.kickBacks_guide),
    /**
     * The GLUTES copy of BIRD_DOG.
     */
    BIRD_DOG2      (R.string.bird_dog,      WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.birddog1,         R.drawable.birddog2,        R.drawable.birddog3,        R.drawable.birddog4,        200, R.string.bird_dogguide),
    /**
     * Uses the sideLunges ids. SIDE_LUNGES2 repeats it under LEGS.
     */
    SIDE_LUNGES    (R.string.sideLunges,    WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.sidelunges1,      R.drawable.sidelunges2,     R.drawable.sidelunges3,     R.drawable.sidelunges4,     200, R.string.sideLunges_guide),
    /**
     * FLUTTER_KICKS2 repeats it under LEGS.
     */
    FLUTTER_KICKS  (R.string.flutterKicks,  WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.flutterkicks1,    R.drawable.flutterkicks2,   R.drawable.flutterkicks3,   R.drawable.flutterkicks4,   200, R.string.flutterKicks_guide),
    /**
     * Its LEGS counterpart is named LUNGE_JUMPS, not LUNG_JUMPS2, though both carry the same
     * lunge_jumps resources. A search for one constant name will not find the other.
     */
    LUNG_JUMPS     (R.string.lunge_jumps,   WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.lungejumps1,      R.drawable.lungejumps2,     R.drawable.lungejumps3,     R.drawable.lungejumps4,     200, R.string.lunge_jumps_guide),
    /**
     * The GLUTES copy of the still SUPERMAN image.
     */
    SUPERMAN2      (R.string.superman,      WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.superman,         R.drawable.superman,        R.drawable.superman,        R.drawable.superman,        200, R.string.superman_guide),
    /**
     * The name id is falldown while the guide id is fallDown_guide. Java identifiers are
     * case-sensitive, so each must be written as generated. FALLDOWN2 repeats it under BACK.
     */
    FALL_DOWN      (R.string.falldown,      WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.falldown1,        R.drawable.falldown2,       R.drawable.falldown3,       R.drawable.falldown4,       200, R.string.fallDown_guide),
    /**
     * PRAYING_MANTIS2 and PRAYING_MANTIS3 repeat it for BACK and LEGS.
     */
    PRAYING_MANTIS (R.string.prayingMantis, WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.prayingmantis1,   R.drawable.prayingmantis2,  R.drawable.prayingmantis3,  R.drawable.prayingmantis4,  200, R.string.prayingMantis_guide),
    /**
     * The last GLUTES entry. BOX_JUMPS2 repeats it in LEGS.
     */
    BOX_JUMPS      (R.string.boxJumps,      WorkoutCategory.HOME_WORKOUT, TargetArea.GLUTES,
            R.drawable.boxjumps1,        R.drawable.boxjumps2,       R.drawable.boxjumps3,       R.drawable.boxjumps4,       200, R.string.boxJumps_guide),

    // ── HOME_WORKOUT – back ───────────────────────────────────────────────
    REVERSE_FLY        (R.string.reverseFly,   WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.reversefly1,      R.drawable.reversefly2,     R.drawable.reversefly3,     R.drawable.reversefly4,     200, R.string.reverseFly_guide),
    /**
     * The BACK block starts with REVERSE_FLY above. CRAB_WALK to CRAB_WALK4 span BACK, ARMS,
     * SHOULDERS and LEGS.
     */
    CRAB_WALK          (R.string.crab_Walk,     WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.crabwalk1,        R.drawable.crabwalk2,       R.drawable.crabwalk3,       R.drawable.crabwalk4,       200, R.string.crab_Walk_guide),
    /**
     * BENTOVER_ROWS2 and BENTOVER_ROWS3 repeat it for ARMS and SHOULDERS.
     */
    BENTOVER_ROWS      (R.string.bentover_row,  WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.bentoverrows1,    R.drawable.bentoverrows2,   R.drawable.bentoverrows3,   R.drawable.bentoverrows4,   200, R.string.bentover_row_guide),
    /**
     * Found only in BACK, with four snowangel frames.
     */
    SNOW_ANGEL         (R.string.snowAngel,     WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.snowangel1,       R.drawable.snowangel2,      R.drawable.snowangel3,      R.drawable.snowangel4,      200, R.string.snowAngel_guide),
    /**
     * The BACK copy of BIRD_DOG.
     */
    BIRD_DOG3          (R.string.bird_dog,      WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.birddog1,         R.drawable.birddog2,        R.drawable.birddog3,        R.drawable.birddog4,        200, R.string.bird_dogguide),
    /**
     * The BACK copy of HIP_HINGE.
     */
    HIP_HINGE2         (R.string.hipHinge,      WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.hiphinge1,        R.drawable.hiphinge2,       R.drawable.hiphinge3,       R.drawable.hiphinge4,       200, R.string.hipHinge_guide),
    /**
     * The BACK copy of SQUAT.
     */
    SQUAT3             (R.string.squat,         WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.squat1,           R.drawable.squat2,          R.drawable.squat3,          R.drawable.squat4,          200, R.string.squat_guide),
    /**
     * The BACK copy of SUPERMAN.
     */
    SUPERMAN3          (R.string.superman,      WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.superman,         R.drawable.superman,        R.drawable.superman,        R.drawable.superman,        200, R.string.superman_guide),
    /**
     * The BACK copy of FALL_DOWN, written without the underscore, as FALLDOWN2.
     */
    FALLDOWN2          (R.string.falldown,      WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.falldown1,        R.drawable.falldown2,       R.drawable.falldown3,       R.drawable.falldown4,       200, R.string.fallDown_guide),
    /**
     * The BACK copy of PRAYING_MANTIS.
     */
    PRAYING_MANTIS2    (R.string.prayingMantis, WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.prayingmantis1,   R.drawable.prayingmantis2,  R.drawable.prayingmantis3,  R.drawable.prayingmantis4,  200, R.string.prayingMantis_guide),
    /**
     * Found only in BACK; no other constant uses the pullUp or pullup ids.
     */
    PULL_UP            (R.string.pullUp,        WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.pullup1,          R.drawable.pullup2,         R.drawable.pullup3,         R.drawable.pullup4,         200, R.string.pullUp_guide),
    /**
     * The name and guide come from the trapLifts ids and the frames from the trapup drawables.
     * Only this BACK constant uses them.
     */
    TRAP_PUSHUP        (R.string.trapLifts,     WorkoutCategory.HOME_WORKOUT, TargetArea.BACK,
            R.drawable.trapup1,          R.drawable.trapup2,         R.drawable.trapup3,         R.drawable.trapup4,         200, R.string.trapLifts_guide),

    // ── arms ──────────────────────────────────────────────────────────────
    CURLS              (R.string.curls,         WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.curls1,           R.drawable.curls2,          R.drawable.curls3,          R.drawable.curls4,          200, R.string.curls_guide),
    /**
     * The ARMS block begins with CURLS above. Like every entry in it, this one is tagged
     * HOME_WORKOUT, though that block's banner names no category.
     */
    WRIST_CURL         (R.string.wristcurls,    WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.wristcurls1,      R.drawable.wristcurls2,     R.drawable.wristcurls3,     R.drawable.wristcurls4,     200, R.string.wristcurls_guide),
    /**
     * Found only in ARMS. Its frames are reversewristcurl1 to reversewristcurl4, separate from
     * WRIST_CURL's wristcurls set.
     */
    REVERSE_WRIST_CURL (R.string.reverseWristCurls,WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.reversewristcurl1,R.drawable.reversewristcurl2,R.drawable.reversewristcurl3,R.drawable.reversewristcurl4,200, R.string.reverseWristCurls_guide),
    /**
     * The ARMS copy of DIPS.
     */
    DIPS3              (R.string.dips,          WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.dips1,            R.drawable.dips2,           R.drawable.dips3,           R.drawable.dips4,           200, R.string.dips_guide),
    /**
     * The name id is spelled tricpeCurls while the guide id is tricepCurls_guide. Both must exist
     * as written in the generated resource class.
     */
    TRICEP_CURLS       (R.string.tricpeCurls,   WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.tricepcurls1,     R.drawable.tricepcurls2,    R.drawable.tricepcurls3,    R.drawable.tricepcurls4,    200, R.string.tricepCurls_guide),
    /**
     * The ARMS copy of CRAB_WALK.
     */
    CRAB_WALK2         (R.string.crab_Walk,     WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.crabwalk1,        R.drawable.crabwalk2,       R.drawable.crabwalk3,       R.drawable.crabwalk4,       200, R.string.crab_Walk_guide),
    /**
     * The ARMS copy of MOUNTAIN_CLIMBER.
     */
    MOUNTAIN_CLIMBER3  (R.string.mountainClimbers,WorkoutCategory.HOME_WORKOUT,TargetArea.ARMS,
            R.drawable.mountainclimbers1,R.drawable.mountainclimbers2, R.drawable.mountainclimbers3, R.drawable.mountainclimbers4,200, R.string.mountainClimbersguide),
    /**
     * The ARMS copy of BURPEES.
     */
    BURPEES4           (R.string.burpees,       WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.burpees1,         R.drawable.burpees2,        R.drawable.burpees3,        R.drawable.burpees4,        200, R.string.burpees_guide),
    /**
     * Like PUSH_UP2, it stores pushup4 first and pushup1 last.
     */
    PUSH_UP3           (R.string.pushUp,        WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.pushup4,          R.drawable.pushup3,         R.drawable.pushup2,         R.drawable.pushup1,         200, R.string.pushUp_guide),
    /**
     * The ARMS copy of PUSHUP_INCLINE.
     */
    PUSHUP_INCLINE2    (R.string.pushUp_incline,WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.inclinepushup1,   R.drawable.inclinepushup2,  R.drawable.inclinepushup3,  R.drawable.inclinepushup4,  200, R.string.pushUp_incline_guide),
    /**
     * The ARMS copy of PUSHUP_DECLINE.
     */
    PUSHUP_DECLINE2    (R.string.pushUp_decline,WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.declinepushup1,   R.drawable.declinepushup2,  R.drawable.declinepushup3,  R.drawable.declinepushup4,  200, R.string.pushUp_decline_guide),
    /**
     * The ARMS copy of PUSHUP_WALL.
     */
    PUSHUP_WALL2       (R.string.pushUp_wall,  WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.wallpushup1,      R.drawable.wallpushup2,     R.drawable.wallpushup3,     R.drawable.wallpushup4,     200, R.string.pushUp_wall_guide),
    /**
     * The ARMS copy of PUSHUP_POWER.
     */
    PUSHUP_POWER2      (R.string.pushUp_power,  WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.powerpushup1,     R.drawable.powerpushup2,    R.drawable.powerpushup3,    R.drawable.powerpushup4,    200, R.string.pushUp_power_guide),
    /**
     * The ARMS copy of PUSHUP_POWER_DECLINE, with duration 200 like its original.
     */
    PUSHUP_POWER_DECLINE2(R.string.pushUp_power_decline,WorkoutCategory.HOME_WORKOUT,TargetArea.ARMS,
            R.drawable.powerpushupdecline1,R.drawable.powerpushupdecline2,R.drawable.powerpushupdecline3,R.drawable.powerpushupdecline4,200,R.string.pushUp_power_decline_guide),
    /**
     * The ARMS copy of KNEE_PUSHUP.
     */
    KNEE_PUSHUP2       (R.string.pushUp_knee,   WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.kneepushups1,     R.drawable.kneepushups2,    R.drawable.kneepushups3,    R.drawable.kneepushups4,    200, R.string.pushUp_knee_guide),
    /**
     * The ARMS copy of PUSHUP_ROTATION, fourth of the five.
     */
    PUSHUP_ROTATION4   (R.string.pushupRotation,WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.pushuprotation1,  R.drawable.pushuprotation2, R.drawable.pushuprotation3, R.drawable.pushuprotation4, 200, R.string.pushupRotation_guide),
    /**
     * The ARMS copy of BENTOVER_ROWS.
     */
    BENTOVER_ROWS2     (R.string.bentover_row,  WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.bentoverrows1,    R.drawable.bentoverrows2,   R.drawable.bentoverrows3,   R.drawable.bentoverrows4,   200, R.string.bentover_row_guide),
    /**
     * REVERSE_FLY2 sits in ARMS and REVERSE_FLY3 in SHOULDERS, both matching REVERSE_FLY.
     */
    REVERSE_FLY2       (R.string.reverseFly,    WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.reversefly1,      R.drawable.reversefly2,     R.drawable.reversefly3,     R.drawable.reversefly4,     200, R.string.reverseFly_guide),
    /**
     * The ARMS copy of SPIDERMAN, in ascending frame order.
     */
    SPIDERMAN4         (R.string.spiderman,     WorkoutCategory.HOME_WORKOUT, TargetArea.ARMS,
            R.drawable.spiderman1,       R.drawable.spiderman2,      R.drawable.spiderman3,      R.drawable.spiderman4,      200, R.string.spiderman_guide),

    // ── HOME_WORKOUT – shoulders ──────────────────────────────────────────
    BIRD_DOG4          (R.string.bird_dog,      WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.birddog1,         R.drawable.birddog2,        R.drawable.birddog3,        R.drawable.birddog4,        200, R.string.bird_dogguide),
    /**
     * The SHOULDERS block starts with BIRD_DOG4 above. This is the third placement of
     * BENTOVER_ROWS.
     */
    BENTOVER_ROWS3     (R.string.bentover_row,  WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.bentoverrows1,    R.drawable.bentoverrows2,   R.drawable.bentoverrows3,   R.drawable.bentoverrows4,   200, R.string.bentover_row_guide),
    /**
     * Found only in SHOULDERS, with four lateralraises frames.
     */
    LATERAL_RAISES     (R.string.lateralRaises, WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.lateralraises1,   R.drawable.lateralraises2,  R.drawable.lateralraises3,  R.drawable.lateralraises4,  200, R.string.lateralRaises_guide),
    /**
     * Found only in SHOULDERS, with four frontraises frames.
     */
    FRONT_RAISES       (R.string.frontRaises,   WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.frontraises1,     R.drawable.frontraises2,    R.drawable.frontraises3,    R.drawable.frontraises4,    200, R.string.frontRaises_guide),
    /**
     * The SHOULDERS copy of REVERSE_FLY.
     */
    REVERSE_FLY3       (R.string.reverseFly,    WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.reversefly1,      R.drawable.reversefly2,     R.drawable.reversefly3,     R.drawable.reversefly4,     200, R.string.reverseFly_guide),
    /**
     * Found only in SHOULDERS; no other constant refers to the shoulderPress ids.
     */
    SHOULDER_PRESS     (R.string.shoulderPress, WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.shoulderpress1,   R.drawable.shoulderpress2,  R.drawable.shoulderpress3,  R.drawable.shoulderpress4,  200, R.string.shoulderPress_guide),
    /**
     * The name and guide come from sprintArms and the frames from the sprinterarms drawables.
     */
    SPRINTER_ARMS      (R.string.sprintArms,    WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.sprinterarms1,    R.drawable.sprinterarms2,   R.drawable.sprinterarms3,   R.drawable.sprinterarms4,   200, R.string.sprintArms_guide),
    /**
     * This entry stores 400 as frame duration, while WALK_ON_HANDS2 under LEGS keeps 200. The two
     * entries are therefore not interchangeable even though their resources match.
     */
    WALK_ON_HANDS      (R.string.walkOnHands,   WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.walkonhands1,     R.drawable.walkonhands2,    R.drawable.walkonhands3,    R.drawable.walkonhands4,    400, R.string.walkOnHands_guide),
    /**
     * The SHOULDERS copy of the still PLANK image.
     */
    PLANK3             (R.string.plank,         WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.plank,            R.drawable.plank,           R.drawable.plank,           R.drawable.plank,           200, R.string.plank_guide),
    /**
     * The SHOULDERS copy of SIDE_PLANK.
     */
    SIDE_PLANK3        (R.string.sidePlank,     WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.sideplank,        R.drawable.sideplank,       R.drawable.sideplank,       R.drawable.sideplank,       200, R.string.sidePlank_guide),
    /**
     * No constant is named DECLINE_SIDEPLANK. This one's data equals CHAIR_SIDEPLANK's in CORE.
     */
    DECLINE_SIDEPLANK2 (R.string.declineSidePlank,WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.chairsideplank,   R.drawable.chairsideplank,  R.drawable.chairsideplank,  R.drawable.chairsideplank,  200, R.string.declineSidePlank_guide),
    /**
     * Its data equals CHAIR_LANK's in CORE: declinePlank over chairplank.
     */
    DECLINE_PLANK2     (R.string.declinePlank,  WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.chairplank,       R.drawable.chairplank,      R.drawable.chairplank,      R.drawable.chairplank,      200, R.string.declinePlank_guide),
    /**
     * The SHOULDERS copy of CRAB_WALK.
     */
    CRAB_WALK3         (R.string.crab_Walk,     WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.crabwalk1,        R.drawable.crabwalk2,       R.drawable.crabwalk3,       R.drawable.crabwalk4,       200, R.string.crab_Walk_guide),
    /**
     * The SHOULDERS copy of MOUNTAIN_CLIMBER.
     */
    MOUNTAIN_CLIMBER4  (R.string.mountainClimbers,WorkoutCategory.HOME_WORKOUT,TargetArea.SHOULDERS,
            R.drawable.mountainclimbers1,R.drawable.mountainclimbers2, R.drawable.mountainclimbers3, R.drawable.mountainclimbers4,200, R.string.mountainClimbersguide),
    /**
     * The SHOULDERS copy of BURPEES.
     */
    BURPEES5           (R.string.burpees,       WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.burpees1,         R.drawable.burpees2,        R.drawable.burpees3,        R.drawable.burpees4,        200, R.string.burpees_guide),
    /**
     * The third reversed push-up copy. Of the four pushUp constants, only PUSH_UP itself runs from
     * pushup1 to pushup4.
     */
    PUSH_UP4           (R.string.pushUp,        WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.pushup4,          R.drawable.pushup3,         R.drawable.pushup2,         R.drawable.pushup1,         200, R.string.pushUp_guide),
    /**
     * The SHOULDERS copy of PUSHUP_INCLINE.
     */
    PUSHUP_INCLINE3    (R.string.pushUp_incline,WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.inclinepushup1,   R.drawable.inclinepushup2,  R.drawable.inclinepushup3,  R.drawable.inclinepushup4,  200, R.string.pushUp_incline_guide),
    /**
     * The SHOULDERS copy of PUSHUP_DECLINE.
     */
    PUSHUP_DECLINE3    (R.string.pushUp_decline,WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.declinepushup1,   R.drawable.declinepushup2,  R.drawable.declinepushup3,  R.drawable.declinepushup4,  200, R.string.pushUp_decline_guide),
    /**
     * The SHOULDERS copy of PUSHUP_WALL.
     */
    PUSHUP_WALL3       (R.string.pushUp_wall,   WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.wallpushup1,      R.drawable.wallpushup2,     R.drawable.wallpushup3,     R.drawable.wallpushup4,     200, R.string.pushUp_wall_guide),
    /**
     * The SHOULDERS copy of PUSHUP_POWER.
     */
    PUSHUP_POWER3      (R.string.pushUp_power,  WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.powerpushup1,     R.drawable.powerpushup2,    R.drawable.powerpushup3,    R.drawable.powerpushup4,    200, R.string.pushUp_power_guide),
    /**
     * The SHOULDERS copy of PUSHUP_POWER_DECLINE.
     */
    PUSHUP_POWER_DECLINE3(R.string.pushUp_power_decline,WorkoutCategory.HOME_WORKOUT,TargetArea.SHOULDERS,
            R.drawable.powerpushupdecline1,R.drawable.powerpushupdecline2,R.drawable.powerpushupdecline3,R.drawable.powerpushupdecline4,200,R.string.pushUp_power_decline_guide),
    /**
     * The SHOULDERS copy of KNEE_PUSHUP.
     */
    KNEE_PUSHUP3       (R.string.pushUp_knee,   WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.kneepushups1,     R.drawable.kneepushups2,    R.drawable.kneepushups3,    R.drawable.kneepushups4,    200, R.string.pushUp_knee_guide),
    /**
     * The fifth and last pushupRotation constant.
     */
    PUSHUP_ROTATION5   (R.string.pushupRotation,WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.pushuprotation1,  R.drawable.pushuprotation2, R.drawable.pushuprotation3, R.drawable.pushuprotation4, 200, R.string.pushupRotation_guide),
    /**
     * Found only in SHOULDERS, with four airpunches frames.
     */
    AIR_PUNCHES        (R.string.airPunches,    WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.airpunches1,      R.drawable.airpunches2,     R.drawable.airpunches3,     R.drawable.airpunches4,     200, R.string.airPunches_guide),
    /**
     * The SHOULDERS copy of DIPS.
     */
    DIPS4              (R.string.dips,          WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.dips1,            R.drawable.dips2,           R.drawable.dips3,           R.drawable.dips4,           200, R.string.dips_guide),
    /**
     * The SHOULDERS copy of SPIDERMAN.
     */
    SPIDERMAN5         (R.string.spiderman,     WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.spiderman1,       R.drawable.spiderman2,      R.drawable.spiderman3,      R.drawable.spiderman4,      200, R.string.spiderman_guide),
    /**
     * The SHOULDERS copy of JUMPING_JACKS. JUMPING_JACKS3 adds a LEGS copy.
     */
    JUMPING_JACKS2     (R.string.jumpingJacks,  WorkoutCategory.HOME_WORKOUT, TargetArea.SHOULDERS,
            R.drawable.jumping1,         R.drawable.jumping2,        R.drawable.jumping3,        R.drawable.jumping4,        200, R.string.jumpingJacks_guide),

    // ── HOME_WORKOUT – legs ───────────────────────────────────────────────
    SQUAT4              (R.string.squat,         WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.squat1,               R.drawable.squat2,             R.drawable.squat3,             R.drawable.squat4,             200, R.string.squat_guide),
    /**
     * The LEGS block opens with SQUAT4 above. This is the LEGS copy of JUMP_SQUATS.
     */
    JUMP_SQUATS3        (R.string.jumpSquats,    WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.jumpsquats1,          R.drawable.jumpsquats2,        R.drawable.jumpsquats3,        R.drawable.jumpsquats4,        200, R.string.jumpSquats_guide),
    /**
     * The LEGS copy of LUNGES.
     */
    LUNGES3             (R.string.lunges,        WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.lunges1,              R.drawable.lunges2,            R.drawable.lunges3,            R.drawable.lunges4,            200, R.string.lunges_guide),
    /**
     * Holds the same lunge_jumps ids as LUNG_JUMPS under GLUTES, under a different constant name.
     */
    LUNGE_JUMPS         (R.string.lunge_jumps,   WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.lungejumps1,          R.drawable.lungejumps2,        R.drawable.lungejumps3,        R.drawable.lungejumps4,        200, R.string.lunge_jumps_guide),
    /**
     * The LEGS copy of PRAYING_MANTIS.
     */
    PRAYING_MANTIS3     (R.string.prayingMantis, WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.prayingmantis1,       R.drawable.prayingmantis2,     R.drawable.prayingmantis3,     R.drawable.prayingmantis4,     200, R.string.prayingMantis_guide),
    /**
     * The LEGS copy of HIGH_KNEES.
     */
    HIGH_KNEES3         (R.string.highKnees,     WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.highknees1,           R.drawable.highknees2,         R.drawable.highknees3,         R.drawable.highknees4,         200, R.string.highKnees_guide),
    /**
     * The LEGS copy of STEP_UP.
     */
    STEP_UP3            (R.string.stepUp,        WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.steponchair1,         R.drawable.steponchair2,       R.drawable.steponchair3,       R.drawable.steponchair4,       200, R.string.stepUp_guide),
    /**
     * The LEGS copy of SIDE_LUNGES.
     */
    SIDE_LUNGES2        (R.string.sideLunges,    WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.sidelunges1,          R.drawable.sidelunges2,        R.drawable.sidelunges3,        R.drawable.sidelunges4,        200, R.string.sideLunges_guide),
    /**
     * The LEGS copy of LEG_RAISES.
     */
    LEG_RAISES2         (R.string.legraises,     WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.legraises1,           R.drawable.legraises2,         R.drawable.legraises3,         R.drawable.legraises4,         200, R.string.legraises_guide),
    /**
     * The LEGS copy of BRIDGE_ONELEG.
     */
    BRIDGE_ONELEG3      (R.string.uniBridge,     WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.bridgeoneleg,         R.drawable.bridgeoneleg,       R.drawable.bridgeoneleg,       R.drawable.bridgeoneleg,       200, R.string.uniBridge_guide),
    /**
     * The LEGS copy of BURPEES, last of the six.
     */
    BURPEES6            (R.string.burpees,       WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.burpees1,             R.drawable.burpees2,           R.drawable.burpees3,           R.drawable.burpees4,           200, R.string.burpees_guide),
    /**
     * The LEGS copy of BIRD_DOG, last of the five.
     */
    BIRD_DOG5           (R.string.bird_dog,      WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.birddog1,             R.drawable.birddog2,           R.drawable.birddog3,           R.drawable.birddog4,           200, R.string.bird_dogguide),
    /**
     * The LEGS copy of MOUNTAIN_CLIMBER.
     */
    MOUNTAIN_CLIMBER5   (R.string.mountainClimbers,WorkoutCategory.HOME_WORKOUT,TargetArea.LEGS,
            R.drawable.mountainclimbers1,    R.drawable.mountainclimbers2,  R.drawable.mountainclimbers3,  R.drawable.mountainclimbers4,  200, R.string.mountainClimbersguide),
    /**
     * The LEGS copy of BRIDGE.
     */
    BRIDGE3             (R.string.bridge,        WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.bridge,               R.drawable.bridge,             R.drawable.bridge,             R.drawable.bridge,             200, R.string.bridge_guide),
    /**
     * The LEGS copy of BICYCLE.
     */
    BICYCLE2            (R.string.bicycle,       WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.bicycle1,             R.drawable.bicycle2,           R.drawable.bicycle3,           R.drawable.bicycle4,           200, R.string.bicycle_guide),
    /**
     * The LEGS copy of JUMPING_JACKS.
     */
    JUMPING_JACKS3      (R.string.jumpingJacks,  WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.jumping1,             R.drawable.jumping2,           R.drawable.jumping3,           R.drawable.jumping4,           200, R.string.jumpingJacks_guide),
    /**
     * This entry has the same name, frames and guide as WALK_ON_HANDS but stores 200 as frame
     * duration rather than 400.
     */
    WALK_ON_HANDS2      (R.string.walkOnHands,   WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.walkonhands1,         R.drawable.walkonhands2,       R.drawable.walkonhands3,       R.drawable.walkonhands4,       200, R.string.walkOnHands_guide),
    /**
     * The LEGS copy of WALLSITS.
     */
    WALLSITS3           (R.string.wall_sit,      WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.wallsit,              R.drawable.wallsit,            R.drawable.wallsit,            R.drawable.wallsit,            200, R.string.wallsit_guide),
    /**
     * The LEGS copy of SQUAT_PISTOL.
     */
    SQUAT_PISTOL2       (R.string.squatPistol,   WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.pistolsquat1,         R.drawable.pistolsquat2,       R.drawable.pistolsquat3,       R.drawable.pistolsquat4,       200, R.string.squatPistol_guide),
    /**
     * The LEGS copy of SPIDERMAN.
     */
    SPIDERMAN6          (R.string.spiderman,     WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.spiderman1,           R.drawable.spiderman2,         R.drawable.spiderman3,         R.drawable.spiderman4,         200, R.string.spiderman_guide),
    /**
     * The LEGS copy of HIP_HINGE.
     */
    HIP_HINGE3          (R.string.hipHinge,      WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.hiphinge1,            R.drawable.hiphinge2,          R.drawable.hiphinge3,          R.drawable.hiphinge4,          200, R.string.hipHinge_guide),
    /**
     * The LEGS copy of LEG_BACKLIFT.
     */
    LEG_BACKLIFT2       (R.string.legBackLift,   WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.backleglift1,         R.drawable.backleglift2,       R.drawable.backleglift3,       R.drawable.backleglift4,       200, R.string.legBackLift_guide),
    /**
     * Shares the bridge_decline name and image with BRIDGE_DECLINE but takes bridge_chair_guide as
     * its guide. Its constant name mixes upper and lower case.
     */
    BRIDGE_Decline2     (R.string.bridge_decline,WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.bridge_decline,       R.drawable.bridge_decline,     R.drawable.bridge_decline,     R.drawable.bridge_decline,     200, R.string.bridge_chair_guide),
    /**
     * The only constant using the unibridge_decline drawable and the unibridge_Decline ids.
     */
    UNIBRIDGE_CHAIR     (R.string.unibridge_Decline,WorkoutCategory.HOME_WORKOUT,TargetArea.LEGS,
            R.drawable.unibridge_decline,    R.drawable.unibridge_decline,  R.drawable.unibridge_decline,  R.drawable.unibridge_decline,  200, R.string.unibridge_Decline_guide),
    /**
     * The LEGS copy of KICK_BACKS.
     */
    KICK_BACKS2         (R.string.kickBacks,     WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.kickbacks1,           R.drawable.kickbacks2,         R.drawable.kickbacks3,         R.drawable.kickbacks4,         200, R.string.kickBacks_guide),
    /**
     * The LEGS copy of FLUTTER_KICKS.
     */
    FLUTTER_KICKS2      (R.string.flutterKicks,  WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.flutterkicks1,        R.drawable.flutterkicks2,      R.drawable.flutterkicks3,      R.drawable.flutterkicks4,      200, R.string.flutterKicks_guide),
    /**
     * Two drawings each fill two consecutive frame slots, so each one stays on screen for two
     * steps of a four-frame cycle. The frame duration of 100 is the lowest in the list.
     */
    JUMPING_ROPE        (R.string.jumpingRope,   WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.jumprope1,            R.drawable.jumprope1,          R.drawable.jumprope2,          R.drawable.jumprope2,          100, R.string.jumpingRope_guide),
    /**
     * The LEGS copy of CRAB_WALK, last of the four.
     */
    CRAB_WALK4          (R.string.crab_Walk,     WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.crabwalk1,            R.drawable.crabwalk2,          R.drawable.crabwalk3,          R.drawable.crabwalk4,          200, R.string.crab_Walk_guide),
    /**
     * The last HOME_WORKOUT constant; the STRETCHES block follows.
     */
    BOX_JUMPS2          (R.string.boxJumps,      WorkoutCategory.HOME_WORKOUT, TargetArea.LEGS,
            R.drawable.boxjumps1,            R.drawable.boxjumps2,          R.drawable.boxjumps3,          R.drawable.boxjumps4,          200, R.string.boxJumps_guide),

    // ── STRETCHES ────────────────────────────────────────────────────────
    THIGH_STRETCH_LEFT  (R.string.thighStretchLeft,  WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.thighstretchleft,    R.drawable.thighstretchleft,   R.drawable.thighstretchleft,   R.drawable.thighstretchleft,   200, R.string.thighStretch_guide),
    /**
     * The STRETCHES block begins with THIGH_STRETCH_LEFT above. Every constant in it is tagged
     * FULL_BODY, every one repeats a single drawable in all four slots, and each left and right
     * pair shares one guide id.
     */
    THIGH_STRETCH_RIGHT (R.string.thighStretchRight, WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.thighstretchright,   R.drawable.thighstretchright,  R.drawable.thighstretchright,  R.drawable.thighstretchright,  200, R.string.thighStretch_guide),
    /**
     * Left and right share hipExtension_guide.
     */
    HIP_EXTENSION_LEFT  (R.string.hipExtensionleft,  WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.hipextensionleft,    R.drawable.hipextensionleft,   R.drawable.hipextensionleft,   R.drawable.hipextensionleft,   200, R.string.hipExtension_guide),
    /**
     * Mirror of HIP_EXTENSION_LEFT.
     */
    HIP_EXTENSION_RIGHT (R.string.hipExtensionright, WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.hipextensionright,   R.drawable.hipextensionright,  R.drawable.hipextensionright,  R.drawable.hipextensionright,  200, R.string.hipExtension_guide),
    /**
     * Its image is the cobra drawable, a resource separate from the standingcobra one used by
     * STANDING_COBRA.
     */
    LOWBACK_STRETCH     (R.string.lowbackStretch,    WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.cobra,               R.drawable.cobra,              R.drawable.cobra,              R.drawable.cobra,              200, R.string.lowbackStretch_guide),
    /**
     * Has its own backlegStretch name and guide, with no left or right variant.
     */
    BACKLEG_STRETCH     (R.string.backlegStretch,    WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.backleg_stretch,     R.drawable.backleg_stretch,    R.drawable.backleg_stretch,    R.drawable.backleg_stretch,    200, R.string.backlegStretch_guide),
    /**
     * Has its own hamstringStretch name and guide.
     */
    HAMSTRING_STRETCH   (R.string.hamstringStretch,  WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.hamstring_stretch,   R.drawable.hamstring_stretch,  R.drawable.hamstring_stretch,  R.drawable.hamstring_stretch,  200, R.string.hamstringStretch_guide),
    /**
     * Has its own backStretch name and guide.
     */
    BACK_STRETCH        (R.string.backStretch,       WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.back_stretch,        R.drawable.back_stretch,       R.drawable.back_stretch,       R.drawable.back_stretch,       200, R.string.backStretch_guide),
    /**
     * Left and right share shoulderStretch_guide.
     */
    SHOULDER_STRETCH_LEFT(R.string.shoulderStretchLeft, WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.shoulderstretchleft,  R.drawable.shoulderstretchleft,R.drawable.shoulderstretchleft,R.drawable.shoulderstretchleft,200, R.string.shoulderStretch_guide),
    /**
     * Mirror of SHOULDER_STRETCH_LEFT.
     */
    SHOULDER_STRETCH_RIGHT(R.string.shoulderStretchRight,WorkoutCategory.STRETCHES,TargetArea.FULL_BODY,
            R.drawable.shoulderstretchright, R.drawable.shoulderstretchright,R.drawable.shoulderstretchright,R.drawable.shoulderstretchright,200, R.string.shoulderStretch_guide),
    /**
     * Left and right share armStretch_guide. The constant names have no underscore before the
     * side.
     */
    ARM_STRETCHLEFT     (R.string.armStretchLeft,    WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.armstretchleft,      R.drawable.armstretchleft,     R.drawable.armstretchleft,     R.drawable.armstretchleft,     200, R.string.armStretch_guide),
    /**
     * Mirror of ARM_STRETCHLEFT.
     */
    ARM_STRETCHRIGHT    (R.string.armStretchRight,   WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.armstretchright,     R.drawable.armstretchright,    R.drawable.armstretchright,    R.drawable.armstretchright,    200, R.string.armStretch_guide),
    /**
     * Left and right share hiprotation_guide.
     */
    HIP_ROTATION_LEFT   (R.string.hiprotationLeft,  WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.hiprotationleft,     R.drawable.hiprotationleft,    R.drawable.hiprotationleft,    R.drawable.hiprotationleft,    200, R.string.hiprotation_guide),
    /**
     * Mirror of HIP_ROTATION_LEFT.
     */
    HIP_ROTATION_RIGHT  (R.string.hiprotationRight, WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.hiprotationright,    R.drawable.hiprotationright,   R.drawable.hiprotationright,   R.drawable.hiprotationright,   200, R.string.hiprotation_guide),
    /**
     * Repeats NECK_TILT_LEFT from OFFICE_WORKOUT under STRETCHES.
     */
    NECK_TILT_LEFT2     (R.string.neckTiltLeft,      WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.necktiltleft,        R.drawable.necktiltleft,       R.drawable.necktiltleft,       R.drawable.necktiltleft,       200, R.string.neckTilt_guide),
    /**
     * Repeats NECK_TILT_RIGHT under STRETCHES.
     */
    NECK_TILT_RIGHT2    (R.string.neckTiltRight,     WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.necktiltright,       R.drawable.necktiltright,      R.drawable.necktiltright,      R.drawable.necktiltright,      200, R.string.neckTilt_guide),
    /**
     * Repeats STAY_TALL_LEFT under STRETCHES.
     */
    STAY_TALL_LEFT1     (R.string.stayTallLeft,      WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.staytallleft,        R.drawable.staytallleft,       R.drawable.staytallleft,       R.drawable.staytallleft,       200, R.string.stayTall_guide),
    /**
     * Repeats STAY_TALL_RIGHT under STRETCHES.
     */
    STAY_TALL_RIGHT1    (R.string.stayTallRight,     WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.staytallright,       R.drawable.staytallright,      R.drawable.staytallright,      R.drawable.staytallright,      200, R.string.stayTall_guide),
    /**
     * Repeats BODY_TWIST_LEFT under STRETCHES.
     */
    BODY_TWIST_LEFT1    (R.string.bodyTwistLeft,     WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.bodytwistleft,       R.drawable.bodytwistleft,      R.drawable.bodytwistleft,      R.drawable.bodytwistleft,      200, R.string.bodyTwist_guide),
    /**
     * The semicolon ends the constant list. Java requires enum constants to come before fields and
     * constructors, so a new constant goes above this line, with a comma after the entry before
     * it.
     */
    BODY_TWIST_RIGHT1   (R.string.bodyTwistRight,    WorkoutCategory.STRETCHES, TargetArea.FULL_BODY,
            R.drawable.bodytwistright,      R.drawable.bodytwistright,     R.drawable.bodytwistright,     R.drawable.bodytwistright,     200, R.string.bodyTwist_guide);


    // ── Fields ────────────────────────────────────────────────────────────
    private final int              nameRes;
    /**
     * Every SEVEN_MIN, OFFICE_WORKOUT and STRETCHES constant pairs its category with FULL_BODY,
     * and no HOME_WORKOUT constant uses FULL_BODY.
     */
    private final WorkoutCategory  category;
    /**
     * Only HOME_WORKOUT constants use the areas other than FULL_BODY: CORE, CHEST, GLUTES, BACK,
     * ARMS, SHOULDERS and LEGS.
     */
    private final TargetArea       targetArea;
    /**
     * The four frames are separate int fields, not an array. The count is therefore fixed at four,
     * and a slot can never be null or absent.
     */
    private final int              frame1Res;
    /**
     * The same id may fill several slots, as in the still entries where one drawable fills all
     * four.
     */
    private final int              frame2Res;
    private final int              frame3Res;
    private final int              frame4Res;
    /**
     * Holds 200 for every constant except JUMPING_ROPE and WALK_ON_HANDS.
     */
    private final int              frameDuration;
    /**
     * Several constants share one guide id, such as the left, right and base forms of one
     * exercise.
     */
    private final int              guideRes;

    /**
     * Every argument is positional, and six of the nine are plain ints: name, four frames, frame
     * duration and guide. Swapping two frames, or putting a guide id where a name id belongs, still
     * compiles and only shows up on screen. Check the slot order against this signature when
     * adding or editing a constant.
     */
    WorkoutExercise(int nameRes,
                    WorkoutCategory category,
                    TargetArea targetArea,
                    int frame1Res, int frame2Res,
                    int frame3Res, int frame4Res,
                    int frameDuration,
                    int guideRes) {
        // Values are stored exactly as passed, with no checks. A zero id, or a zero or negative
        // duration, would be kept as given.
        this.nameRes    = nameRes;
        this.category   = category;
        this.targetArea = targetArea;
        this.frame1Res  = frame1Res;
        this.frame2Res  = frame2Res;
        this.frame3Res  = frame3Res;
        this.frame4Res  = frame4Res;
        this.frameDuration = frameDuration;
        this.guideRes   = guideRes;
    }

    // ── Getters ───────────────────────────────────────────────────────────
    public int              getNameRes()    { return nameRes; }
    /**
     * Different constants can return the same id. For example, BODY_TWIST, BODY_TWIST_LEFT and
     * BODY_TWIST_RIGHT all return bodyTwist_guide.
     */
    public int              getGuideRes()   { return guideRes; }
    /**
     * Returns the grouping fixed at declaration. The value cannot change at run time because the
     * field is final.
     */
    public WorkoutCategory  getCategory()   { return category; }
    /**
     * For any constant outside HOME_WORKOUT this returns FULL_BODY.
     */
    public TargetArea       getTargetArea() { return targetArea; }
    /**
     * The frame getters return the slots in declaration order. For PUSH_UP getFrame1Res() returns
     * pushup1, and for PUSH_UP2 it returns pushup4.
     */
    public int              getFrame1Res()  { return frame1Res; }
    /**
     * For CALF_RAISES and BODY_TWIST this returns the same id as getFrame3Res().
     */
    public int              getFrame2Res()  { return frame2Res; }
    /**
     * For RUSSIAN_TWIST this returns russiantwist1, the same id as getFrame2Res().
     */
    public int              getFrame3Res()  { return frame3Res; }
    /**
     * For the still entries all four frame getters return one id.
     */
    public int              getFrame4Res()  { return frame4Res; }
    /**
     * Returns the stored number unchanged; nothing here converts it to a unit.
     */
    public int              getFrameDuration() { return frameDuration; }

    /**
     * Level from 1 to 3 derived from MainActivity_EasyWorkout.exerciseTime:
     * 3 at 60 or more, 2 from 45 to 59, otherwise 1.
     */
    public int getIntensity() {
        // Reads static state, so every constant returns the same level at a given moment. With
        // exerciseTime at 50, CRUNCH and PLANK both return 2. Worked cases: 60 or 90 gives 3, 59
        // gives 2, 45 gives 2, 44 gives 1.
        if (MainActivity_EasyWorkout.exerciseTime >= 60) {
            return 3;
        } else if (MainActivity_EasyWorkout.exerciseTime >= 45 && MainActivity_EasyWorkout.exerciseTime <= 59) {
            // Example: an exerciseTime of 45 fails the first test and passes this one, so the
            // method returns 2.
            return 2;
        } else {
            // Every value below 45 ends here, zero and negative ones included, because there is no
            // lower bound.
            return 1;
        }
    }

}
