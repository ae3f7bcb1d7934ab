/*
 * Checks SettingsActivity against the default SharedPreferences, which Robolectric empties for
 * each test. Every click is written at once, back toasts a confirmation and finishes, and a newly
 * opened screen shows what is stored, with unset keys falling back to their defaults.
 */
package com.dratevik.csgoguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SettingsActivityTest
{
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static SettingsActivity open()
    {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static boolean checked(SettingsActivity activity, int id)
    {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private static boolean selected(SettingsActivity activity, int id)
    {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void clicksAreStoredAtOnceAndBackConfirms()
    {
        SettingsActivity activity = open();
        // With nothing stored, sound is checked and automatic orientation is selected.
        assertTrue(checked(activity, R.id.chkSound) && selected(activity, R.id.radAuto));

        activity.findViewById(R.id.chkSound).performClick();
        activity.findViewById(R.id.radHorizontal).performClick();
        // Read before back is pressed, so the write must happen on the click itself; the fallback
        // of true means a missing write fails here.
        assertFalse(prefs.getBoolean("sound", true));
        assertEquals("hori", prefs.getString("orien", null));

        activity.onBackPressed();
        assertEquals("Settings have been saved.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedValuesAreShownOnReopening()
    {
        // commit() writes synchronously, so the values are in place when the screen is created.
        prefs.edit().putBoolean("vib", false).putString("orien", "hori").commit();
        SettingsActivity activity = open();
        assertFalse(checked(activity, R.id.chkVibration));
        // Shake and sound were never stored, so they show their default, checked.
        assertTrue(checked(activity, R.id.chkShake) && checked(activity, R.id.chkSound));
        assertTrue(selected(activity, R.id.radHorizontal));

        prefs.edit().putString("orien", "vert").commit();
        // A fresh screen opened after "orien" is changed to "vert" selects radVertical.
        assertTrue(selected(open(), R.id.radVertical));
    }
}
