/*
 * Checks SoundPlayer after init: only ids given to loadSound play, so play(2) reaches nothing and
 * play(1) plays R.raw.bfj227 exactly once.
 */
package com.dratevik.csgoguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest
{
    @Test
    public void playsLoadedSoundsAndIgnoresOthers()
    {
        SoundPlayer player = new SoundPlayer();
        player.init(RuntimeEnvironment.getApplication());
        player.loadSound(1, R.raw.bfj227);
        // The private soundPool field is read by reflection so that Robolectric's shadow can
        // report what it played.
        SoundPool pool = ReflectionHelpers.getField(player, "soundPool");

        player.play(2);
        player.play(1);

        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.bfj227));
        assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.bfj227).size());
        player.release();
    }
}
