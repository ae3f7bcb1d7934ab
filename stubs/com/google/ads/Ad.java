// Stand-in for the ad network's SDK, which no registry serves: no ad is fetched, only a plain
// placeholder is shown. Called members only.
package com.google.ads;

/** Anything that loads an ad and reports to an AdListener. */
public interface Ad
{
}
