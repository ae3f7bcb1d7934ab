/*
 * Shows the home screen with two tappable images that open the weapon list for the "ter" or "cou"
 * category, a title in a font loaded from assets, and two framed backgrounds that fade back and
 * forth. Two interstitial ads are requested at creation. The first is shown as soon as it arrives
 * through the AdListener callback, and the second is shown on back press just before the activity
 * finishes. The fade loop runs on a Handler between onResume and onPause.
 */
package com.dratevik.csgoguns;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseActivity implements AdListener
{
    private ImageView counterTerroristsImage;
    private ImageView terroristsImage;
    private TextView titleView;

    private InterstitialAd frontAd;
    private InterstitialAd backAd;
    private Handler handler;
    private Runnable startTransitionRunnable;
    private Runnable reverseTransitionRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        frontAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
        AdRequest frontRequest = new AdRequest();
        frontAd.loadAd(frontRequest);
        // Only the front ad registers this listener, so onReceiveAd fires for it and not for
        // backAd.
        frontAd.setAdListener(this);

        backAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
        AdRequest backRequest = new AdRequest();
        backAd.loadAd(backRequest);

        handler = new Handler();

        counterTerroristsImage = (ImageView) findViewById(R.id.ivCounterTerrorists);
        terroristsImage = (ImageView) findViewById(R.id.ivTerrorists);

        titleView = (TextView) findViewById(R.id.title);

        counterTerroristsImage.setOnClickListener(imageClickListener);
        terroristsImage.setOnClickListener(imageClickListener);

        Typeface font = Typeface.createFromAsset(getAssets(), "dirtybag.ttf");
        titleView.setTypeface(font);

        FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
        FrameLayout frame2 = (FrameLayout) findViewById(R.id.frame2);

        final TransitionDrawable transition = (TransitionDrawable) frame.getBackground();
        final TransitionDrawable transition2 = (TransitionDrawable) frame2.getBackground();

        // The two runnables post each other in a loop: a forward fade of 2800 ms, then a reverse
        // fade 5000 ms after the forward one starts, then the next forward fade 2800 ms after the
        // reverse starts, giving a 7800 ms cycle.
        startTransitionRunnable = new Runnable()
        {
            public void run()
            {
                transition.startTransition(2800);
                transition2.startTransition(2800);
                handler.postDelayed(reverseTransitionRunnable, 5 * 1000);
            }
        };

        reverseTransitionRunnable = new Runnable()
        {
            public void run()
            {
                transition.reverseTransition(2800);
                transition2.reverseTransition(2800);
                handler.postDelayed(startTransitionRunnable, 2800);
            }
        };
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Passing null clears every pending runnable on this handler, which stops the fade loop
        // while the screen is hidden.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Restarts the loop, and the clearing in onPause keeps a second chain from running
        // alongside this one.
        handler.post(startTransitionRunnable);
    }

    /**
     * The field initializer runs at construction, so the listener already exists when onCreate
     * attaches it. Both images share it and are told apart by view ID.
     */
    private View.OnClickListener imageClickListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, GunsListActivity.class);

            switch (view.getId())
            {
                case R.id.ivTerrorists:
                    intent.putExtra("type", "ter");
                    break;
                case R.id.ivCounterTerrorists:
                    intent.putExtra("type", "cou");
                    break;
            }

            startActivity(intent);
        }
    };

    public void onBackPressed()
    {
        backAd.show();
        finish();
    }

    public void onDismissScreen(Ad ad)
    {

    }

    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
    {

    }

    public void onLeaveApplication(Ad ad)
    {

    }

    public void onPresentScreen(Ad ad)
    {

    }

    public void onReceiveAd(Ad ad)
    {
        Log.d("OK", "Received ad");
        // The identity check skips any ad other than the front one.
        if (ad == frontAd)
        {
            frontAd.show();
        }
    }
}
