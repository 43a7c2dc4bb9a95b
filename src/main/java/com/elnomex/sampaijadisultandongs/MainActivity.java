/*
 * Shows one content page per activity instance, chosen by the shared static Pengaturan.indexKonten
 * and read from an HTML asset in the selected language. Next starts a fresh MainActivity and
 * increments the index, while back or the up arrow decrements it and finishes, so the stack of
 * instances stays in step with the index. Static counters in Pengaturan carry across instances:
 * they rotate ad unit IDs and decide which Next press tries an interstitial, with StartApp ads
 * used when the AdMob one is missing or not loaded.
 */
package com.elnomex.sampaijadisultandongs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MainActivity extends AppCompatActivity {

    /**
     * Created by loadInter only when the press counter is 0 at onCreate; otherwise it stays null
     * and the Next handler skips it.
     */
    InterstitialAd interstitialAd;
    /**
     * Overwritten from Pengaturan.bahasaterpilih in onCreate before getKontenFromAsset reads it to
     * pick the asset file.
     */
    int kodeBahasa = Pengaturan.kodeBahasaEnglish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        kodeBahasa = Pengaturan.bahasaterpilih;

        // Each call advances a shared rotation index (loadInter only on an ad turn), so successive
        // pages request successive unit IDs.
        loadBanner();
        loadInter();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView wadagText = findViewById(R.id.wadagText);
        wadagText.setText(getKontenFromAsset(Pengaturan.indexKonten));

        // the rate dialog is shown on content number tampilDialogRatepadaKontenKe (1-based)
        if (Pengaturan.indexKonten == Pengaturan.tampilDialogRatepadaKontenKe - 1) {
            // Each string is picked by the selected language; the dialog cannot be cancelled, so
            // it closes only through its buttons, and the negative one just dismisses it.
            String title = Pengaturan.bahasaterpilih == Pengaturan.kodeBahasaEnglish ? getString(R.string.title_dialog_english) :
                    getString(R.string.title_dialog_indo);
            String message = Pengaturan.bahasaterpilih == Pengaturan.kodeBahasaEnglish ? getString(R.string.message_dialog_english) :
                    getString(R.string.message_dialog_indo);
            String tombolPositif = Pengaturan.bahasaterpilih == Pengaturan.kodeBahasaEnglish ? getString(R.string.yes_english) :
                    getString(R.string.yes_indo);
            String tombolNegatif = Pengaturan.bahasaterpilih == Pengaturan.kodeBahasaEnglish ? getString(R.string.no_english) :
                    getString(R.string.no_indo);

                    new AlertDialog.Builder(MainActivity.this)
                    .setTitle(title)
                    .setMessage(message)
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton(tombolPositif, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            final String appPackageName = getPackageName();
                            // The market URI opens the store app; if no activity handles it,
                            // ActivityNotFoundException sends the same package to the web store
                            // page instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    })
                    .setNegativeButton(tombolNegatif, null)
                    .show();
        }



        Button tombolCopy = findViewById(R.id.btnOpen);
        tombolCopy.setText("Copy");
        // Entries with null copy text get no Copy button; otherwise a click copies the entry's
        // text and relabels the button as Copied.
        if (Pengaturan.listK[Pengaturan.indexKonten].getTextCopy() != null) {
            findViewById(R.id.btnOpen).setVisibility(View.VISIBLE);
            findViewById(R.id.btnOpen).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) MainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("aha", Pengaturan.listK[Pengaturan.indexKonten].getTextCopy());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MainActivity.this, "Text Copied to Clip Board", Toast.LENGTH_SHORT).show();
                    tombolCopy.setText("Copied");
                }
            });
        } else {
            findViewById(R.id.btnOpen).setVisibility(View.GONE);
        }

        // The last entry hides Next; with the five entries of listK, index 4 has no Next button.
        if (Pengaturan.indexKonten >= Pengaturan.listK.length - 1) {
            findViewById(R.id.btnNext).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnNext).setVisibility(View.VISIBLE);
            findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hitungInter 0 marks an ad turn. With jedaAntarInter 1 the counter goes 0 to
                    // 1 and is reset to 0 on every press, so every press is an ad turn; with a gap
                    // of 3 it would run 0, 1, 2, 0.
                    if (Pengaturan.hitungInter == 0) {
                        if (interstitialAd != null) {
                            if (interstitialAd.isLoaded()) {
                                // A loaded AdMob ad delays the next page until it is closed;
                                // otherwise the next page opens at once and a StartApp ad is shown
                                // over it.
                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // Code to be executed when the interstitial ad is closed.
                                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                                    }
                                });
                                interstitialAd.show();
                            } else {
                                startActivity(new Intent(MainActivity.this, MainActivity.class));
                                StartAppAd.showAd(MainActivity.this);
                            }

                        } else {
                            startActivity(new Intent(MainActivity.this, MainActivity.class));
                            StartAppAd.showAd(MainActivity.this);
                        }
                    } else {
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                    }

                    Pengaturan.hitungInter++;

                    if (Pengaturan.hitungInter >= Pengaturan.jedaAntarInter) {
                        Pengaturan.hitungInter = 0;
                    }

                    // startActivity only queues the new activity, whose onCreate runs after this
                    // handler returns, so it reads the already incremented index.
                    Pengaturan.indexKonten++;
                }
            });
        }

    }

    /**
     * Reads the given entry's asset file line by line, rebuilding the text with newline endings,
     * and parses it as HTML for the TextView; the English file is used only when kodeBahasa is the
     * English code, else the urlIndo file. A file that cannot be opened yields empty text.
     */
    private CharSequence getKontenFromAsset(int indeks) {
        String hasil = "";

        BufferedReader in = null;
        try {

            String fileAsset = Pengaturan.listK[indeks].getUrlIndo();
            if (kodeBahasa == Pengaturan.kodeBahasaEnglish) {
                fileAsset = Pengaturan.listK[indeks].getUrlEnglish();
            }

            in = new BufferedReader(new InputStreamReader(getAssets().open(fileAsset)));
            String baris;
            while ((baris = in.readLine()) != null) {
                hasil += baris + "\n";
            }


        } catch (IOException e) {
            // on a read error the content read so far is shown
        } finally {
            // in stays null if the open fails, so only a created reader is closed; a failure while
            // closing is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return Html.fromHtml(hasil);
    }

    /**
     * Builds and requests an interstitial only on an ad turn (counter 0), taking the unit ID at
     * indexInter and wrapping the index to 0 after the last of the four IDs.
     */
    private void loadInter() {
        if (Pengaturan.hitungInter == 0) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(Pengaturan.admobInter[Pengaturan.indexInter]);
            Pengaturan.indexInter++;
            if (Pengaturan.indexInter >= Pengaturan.admobInter.length) {
                Pengaturan.indexInter = 0;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The AdView enters wadahAds only after it loads; on failure the container gets a StartApp
     * Banner instead, and clearing it first keeps a single ad there. indexBanner runs 0, 1, 2, 3,
     * then 0.
     */
    private void loadBanner() {
        final LinearLayout wadahAds = findViewById(R.id.wadahAds);
        final AdView adView = new AdView(this);
        adView.setAdUnitId(Pengaturan.admobBanner[Pengaturan.indexBanner]);
        Pengaturan.indexBanner++;
        if (Pengaturan.indexBanner >= Pengaturan.admobBanner.length) {
            Pengaturan.indexBanner = 0;
        }
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int code) {
                super.onAdFailedToLoad(code);
                wadahAds.removeAllViews();
                wadahAds.addView(new Banner(MainActivity.this));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                wadahAds.removeAllViews();
                wadahAds.addView(adView);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Index 0 is the first page and is not decremented; elsewhere the index steps back one so
        // the previous instance, still showing its content, matches it again.
        if (Pengaturan.indexKonten == 0) {
            finish();
        } else {
            Pengaturan.indexKonten--;
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate goes through onBackPressed so the index is adjusted the
        // same way.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
