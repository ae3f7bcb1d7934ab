// Stand-in for an app-promotion SDK, which no registry serves: its offer screen is a plain
// "Ad offers" toast. Called members only.
package com.appbrain.a;

import android.app.Activity;
import android.widget.Toast;

/** The SDK's single instance. */
public class m
{
    private static final m INSTANCE = new m();

    private boolean initialized;

    public static m a()
    {
        return INSTANCE;
    }

    public void init()
    {
        initialized = true;
    }

    /** Whether b_2.a has run. */
    public boolean b()
    {
        return initialized;
    }

    /** Shows the offer screen. */
    public void a(Activity activity)
    {
        Toast.makeText(activity, "Ad offers", Toast.LENGTH_SHORT).show();
    }
}
