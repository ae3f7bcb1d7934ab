/*
 * Checks MainActivity's start screen under Robolectric, with a paused main looper whose clock the
 * tests advance. It covers the title font, the side images, the two frames' transitions and their
 * fade cycle (which stops while paused), the ad toasts at start and on back, and the side taps
 * that open GunsListActivity.
 */
package com.dratevik.csgoguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /** The alpha each frame's transition fades to: 255 forward, 0 in reverse. */
    private static String fades(MainActivity activity)
    {
        // mTo is TransitionDrawable's private target alpha, read by reflection, so a result such
        // as "255,0" gives frame, then frame2.
        return ReflectionHelpers.getField(activity.findViewById(R.id.frame).getBackground(), "mTo") + ","
                + ReflectionHelpers.getField(activity.findViewById(R.id.frame2).getBackground(), "mTo");
    }

    private static void pass(long millis)
    {
        // idleFor moves the looper clock forward and runs every message due within that span, so
        // delayed posts fire in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensWithTitleFontSidesAndFramesFadingWhileInFront()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        TextView title = (TextView) activity.findViewById(R.id.title);
        // Robolectric records the asset path a typeface was made from as its family name.
        assertEquals("dirtybag.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        ImageView terrorists = (ImageView) activity.findViewById(R.id.ivTerrorists);
        ImageView counterTerrorists = (ImageView) activity.findViewById(R.id.ivCounterTerrorists);
        assertEquals(R.drawable.terrorists, shadowOf(terrorists.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.counterterrorists, shadowOf(counterTerrorists.getDrawable()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.frame).getBackground() instanceof TransitionDrawable);
        assertTrue(activity.findViewById(R.id.frame2).getBackground() instanceof TransitionDrawable);

        assertEquals("255,255", fades(activity));
        assertEquals(2800, (int) ReflectionHelpers.getField(activity.findViewById(R.id.frame).getBackground(), "mDuration"));
        // setup() itself lets a little time pass after the first forward fade
        pass(4700);
        // Counting from setup: still forward at 4700 ms, reversed by 5100 ms and forward again by
        // 7900 ms, so the flip falls between 4700 and 5100 ms.
        assertEquals("255,255", fades(activity));
        pass(400);
        assertEquals("0,0", fades(activity));
        pass(2800);
        assertEquals("255,255", fades(activity));

        controller.pause();
        // In front, 5100 ms would have reversed the fade, but while paused both targets stay at
        // 255.
        pass(5100);
        assertEquals("255,255", fades(activity));
        controller.resume();
        // After resume the cycle runs again: 5100 ms later both frames are fading back to 0.
        pass(5100);
        assertEquals("0,0", fades(activity));
    }

    @Test
    public void showsOnlyTheFrontAdAtStart()
    {
        Robolectric.buildActivity(MainActivity.class).setup();

        // InterstitialAd.show puts up an "Ad" toast, so a single toast means exactly one
        // interstitial was shown at start.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideImagesOpenTheirGunList()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.ivTerrorists).performClick();
        // Each getNextStartedActivity call removes its intent, so the second click's intent is the
        // next one read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GunsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ter", intent.getStringExtra("type"));

        activity.findViewById(R.id.ivCounterTerrorists).performClick();
        assertEquals("cou", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void backShowsTheBackAdAndFinishes()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();

        // Two toasts: the one from start plus the ad shown on back.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
