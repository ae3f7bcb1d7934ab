/*
 * Drives ViewGunActivity under Robolectric from an intent naming a side and a gun, with a paused
 * main looper whose clock the tests advance. It checks the weapon and its "Bullets:current/max"
 * text, touch firing (semi-automatic once per press, automatic while held), the empty click,
 * reload, flick firing by accelerometer, the count kept in "curBullets", stored settings, ads, the
 * settings hint and the wake lock. Helpers read results from views, shadows and the sound pool
 * inside soundPlayer.
 */
package com.dratevik.csgoguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ViewGunActivityTest
{
    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Before
    public void addAccelerometer()
    {
        context = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager lists no sensors until one is added, so this runs before
        // each test to give the activity an accelerometer to find.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
    }

    private static ActivityController<ViewGunActivity> open(String type, String gun)
    {
        return Robolectric.buildActivity(ViewGunActivity.class,
                new Intent().putExtra("type", type).putExtra("gun", gun)).setup();
    }

    private SharedPreferences prefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String bullets(ViewGunActivity activity)
    {
        return ((TextView) activity.findViewById(R.id.bullets)).getText().toString();
    }

    private static void touch(ViewGunActivity activity, int action)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at (10,10) with no meta state; dispatching
        // straight to the gun view skips any hit test.
        activity.findViewById(R.id.gun).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    private static void pass(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean played(ViewGunActivity activity, int sound)
    {
        SoundPool pool = ReflectionHelpers.getField(activity.soundPlayer, "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    private long vibrated()
    {
        // The length of the last vibration, 0 if none was made.
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void showsTheWeapon()
    {
        ViewGunActivity activity = open("cou", "AUG").get();

        ImageButton gun = (ImageButton) activity.findViewById(R.id.gun);
        assertEquals(R.drawable.aug, shadowOf(gun.getDrawable()).getCreatedFromResId());
        assertEquals("Bullets:30/30", bullets(activity));
        assertEquals(83, activity.fireDelay);
        TextView name = (TextView) activity.findViewById(R.id.txtGunName);
        assertEquals("AUG", name.getText().toString());
        assertEquals("Age.otf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void loadingAgainOnResumeReleasesTheFirstSounds()
    {
        ActivityController<ViewGunActivity> controller = Robolectric.buildActivity(ViewGunActivity.class,
                new Intent().putExtra("type", "cou").putExtra("gun", "AUG")).create();
        // Captured after create() only, so this is the first pool, before resume makes the
        // activity load its sounds again.
        SoundPool first = ReflectionHelpers.getField(controller.get().soundPlayer, "soundPool");
        controller.start().resume();
        // 0 is AudioPlaybackConfiguration.PLAYER_STATE_RELEASED.
        assertEquals(0, (int) ReflectionHelpers.getField(first, "mState"));
    }

    @Test
    public void semiAutomaticFiresOncePerPressThenClicksEmpty()
    {
        ViewGunActivity activity = open("cou", "DESERT EAGLE").get();

        touch(activity, MotionEvent.ACTION_DOWN);
        pass(1000);
        touch(activity, MotionEvent.ACTION_UP);
        // Holding for 1000 ms fires one shot only: 7 becomes 6, the shot sound plays and the
        // device vibrates for 50 ms.
        assertEquals("Bullets:6/7", bullets(activity));
        assertTrue(played(activity, R.raw.mbvdfg64));
        assertEquals(50, vibrated());

        for (int shot = 0; shot < 6; shot++)
        {
            touch(activity, MotionEvent.ACTION_DOWN);
            touch(activity, MotionEvent.ACTION_UP);
        }
        // Six more presses bring 6 to 0 without the empty click, which only a press at 0 plays;
        // the count then stays at 0.
        assertFalse(played(activity, R.raw.gun_empty));
        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals("Bullets:0/7", bullets(activity));
        assertTrue(played(activity, R.raw.gun_empty));
    }

    @Test
    public void automaticRepeatsWhileHeldAndStopsOnReleaseOrCancel()
    {
        ViewGunActivity activity = open("ter", "AK-47").get();

        touch(activity, MotionEvent.ACTION_DOWN);
        // The first shot comes on down itself, before any time passes.
        assertEquals("Bullets:29/30", bullets(activity));
        pass(300);
        // 300 ms adds three shots, 29 to 26; if repeats follow a fixed gap, it lies between 75 and
        // 100 ms, since three fit in 300 ms and four do not.
        assertEquals("Bullets:26/30", bullets(activity));
        touch(activity, MotionEvent.ACTION_UP);
        pass(1000);
        // Lifting stops the repeat: 1000 ms later nothing more has been fired.
        assertEquals("Bullets:26/30", bullets(activity));

        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_CANCEL);
        pass(1000);
        // Cancel stops it the same way; only the shot on down counts, 26 to 25.
        assertEquals("Bullets:25/30", bullets(activity));

        touch(activity, MotionEvent.ACTION_DOWN);
        pass(10000);
        assertEquals("Bullets:0/30", bullets(activity));
        // Held for 10 s, the remaining 25 rounds are fired, the count stops at 0 and the empty
        // click plays.
        assertTrue(played(activity, R.raw.gun_empty));
    }

    @Test
    public void reloadRefillsTheMagazine()
    {
        ViewGunActivity activity = open("ter", "GLOCK-18").get();
        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_UP);

        activity.findViewById(R.id.reload).performClick();

        // Reload brings 19 back to the full 20 and plays its sound.
        assertEquals("Bullets:20/20", bullets(activity));
        assertTrue(played(activity, R.raw.vh88));
    }

    private void tilt(float x, float y)
    {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, 9.8f}).build());
    }

    @Test
    public void flickAlongTheScreenWidthFiresAfterTheBaseline()
    {
        ViewGunActivity activity = open("ter", "AWP").get();

        // The first reading only sets the baseline, so no shot is fired.
        tilt(-12, 0);
        assertEquals("Bullets:10/10", bullets(activity));
        tilt(-24, 0);
        // A move of 12 along x, the screen's width at rotation 0, fires one shot.
        assertEquals("Bullets:9/10", bullets(activity));
        tilt(-12, 0);
        assertEquals("Bullets:9/10", bullets(activity));

        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        tilt(-24, 0);
        // At ROTATION_90 the same x move fires nothing, so the rotation is taken into account
        // without reopening, and the width now lies along y.
        assertEquals("Bullets:9/10", bullets(activity));
        tilt(-24, 12);
        // A move of 12 along y now fires: 9 to 8.
        assertEquals("Bullets:8/10", bullets(activity));
    }

    @Test
    public void countIsKeptAcrossPauseAndClearedOnFinish()
    {
        ActivityController<ViewGunActivity> controller = open("ter", "GLOCK-18");
        touch(controller.get(), MotionEvent.ACTION_DOWN);
        touch(controller.get(), MotionEvent.ACTION_UP);

        // Pause and resume keep the one shot fired: 19 of 20.
        controller.pause().resume();
        assertEquals("Bullets:19/20", bullets(controller.get()));

        controller.get().finish();
        controller.pause().stop().destroy();
        assertFalse(prefs().contains("curBullets"));
    }

    @Test
    public void resumeOnlyLowersTheCount()
    {
        prefs().edit().putInt("curBullets", 50).commit();

        // A stored 50 is above the GLOCK's 20, so resume keeps the full magazine; a stored count
        // replaces it only when lower.
        assertEquals("Bullets:20/20", bullets(open("ter", "GLOCK-18").get()));
    }

    @Test
    public void settingsHintOnTheFirstFourOpensOnly()
    {
        for (int opened = 1; opened <= 5; opened++)
        {
            open("ter", "NOVA");
            // Each pass builds a new screen, yet the toast count rises to 4 and then stays there,
            // so the count of opens outlives each screen and opening shows no ad toast.
            assertEquals(Math.min(opened, 4), ShadowToast.shownToastCount());
        }
        assertEquals("Press the 'Menu' button for settings.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsMenuItemOpensSettings()
    {
        ViewGunActivity activity = open("ter", "NOVA").get();

        // Performs the options-menu item as if it were chosen from the menu.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.settings, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void settingsTakeEffectOnResume()
    {
        prefs().edit().putBoolean("vib", false).putBoolean("shake", false).putBoolean("sound", false)
                .putString("orien", "hori").commit();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        ActivityController<ViewGunActivity> controller = open("ter", "NOVA");
        ViewGunActivity activity = controller.get();
        touch(activity, MotionEvent.ACTION_DOWN);

        // With every setting off, a press vibrates nothing, no sensor listener is registered,
        // music is muted and the screen is held in landscape.
        assertEquals(0, vibrated());
        assertFalse(shadowOf(sensorManager).hasListener(activity));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Changed while the screen is up, so it can only show after the next resume.
        prefs().edit().putString("orien", "vert").commit();
        controller.pause();
        // Pausing unmutes music, so the mute lasts only while the screen is in front.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        controller.resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void backShowsOneOfTheTwoAdsAndFinishes()
    {
        ViewGunActivity activity = open("ter", "NOVA").get();

        int interstitials = 0;
        int appBrainAds = 0;
        for (int press = 0; press < 60; press++)
        {
            // Each press shows one ad, either "Ad" from InterstitialAd.show or "AppBrain ad" from
            // AdService; AppBrain.getAds throws unless AppBrain.init ran, so the screen must have
            // initialised it.
            activity.onBackPressed();
            String ad = ShadowToast.getTextOfLatestToast();
            if (ad.equals("Ad")) interstitials++;
            if (ad.equals("AppBrain ad")) appBrainAds++;
        }
        assertEquals(60, interstitials + appBrainAds);
        // Over 60 presses both kinds appear, AppBrain's more often, so the choice varies from
        // press to press.
        assertTrue(interstitials > 0 && appBrainAds > interstitials);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedBannerIsReplacedAndDestroyedWithTheScreen()
    {
        ActivityController<ViewGunActivity> controller = open("ter", "NOVA");
        LinearLayout adLayout = (LinearLayout) controller.get().findViewById(R.id.adLayout);

        // MMAdView always reports MMAdFailed on a post after attach; once setup() has run that
        // post, mmadview is gone and an AdView is first in adLayout.
        assertNull(controller.get().findViewById(R.id.mmadview));
        AdView banner = (AdView) adLayout.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // "Ad" is the text AdView.loadAd sets, so the banner was asked to load.
        assertEquals("Ad", banner.getText().toString());

        controller.pause().stop().destroy();
        // AdView.destroy hides the view, so GONE shows that destroying the screen destroyed the
        // banner.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void screenIsKeptOnWhileInFront()
    {
        ActivityController<ViewGunActivity> controller = open("ter", "NOVA");
        // setup() resumes the screen, which then holds a wake lock; Robolectric records the latest
        // one made.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
