// Stand-in for StartApp's SDK, which is not rebuilt here: init starts nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId) {
    }
}
