/*
 * Robolectric tests that run the App singleton, its shared PreferenceHelper and the AppUtils
 * helpers against the application built from the manifest. Each test reads the running App and its
 * helper in field initializers, writes values through the helper and reads them back. The After
 * hook clears the helper's static instance so the next test's App is not served a helper bound to
 * an earlier one. The defaults test relies on each test starting with empty preferences.
 */
package com.dalvenor.LinuxShellScriptConcepts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.dalvenor.LinuxShellScriptConcepts.Utils.AppUtils;
import com.dalvenor.LinuxShellScriptConcepts.Utils.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against the App that Robolectric creates from src/main/AndroidManifest.xml. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit builds a new AppTest for each test method, so both fields are read again per test,
     * after Robolectric has created that test's App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final PreferenceHelper prefs = app.getPreferenceHelper();

    /** Robolectric keeps statics across tests; drop the instance bound to this test's App. */
    @After
    public void resetSharedPreferenceHelper() throws Exception {
        // The static field is looked up by its literal name, so renaming phInstance in
        // PreferenceHelper makes every test fail here with NoSuchFieldException.
        Field instance = PreferenceHelper.class.getDeclaredField("phInstance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    @Test
    public void startsFromManifestAndReadsStoredUserId() {
        assertSame(app, App.getInstance());
        // The user id is null when the App starts. Calling onCreate a second time after storing
        // "u42" shows that onCreate loads the id from preferences.
        assertNull(app.userId);
        prefs.putUserId("u42");
        app.onCreate();
        assertEquals("u42", app.userId);
    }

    @Test
    public void getPreferenceHelperIsTheSharedInstance() {
        // Passing a null context still returns the same object, because the instance already
        // exists by the time this line runs.
        assertSame(PreferenceHelper.getInstance(null), prefs);
        prefs.putEmail("a@b.c");
        assertEquals("a@b.c", PreferenceHelper.getInstance(null).getEmail());
    }

    @Test
    public void initFontsLoadsTheFontAsset() {
        app.initFonts();
        assertNotNull(App.rupeeForadian);
    }

    @Test
    public void comparesApiLevels() {
        assertEquals(Build.VERSION.SDK_INT, app.getCurrentPhoneVersion());
        assertTrue(app.isSystemApiAboveOrEquals(Build.VERSION.SDK_INT));
        assertFalse(app.isSystemApiAboveOrEquals(Build.VERSION.SDK_INT + 1));
    }

    @Test
    public void declaresC2dMessagePermission() throws Exception {
        assertEquals(Manifest.permission.C2D_MESSAGE,
                app.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).name);
    }

    @Test
    public void appUtils() {
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, AppUtils.getScreenWidth(app));

        // The colour is random, so it is sampled 100 times. Every sample must be fully opaque,
        // with red, green and blue each at most 155.
        for (int i = 0; i < 100; i++) {
            int color = (int) AppUtils.getRandColor();
            assertEquals(255, Color.alpha(color));
            assertTrue(Color.red(color) <= 155 && Color.green(color) <= 155 && Color.blue(color) <= 155);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // LAYOUT_STABLE is set first to show that HideNavBar ORs its flags into the current
        // visibility rather than replacing it.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AppUtils.HideNavBar(activity);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());

        // Writing ANDROID_ID through Settings.Secure gives getAndroidId a known value to return.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "id-1");
        assertEquals("id-1", AppUtils.getAndroidId(app));
    }

    @Test
    public void preferenceDefaults() {
        assertNull(prefs.getUserId());
        assertNull(prefs.getDeviceToken());
        assertNull(prefs.getSessionToken());
        assertNull(prefs.getEmail());
        assertNull(prefs.getPaymentPlan());
        // Number getters default to 0 and most string getters to null. Update version, outlet id
        // and hub id instead default to an empty string.
        assertEquals(0, prefs.getHighestScore());
        assertEquals(0, prefs.getCreditError());
        assertEquals(0, prefs.getCreditWarning());
        assertEquals("", prefs.getUpdateVersion());
        assertEquals("", prefs.getOutletId());
        assertEquals("", prefs.getHubId());
        assertEquals(0, prefs.getLatitude(), 0);
    }

    @Test
    public void preferenceValuesReadBack() {
        prefs.putUserId("u1");
        prefs.putDeviceToken("dev");
        prefs.putSessionToken("ses");
        prefs.putHighestScore(99);
        prefs.putCreditError(1);
        prefs.putCreditWarning(2);
        prefs.putPaymentPlan("gold");
        prefs.putUpdateVersion("1.2");
        prefs.putUpdateStatus("forced");
        prefs.putUpdateLocation("store");
        prefs.putOutletId("7");
        prefs.putOutletName("Main");
        prefs.putOutletAddress("1 Road");
        prefs.putOutletNumber("555");
        prefs.putHubId("h3");
        prefs.putLatitude(12.3456789);
        prefs.putLongitude(-45.5);

        assertEquals(Arrays.asList("u1", "dev", "ses", "gold", "1.2", "forced", "store", "7", "Main", "1 Road", "555", "h3"),
                Arrays.asList(prefs.getUserId(), prefs.getDeviceToken(), prefs.getSessionToken(),
                        prefs.getPaymentPlan(), prefs.getUpdateVersion(), prefs.getUpdateStatus(),
                        prefs.getUpdateLocation(), prefs.getOutletId(), prefs.getOutletName(),
                        prefs.getOutletAddress(), prefs.getOutletNumber(), prefs.getHubId()));
        assertEquals(Arrays.asList(99, 1, 2),
                Arrays.asList(prefs.getHighestScore(), prefs.getCreditError(), prefs.getCreditWarning()));
        // Latitude comes back at float precision: 12.3456789 reads back as its float rounding, so
        // it is compared with zero tolerance against that rounding. Longitude -45.5 is exact in a
        // float, so its double comparison is exact.
        assertEquals((float) 12.3456789, prefs.getLatitude(), 0);
        assertEquals(-45.5, prefs.getLongitude(), 0);
    }

    @Test
    public void locationOrderPerOutlet() {
        assertTrue(prefs.putLocationsInOrder(new ArrayList<>(Arrays.asList("a", "b", "c")), "7"));
        // A second put for outlet "7" replaces the whole list, so only "x" remains.
        assertTrue(prefs.putLocationsInOrder(new ArrayList<>(Arrays.asList("x")), "7"));
        assertEquals(Arrays.asList("x"), prefs.getLocationOrder("7"));
        // An outlet that was never stored yields an empty list, not null.
        assertTrue(prefs.getLocationOrder("8").isEmpty());
    }
}
