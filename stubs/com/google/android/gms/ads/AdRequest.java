// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: the stand-in has no ads to match it against.
 */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
