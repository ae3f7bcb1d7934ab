// Stand-in for the ad network's SDK, which no registry serves. Called members only.
package com.google.ads;

/** A request for one ad; the stand-in needs nothing in it. */
public class AdRequest
{
    /** Why an ad failed to load; the stand-in never fails, so it names no cause. */
    public enum ErrorCode
    {
    }
}
