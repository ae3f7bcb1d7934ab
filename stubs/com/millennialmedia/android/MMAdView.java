// Stand-in for a second ad network's SDK, which no registry serves. No ad network can be reached
// here, so every request fails: once attached to a window the view reports MMAdFailed. Called
// members only.
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner ad view placed in a layout. */
public class MMAdView extends View
{
    private MMAdListener listener;

    public MMAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setListener(MMAdListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Unlike the SDK, which waits on a network request, this class delivers the failure on the
        // next main-loop pass after attach.
        post(new Runnable()
        {
            public void run()
            {
                if (listener != null)
                {
                    listener.MMAdFailed(MMAdView.this);
                }
            }
        });
    }

    /** Callbacks of an MMAdView. */
    public interface MMAdListener
    {
        void MMAdReturned(MMAdView adView);

        void MMAdFailed(MMAdView adView);

        void MMAdClickedToOverlay(MMAdView adView);

        void MMAdOverlayLaunched(MMAdView adView);

        void MMAdRequestIsCaching(MMAdView adView);

        void MMAdCachingCompleted(MMAdView adView, boolean success);
    }
}
