/*
 * Shows the splash while one interstitial loads, waits 5 seconds after a load or 1 second after a
 * failure, then shows the ad and opens MenuBahasaActivity once it closes, or opens it directly if
 * no ad is loaded.
 */
package com.elnomex.sampaijadisultandongs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_splash);

      interstitialAd = new InterstitialAd(SplashActivity.this);
      // Always the first unit ID; Pengaturan.indexInter is neither read nor advanced here.
      interstitialAd.setAdUnitId(Pengaturan.admobInter[0]);
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
      // These load callbacks only start the timer; run() later replaces this listener with one
      // that reacts to the ad closing.
      interstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdFailedToLoad(int code) {
              super.onAdFailedToLoad(code);
              runTimer(1);
          }

          @Override
          public void onAdLoaded() {
              super.onAdLoaded();
              runTimer(5);
          }
      });



  }

    private void runTimer(long detik) {
        // detik is in seconds and postDelayed takes milliseconds, so 5 becomes 5000. Once the wait
        // ends, MenuBahasaActivity opens after the ad closes or, with no loaded ad, at once, and the
        // splash finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Code to be executed when the interstitial ad is closed.
                            startActivity(new Intent(getApplicationContext(), MenuBahasaActivity.class));
                            // Finishing removes the splash, so back from the language menu does
                            // not return to it.
                            finish();
                        }
                    });

                    interstitialAd.show();
                } else {
                    startActivity(new Intent(getApplicationContext(), MenuBahasaActivity.class));
                    finish();
                }
            }
        }, detik * 1000);
    }
}
