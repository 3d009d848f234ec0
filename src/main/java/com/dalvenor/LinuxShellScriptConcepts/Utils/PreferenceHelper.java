/*
 * Wraps one private SharedPreferences file, named by AppConstants.PREF_NAME, with typed getters
 * and setters for user, token, email, outlet, hub, location, score, credit, payment and update
 * values. Callers normally use the shared instance from getInstance, which is built from the first
 * non-null Context it receives. Every setter opens an editor, writes its key (location lists write
 * a count plus indexed entries) and calls commit. Getters return a fixed default when a key is
 * absent: null for user id, tokens, email and payment plan, an empty string for outlet, hub and
 * update fields, and 0 for numbers.
 */
package com.dalvenor.LinuxShellScriptConcepts.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PreferenceHelper {

    /**
     * Shared instance. It stays null until getInstance is called with a non-null Context.
     */
    private static PreferenceHelper phInstance;
    private SharedPreferences app_prefs;
    private Context context;

    /**
     * Private keys, so only this class reads or writes these entries by name.
     */
    private final String USER_ID = "user_id";
    private final String DEVICE_TOKEN = "device_token";
    private final String SESSION_TOKEN = "session_token";
    private final String EMAIL = "email";
    private final String OUTLET_LATITUDE = "outlet_latitude";
    private final String OUTLET_LONGITUDE = "outlet_longitude";
    private final String DEST_LATITUDE = "dest_latitude";
    private final String OUTLET_NAME = "outlet_name";
    private final String OUTLET_NUMBER = "outlet_number";
    private final String OUTLET_ADDRESS = "outlet_address";
    private final String OUTLET_ID = "outlet_id";
    private final String HUB_ID = "hub_id";
    private final String HIGHEST_SCORE = "highest_score";

    /**
     * Public keys. LOCATIONS and LOCATIONS_COUNT are prefixes that the location-list methods join
     * with an outlet id.
     */
    public static final String APP_VERSION = "app_version";
    public static final String CREDIT_ERROR = "credit_error";
    public static final String CREDIT_WARNING = "credit_warning";
    public static final String PAYMENT_PLAN = "payment_plan";
    public static final String APP_UPDATE_LOCATION = "app_update_location";
    public static final String APP_UPDATE_STATUS = "app_update_status";
    public static final String LOCATIONS = "locations_pref_";
    public static final String LOCATIONS_COUNT = "location_count_";

    /**
     * Calling the constructor directly makes a separate helper over the same preferences file,
     * apart from the shared instance.
     */
    public PreferenceHelper(Context context) {
        this.app_prefs = context.getSharedPreferences(AppConstants.PREF_NAME,
                Context.MODE_PRIVATE);

        this.context = context;
    }

    /**
     * Only the first call with a non-null Context creates the instance, and later calls ignore
     * their argument. A null Context before any instance exists returns null. synchronized stops
     * two threads from each creating one. App passes itself, so the stored Context is the
     * Application.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (phInstance == null && context != null) {
            phInstance = new PreferenceHelper(context);
            phInstance.app_prefs = context.getSharedPreferences(
                    AppConstants.PREF_NAME, Context.MODE_PRIVATE);
            phInstance.context = context;
        }
        return phInstance;
    }

    public void putUserId(String userId) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(USER_ID, userId);
        // commit writes synchronously on the calling thread, and every setter in this class
        // follows the same pattern.
        edit.commit();
    }

    public String getUserId() {
        // Returns null when no id has been stored; App reads this once in onCreate.
        return app_prefs.getString(USER_ID, null);
    }

    public int getHighestScore() {
        return app_prefs.getInt(HIGHEST_SCORE, 0);
    }

    /**
     * Overwrites the stored value as given, with no comparison against the current score.
     */
    public void putHighestScore(int highestScore) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(HIGHEST_SCORE, highestScore);
        edit.commit();
    }

    public int getCreditError() {
        return app_prefs.getInt(CREDIT_ERROR, 0);
    }

    public void putCreditError(int status) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(CREDIT_ERROR, status);
        edit.commit();
    }

    public String getPaymentPlan() {
        return app_prefs.getString(PAYMENT_PLAN, null);
    }

    public void putPaymentPlan(String status) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(PAYMENT_PLAN, status);
        edit.commit();
    }

    public int getCreditWarning() {
        return app_prefs.getInt(CREDIT_WARNING, 0);
    }

    public void putCreditWarning(int status) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(CREDIT_WARNING, status);
        edit.commit();
    }

    /**
     * The count goes under LOCATIONS_COUNT + id and each item under LOCATIONS + id + "_" + index.
     * Example: outlet "7" with two items writes location_count_7 = 2, locations_pref_7_0 and
     * locations_pref_7_1. Entries left over from a longer earlier list stay in the file, but the
     * reader stops at the stored count. Returns the success flag from commit.
     */
    public boolean putLocationsInOrder(ArrayList<String> locations, String outlet_id) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(LOCATIONS_COUNT + outlet_id, locations.size());
        for (int i = 0; i < locations.size(); i++) {
            edit.remove(LOCATIONS + outlet_id + "_" + i);
            edit.putString(LOCATIONS + outlet_id + "_" + i, locations.get(i));
        }
        return edit.commit();
    }

    /**
     * Reads the stored count, which is 0 and gives an empty list when absent, then each indexed
     * entry in order. A missing entry is added as null rather than skipped.
     */
    public ArrayList<String> getLocationOrder(String outlet_id) {
        ArrayList<String> locations = new ArrayList<String>();
        int size = app_prefs.getInt(LOCATIONS_COUNT + outlet_id, 0);

        for (int i = 0; i < size; i++) {
            locations.add(app_prefs.getString(LOCATIONS + outlet_id + "_" + i,
                    null));
        }
        return locations;
    }

    public void putUpdateVersion(String status) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(APP_VERSION, status);
        edit.commit();
    }

    public String getUpdateVersion() {
        // An empty string here means nothing was stored or an empty string was stored; callers
        // cannot tell which.
        return app_prefs.getString(APP_VERSION, "");
    }

    public void putUpdateStatus(String status) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(APP_UPDATE_STATUS, status);
        edit.commit();
    }

    public String getUpdateStatus() {
        return app_prefs.getString(APP_UPDATE_STATUS, "");
    }

    public void putUpdateLocation(String status) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(APP_UPDATE_LOCATION, status);
        edit.commit();
    }

    public String getUpdateLocation() {
        return app_prefs.getString(APP_UPDATE_LOCATION, "");
    }

    public void putHubId(String id) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(HUB_ID, id);
        edit.commit();
    }

    public String getOutletId() {
        return app_prefs.getString(OUTLET_ID, "");
    }

    public void putOutletId(String id) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(OUTLET_ID, id);
        edit.commit();
    }

    public String getOutletName() {
        return app_prefs.getString(OUTLET_NAME, "");
    }

    public void putOutletName(String outlet_name) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(OUTLET_NAME, outlet_name);
        edit.commit();
    }

    public String getOutletAddress() {
        return app_prefs.getString(OUTLET_ADDRESS, "");
    }

    public void putOutletAddress(String outlet_address) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(OUTLET_ADDRESS, outlet_address);
        edit.commit();
    }

    public String getOutletNumber() {
        return app_prefs.getString(OUTLET_NUMBER, "");
    }

    public void putOutletNumber(String outlet_number) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(OUTLET_NUMBER, outlet_number);
        edit.commit();
    }

    public String getHubId() {
        return app_prefs.getString(HUB_ID, "");
    }

    public void putDestinationLatitude(String destinationLatitude) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(DEST_LATITUDE, destinationLatitude);
        edit.commit();
    }

    /**
     * The double is narrowed to float for storage, so values read back can differ in later digits.
     * For 12.3456789 the error stays under one millionth.
     */
    public void putLatitude(double latiDouble) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putFloat(OUTLET_LATITUDE, (float) latiDouble);
        edit.commit();
    }

    public double getLatitude() {
        // Returns 0 when nothing is stored, which looks the same as a stored 0.
        return app_prefs.getFloat(OUTLET_LATITUDE, 0);
    }

    public void putLongitude(double longiDouble) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putFloat(OUTLET_LONGITUDE, (float) longiDouble);
        edit.commit();
    }

    public double getLongitude() {
        return app_prefs.getFloat(OUTLET_LONGITUDE, 0);
    }

    public void putDeviceToken(String deviceToken) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(DEVICE_TOKEN, deviceToken);
        edit.commit();
    }

    public String getDeviceToken() {
        // Returns null until putDeviceToken has stored a value.
        return app_prefs.getString(DEVICE_TOKEN, null);
    }

    public void putSessionToken(String sessionToken) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(SESSION_TOKEN, sessionToken);
        edit.commit();
    }

    public String getSessionToken() {
        // Returns null until putSessionToken has stored a value.
        return app_prefs.getString(SESSION_TOKEN, null);
    }

    public void putEmail(String email) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(EMAIL, email);
        edit.commit();
    }

    public String getEmail() {
        return app_prefs.getString(EMAIL, null);
    }

}
