// Stand-in for the ad network's SDK, which no registry serves: loading fetches nothing and
// show() puts up a plain "Ad" toast. Called members only.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** A full-screen ad. */
public class InterstitialAd implements Ad
{
    private final Activity activity;
    private AdListener listener;

    public InterstitialAd(Activity activity, String adUnitId)
    {
        this.activity = activity;
    }

    /** Loads asynchronously, as the real service does: the listener set by then hears of it. */
    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                // Every load succeeds here, whereas the SDK can report onFailedToReceiveAd
                // instead.
                if (listener != null)
                {
                    listener.onReceiveAd(InterstitialAd.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void show()
    {
        Toast.makeText(activity, "Ad", Toast.LENGTH_SHORT).show();
    }
}
