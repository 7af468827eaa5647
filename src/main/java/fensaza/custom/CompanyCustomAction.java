/*
 * Holds two process-wide static values, a play-rate switch and a map of maximum rates by course
 * key, through plain setters and getters that share nothing else.
 */
package fensaza.custom;

import java.util.HashMap;

/**
 * A company's play-rate rules, set at login and read by the course player.
 */
public class CompanyCustomAction
{
    private static boolean coursePlayRateDisable;
    private static HashMap<String, Float> maxRate = new HashMap<>();

    public static void setCoursePlayRateDisable(boolean disable) {
        coursePlayRateDisable = disable;
    }

    public static boolean isCoursePlayRateDisable() {
        return coursePlayRateDisable;
    }

    // The highest play rate of each listed course key.
    public static void setMaxRate(HashMap<String, Float> map) {
        // Keeps the caller's map object itself, so later changes to that map show through
        // getMaxRate.
        maxRate = map;
    }

    public static HashMap<String, Float> getMaxRate() {
        return maxRate;
    }
}
