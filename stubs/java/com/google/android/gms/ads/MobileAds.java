// Stand-in for Google's Mobile Ads SDK (whose real initialisation calls Google's ad servers, which
// nothing here may reach): only records that the app initialised it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
        Log.i("MobileAds", "stand-in initialised (no ad SDK, no network)");
    }
}
