/*
 * Calls MainActivity.loadAd whenever the ad is closed, then lets the base AdListener handle the
 * close.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final MainActivity mainActivity;

    AdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        mainActivity.loadAd();
        super.onAdClosed();
    }
}
