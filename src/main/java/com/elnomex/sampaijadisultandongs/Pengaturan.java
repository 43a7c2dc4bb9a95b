/*
 * Holds app-wide settings and the static state shared by every activity: language choice, ad unit
 * IDs with their rotation indexes, the current content index and the interstitial press counter.
 */
package com.elnomex.sampaijadisultandongs;

public class Pengaturan {
    public static final boolean bukaBrowserKetikaLinkDiCopy = false;

    public static final String startApp = "YOUR_STARTAPP_APP_ID";

    //0 = English | 1 = indonesia
    public static int bahasaterpilih = 0;

    /**
     * Rotation positions into the two unit-ID arrays, advanced and wrapped to 0 by MainActivity.
     */
    public static int indexBanner = 0;
    public static int indexInter = 0;


    public static final String[] admobBanner = {"YOUR_ADMOB_BANNER_UNIT_ID",
            "YOUR_ADMOB_BANNER_UNIT_ID",
            "YOUR_ADMOB_BANNER_UNIT_ID",
            "YOUR_ADMOB_BANNER_UNIT_ID"};

    public static final String[] admobInter = {"YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"};


    //jeda tampil di Activity Main (untuk next button)
    public static final int jedaAntarInter = 1;
    /**
     * Position in listK of the page on screen; Next increments it and back decrements it.
     */
    public static int indexKonten = 0;
    public static int hitungInter = 0;


    public static final int kodeBahasaIndonesia = 1;
    public static final int kodeBahasaEnglish = 0;


    //Tampilkan Dialog Rate Setelah Di buka Activity Main atau konten
    public static final int tampilDialogRatepadaKontenKe = 2;

    //biarkan saja banyaknya sama dgn danun file di asset
    public static final Konten[] listK = {
        new Konten("a.html",
                "a_english.html", null),
        new Konten("b.html",
                "b_english.html", null),
        new Konten("c.html",
                "c_english.html", null),
        new Konten("d.html",
                "d_english.html", null),
        new Konten("e.html",
                "e_english.html", null)
    };

}
