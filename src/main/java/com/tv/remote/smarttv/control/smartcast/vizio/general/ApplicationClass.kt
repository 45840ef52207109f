package com.tv.remote.smarttv.control.smartcast.vizio.general

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.google.android.gms.ads.MobileAds
import com.tv.remote.smarttv.control.smartcast.vizio.utils.general.WebHost

/**
 * serverStarted records whether the server is running, so getHost starts it only while it is not.
 */
class ApplicationClass : MultiDexApplication() {
    private var webHost: WebHost? = null

    private var serverStarted = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes in secondary dex files can load by the time any
        // app code uses them.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()

        MobileAds.initialize(this@ApplicationClass)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        webHost = WebHost(this)

        // The server starts at launch only on Wi-Fi. Otherwise a later getHost call starts it once
        // the device is on Wi-Fi.
        if (isNetworkAvailable(this)) {
            webHost?.continueServer()
            serverStarted = webHost?.isStarted() == true
        } else {
            serverStarted = false
        }

        DIALService.registerApp("Levak")
        DiscoveryManager.init(this)

    }

    // CHECK WHETHER THE ACTIVE NETWORK IS WI-FI
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, so on devices the server is not
        // stopped here.
        webHost?.endServer()
        super.onTerminate()
    }

    /**
     * This creates the host through getInstance when it is null, then starts it unless it runs.
     */
    val host: WebHost? get() {

        if (webHost == null) {
            webHost = WebHost.getInstance(this)
        }
        if (!serverStarted) {
            webHost?.continueServer()
            serverStarted = webHost?.isStarted() == true
        }
        return webHost
    }

}
