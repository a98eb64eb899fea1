// Stand-in for the Google Mobile Ads SDK's AdRequest (no registry serves that SDK): an empty
// request, made through its Builder as the app does.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
