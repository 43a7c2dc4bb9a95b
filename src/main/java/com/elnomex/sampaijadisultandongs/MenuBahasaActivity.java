/*
 * Language menu screen: it starts the StartApp SDK with the configured app id, shows the menu
 * layout and sends both buttons through one helper with their language code. Nothing here finishes
 * this activity, so it stays open under each story screen it starts.
 */
package com.elnomex.sampaijadisultandongs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Sets Pengaturan.bahasaterpilih from the chosen button, then opens MainActivity, which reads it.
 */
public class MenuBahasaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, Pengaturan.startApp);
        setContentView(R.layout.activity_menu_bahasa);

        findViewById(R.id.btnEnglish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bukaKonten(Pengaturan.kodeBahasaEnglish);
            }
        });
        findViewById(R.id.btnIndonesia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bukaKonten(Pengaturan.kodeBahasaIndonesia);
            }
        });
    }

    /**
     * The choice goes into a static field rather than the Intent, so it holds for the whole
     * process and for every later MainActivity until another button changes it.
     */
    private void bukaKonten(int kodeBahasa) {
        Pengaturan.bahasaterpilih = kodeBahasa;
        startActivity(new Intent(MenuBahasaActivity.this, MainActivity.class));
    }
}
