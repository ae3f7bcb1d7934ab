// Stand-in for an app-promotion SDK, which no registry serves: its interstitial is a plain
// "AppBrain ad" toast. Called members only.
package com.appbrain;

import android.content.Context;
import android.widget.Toast;

/** Shows the SDK's ads. */
public class AdService
{
    /** Shows an interstitial; the stand-in always has one to show. */
    public boolean maybeShowInterstitial(Context context)
    {
        Toast.makeText(context, "AppBrain ad", Toast.LENGTH_SHORT).show();
        return true;
    }
}
