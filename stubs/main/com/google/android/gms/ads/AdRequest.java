// Stand-in for Google Mobile Ads (AdMob; the served play-services-ads 19.0.1 lacks the API the app uses):
// an ad request, built and passed to the loaders.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
