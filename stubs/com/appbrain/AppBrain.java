// Stand-in for an app-promotion SDK, which no registry serves. Called members only.
package com.appbrain;

import android.content.Context;

/** The SDK's entry point. */
public class AppBrain
{
    private static final AdService ADS = new AdService();

    private static boolean initialized;

    /** Sets the SDK up for an activity. */
    public static void init(Context context)
    {
        // The context is ignored and only a flag is set, unlike the SDK's real setup.
        initialized = true;
    }

    /** The ad service; init must have run first. */
    public static AdService getAds()
    {
        if (!initialized)
        {
            throw new IllegalStateException("Please call "
                    + "AppBrain.init(context) in the onCreate of your Activity, "
                    + "or "
                    + "AppBrain.initApp() in the onCreate of your Application "
                    + "or Service or as the first thing in a BroadcastReceiver");
        }
        return ADS;
    }
}
