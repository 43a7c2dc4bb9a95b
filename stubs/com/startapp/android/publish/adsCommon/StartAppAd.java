// Stand-in for StartApp's SDK, which is not rebuilt here: showAd shows nothing and only counts the
// requests, for tests to read.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static int requests = 0;

    public static void showAd(Context context) {
        requests++;
    }
}
