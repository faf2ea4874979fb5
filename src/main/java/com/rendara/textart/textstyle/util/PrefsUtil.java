/*
 * Reads and writes app settings in the default SharedPreferences. These cover on/off flags, the
 * default style and parser kind, and timestamps with the checks that compare them against the
 * clock. Every setter uses apply(), which updates the in-memory value at once and writes to disk
 * in the background, so a read right after a set sees the new value. An unset timestamp reads as
 * 0, and the checks compare stored times with System.currentTimeMillis(), so callers must pass
 * milliseconds on that clock.
 */
package com.rendara.textart.textstyle.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.rendara.textart.textstyle.ui.style.StyleItem;

public class PrefsUtil {

    /**
     * Key strings identify the saved data, including the spelling "enable_emoj_board". Changing
     * one makes existing saved values read as the default.
     */
    public static boolean isServiceEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_service", false);
    }

    public static void setServiceEnabled(Context context, boolean enable) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("enable_service", enable).apply();
    }

    public static boolean isEmojBoardEnabled(Context context) { return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_emoj_board", false); }

    public static void setEmojBoardEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("enable_emoj_board", enabled).apply();
    }

    public static void setViewInitialized(Context context, boolean initialized) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("view_initialized", initialized).apply();
    }
    /**
     * Writes label and kind through one editor so both keys land in the same apply().
     * setDefaultStyle and setDefaultParser write the same keys one at a time.
     */
    public static void saveDefaultStyle(Context context, StyleItem styleItem) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("default_style", styleItem.label)
            .putInt("default_parser", styleItem.kind).apply();
    }

    public static String getDefaultStyle(Context context) {
        // Returns "0" when no style was ever saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("default_style", "0");
    }

    public static void setDefaultStyle(Context context, String style) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("default_style", style).apply();
    }

    public static int getDefaultParser(Context context) {
        // Returns 4 when no parser kind was ever saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("default_parser", 4);
    }

    public static void setDefaultParser(Context context, int parserKind) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("default_parser", parserKind).apply();
    }

    public static boolean shouldFetchStyle(Context context) {
        // The key "should_fetch_style" holds the last fetch timestamp written by
        // setStyleFetchTime, not a flag.
        long lastFetchTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("should_fetch_style", 0);
        long now = System.currentTimeMillis();
        // 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms, computed in int, which fits; the 6- and 7-day
        // checks give 518,400,000 and 604,800,000. With nothing stored the difference is the whole
        // clock value, so the first call returns true. A stored time later than now gives a
        // negative difference and returns false.
        return now - lastFetchTime > 5 * 24 * 60 * 60 * 1000;   // after 5 days
    }

    public static void setStyleFetchTime(Context context, long fetchTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("should_fetch_style", fetchTime).apply();
    }

    public static boolean shouldFetchDecorate(Context context) {
        // Same rule as shouldFetchStyle, with its own key and a six-day gap.
        long lastFetchTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("should_fetch_decorate", 0);
        long now = System.currentTimeMillis();
        return now - lastFetchTime > 6 * 24 * 60 * 60 * 1000;   // after 6 days
    }

    public static void setDecorateFetchTime(Context context, long fetchTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("should_fetch_decorate", fetchTime).apply();
    }

    public static boolean shouldFetchCharacter(Context context) {
        // Same rule as shouldFetchStyle, with its own key and a seven-day gap.
        long lastFetchTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("should_fetch_character", 0);
        long now = System.currentTimeMillis();
        return now - lastFetchTime > 7 * 24 * 60 * 60 * 1000;   // after 7 days
    }

    public static void setCharacterFetchTime(Context context, long fetchTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("should_fetch_character", fetchTime).apply();
    }

    public static long getDialogShowLastTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("dialog_show_last_time", 0);
    }

    public static void setDialogShowLastTime(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("dialog_show_last_time", time).apply();
    }

    public static boolean isDialogHidden(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dialog_donot_show_again", false);
    }

    public static void setDialogDonotShowAgain(Context context, boolean donotShow) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("dialog_donot_show_again", donotShow).apply();
    }

    /**
     * Only 0 counts as first launch. The stored value is whatever the caller passed, so
     * setFirstTimeLaunch(context, 0) makes this return true again.
     */
    public static boolean isFirstTimeLaunch(Context context) {
        long firstLaunchTime =  PreferenceManager.getDefaultSharedPreferences(context).getLong("first_time_launch", 0);
        return firstLaunchTime == 0;
    }

    public static void setFirstTimeLaunch(Context context, long firstTimeLaunch) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("first_time_launch", firstTimeLaunch).apply();
    }

    public static boolean isKeepInScreen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("keep_in_screen", false);
    }

    public static void setKeepInScreen(Context context, boolean keepInScreen) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("keep_in_screen", keepInScreen).apply();
    }

    public static boolean shouldShowAds(Context context) {
        // Example: with last = 1,000,000, a call at 1,059,999 gives 59,999 and returns false,
        // while a call at 1,060,000 returns true. A stored time ahead of the clock keeps it false
        // until the clock passes it by a minute.
        long lastTimeShowAds = PreferenceManager.getDefaultSharedPreferences(context).getLong("last_time_show_ads", 0);
        // at most one ad per minute
        return lastTimeShowAds == 0 || System.currentTimeMillis() - lastTimeShowAds >= 60000L;
    }

    public static void setLastAdShowTime(Context context, long adShownTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("last_time_show_ads", adShownTime).apply();
    }

    /**
     * Same rule as isFirstTimeLaunch, with its own key.
     */
    public static boolean isFirstTimeUse(Context context) {
        long firstTimeUse =  PreferenceManager.getDefaultSharedPreferences(context).getLong("first_time_use", 0);
        return firstTimeUse == 0;
    }

    public static void setFirstTimeUse(Context context, long firstTimeUse) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong("first_time_use", firstTimeUse).apply();
    }
}
