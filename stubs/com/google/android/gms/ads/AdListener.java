// Stand-in for the Google Mobile Ads SDK's AdListener (no registry serves that SDK): only the
// callback this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
