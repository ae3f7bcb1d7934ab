// Stand-in for the ad network's SDK, which no registry serves. Called members only.
package com.google.ads;

/** The size of a banner. */
public final class AdSize
{
    /**
     * Here BANNER has no width or height, unlike the SDK's.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize()
    {
    }
}
