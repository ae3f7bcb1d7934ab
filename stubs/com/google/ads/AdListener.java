// Stand-in for the ad network's SDK, which no registry serves. Called members only.
package com.google.ads;

/** Callbacks of an Ad. */
public interface AdListener
{
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
