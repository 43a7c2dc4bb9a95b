// Stand-in for Google's AdMob SDK, which is not rebuilt here: its load reports through the listener
// as AdRequest says, and show() displays nothing and reports the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.report(() -> {
            loaded = AdRequest.fill;
            return adListener;
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdRequest.post(() -> adListener.onAdClosed());
    }
}
