/*
 * Static helpers that read the screen width, build a random opaque colour, hide the navigation bar
 * and read the device's Android ID. Each takes a Context and casts it where a narrower type is
 * needed. HideNavBar needs an Activity and getAndroidId needs the App instance, so passing any
 * other Context type throws ClassCastException.
 */
package com.dalvenor.LinuxShellScriptConcepts.Utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dalvenor.LinuxShellScriptConcepts.App;

import java.util.Random;

public class AppUtils {

    String email;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context _context) {

        // Display.getSize is tried first. If that method is missing at runtime, the deprecated
        // getWidth and getHeight fill the point instead. Only the width is returned.
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            point.y = display.getHeight();
        }

        return point.x;
    }

    /**
     * Each channel is drawn from 0 to 155 inclusive, so no channel reaches full brightness, and
     * alpha is fixed at 255. Example: draws 10, 100 and 155 give 0xFF0A649B. The int from
     * Color.argb is widened to long, so it comes back as a negative long.
     */
    public static long getRandColor() {
        Random rnd = new Random();
        return Color.argb(255,rnd.nextInt(156),rnd.nextInt(156),rnd.nextInt(156));
    }


    /**
     * Flags are OR-ed into the current visibility, so any already set stay set. Each flag is added
     * only when SDK_INT passes its version check.
     */
    public static void HideNavBar(final Context context) {
        int uiOptions = ((Activity) context).getWindow().getDecorView()
                .getSystemUiVisibility();
        int newUiOptions = uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        ((Activity) context).getWindow().getDecorView()
                .setSystemUiVisibility(newUiOptions);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application context's content resolver. The
     * cast means the context passed in must be the App object.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(((App) context)
                .getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
