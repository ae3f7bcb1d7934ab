// Stand-in for an app-promotion SDK, which no registry serves. Called members only.
package com.appbrain;

import android.content.Context;

import com.appbrain.a.m;

/** Sets the SDK up for an activity. */
public class b_2
{
    public static void a(Context context)
    {
        m.a().init();
    }
}
