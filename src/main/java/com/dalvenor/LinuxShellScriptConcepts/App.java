/*
 * Application subclass that registers itself as a process-wide singleton at startup, creates the
 * shared PreferenceHelper and reads the stored user id from it. Other code reaches the helper
 * through getInstance().getPreferenceHelper(), and getInstance returns null until onCreate has
 * run. The typeface is loaded only when initFonts is called. The API-level check compares against
 * the running device's SDK_INT.
 */
package com.dalvenor.LinuxShellScriptConcepts;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;

import com.dalvenor.LinuxShellScriptConcepts.Utils.PreferenceHelper;

public class App extends Application {

    public static final String TAG = App.class
            .getSimpleName();
    private PreferenceHelper prefHelper;
    private static App mInstance;
    String userId;
    public static Typeface rupeeForadian;

    @Override
    public void onCreate() {
        Log.i("test","Application 1");
        super.onCreate();
        // Must be set here, because getInstance returns whatever this field holds and is null
        // before onCreate.
        mInstance = this;

        prefHelper = PreferenceHelper.getInstance(this);
        userId = prefHelper.getUserId();

    }

    public void initFonts(){
        // rupeeForadian stays null until this runs, so callers must invoke it before using the
        // typeface.
        rupeeForadian = Typeface.createFromAsset(getAssets(),"fonts/Rupee_Foradian.ttf");
    }

    public PreferenceHelper getPreferenceHelper()
    {
        return prefHelper;
    }

    public static synchronized App getInstance()
    {
        return mInstance;
    }

    /**
     * Example: on a device with SDK_INT 21, a functionApiLevel of 19 gives true and 23 gives
     * false.
     */
    public boolean isSystemApiAboveOrEquals(int functionApiLevel)
    {
        return getCurrentPhoneVersion() >= functionApiLevel;
    }

    public int getCurrentPhoneVersion()
    {
        return Build.VERSION.SDK_INT;
    }
}
