// Stand-in for the ad network's SDK, which no registry serves: a banner that shows the word "Ad".
// Called members only.
package com.google.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

/** A banner ad view. */
public class AdView extends TextView implements Ad
{
    public AdView(Activity activity, AdSize size, String adUnitId)
    {
        super(activity);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request)
    {
        // The SDK requests an ad here; this class only sets the text.
        setText("Ad");
    }

    public void destroy()
    {
        setVisibility(GONE);
    }
}
