/*
 * Stand-in for the ad library's ad request (see AdView here): an empty request, built by its
 * Builder as the screens build one.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
