/*
 * Wraps one private preferences file, "rapport", behind static getters and setters for fixed keys.
 * Getters return "" or 0 when a key is absent, so callers get empty values, not null, before
 * anything is stored. Setters use apply(), which updates the in-memory copy at once and writes to
 * disk in the background, so a later read in the same process sees the new value.
 */
package com.galtaza.teamonetransformers.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values a sign-in stores, and the app's own settings, in the "rapport" preferences.
 */
public class SharedPreferenceUtil {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("rapport", Context.MODE_PRIVATE);
    }

    public static String getEmployeeName(Context context) {
        return preferences(context).getString("employee_name", "");
    }

    public static String getDesignation(Context context) {
        return preferences(context).getString("designation", "");
    }

    public static String getDomainName(Context context) {
        return preferences(context).getString("domain_name", "");
    }

    public static String getEmployeeID(Context context) {
        return preferences(context).getString("employee_id", "");
    }

    public static String getAuthKey(Context context) {
        return preferences(context).getString("auth_key", "");
    }

    public static String getVersion(Context context) {
        return preferences(context).getString("version", "");
    }

    /**
     * Stored as a long; 0 when never set.
     */
    public static long getProfilePic(Context context) {
        return preferences(context).getLong("profile_pic", 0);
    }

    public static String getBannersIds(Context context) {
        return preferences(context).getString("banner_ids", "");
    }

    /**
     * Replaces the whole previous list; the caller supplies the comma-joined string.
     */
    public static void setBannersIds(Context context, String ids) {
        preferences(context).edit().putString("banner_ids", ids).apply();
    }

    public static void setRefresh(Context context, boolean refresh) {
        preferences(context).edit().putBoolean("refresh", refresh).apply();
    }

    public static void setFilter(Context context, String filter) {
        preferences(context).edit().putString("filter", filter).apply();
    }
}
