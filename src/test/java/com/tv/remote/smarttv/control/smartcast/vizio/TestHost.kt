/*
 * Sets the Robolectric shadows the app reads for its network, Wi-Fi address and media permissions.
 * Also runs the main looper until a condition holds and launches the activity another one started.
 * Tests call wifi before the app or screen reads the state. They call follow right after the click
 * that starts a screen, since it takes the next recorded intent not yet read.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import com.tv.remote.smarttv.control.smartcast.vizio.general.ApplicationClass
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.net.InetAddress

/** What the tests' host device provides: its Wi-Fi (at this machine's loopback address), permissions and time. */
object TestHost {
    /**
     * Robolectric creates the application from the manifest; the cast holds only while
     * ApplicationClass is that class.
     */
    val app: ApplicationClass get() = RuntimeEnvironment.getApplication() as ApplicationClass

    fun wifi(on: Boolean) {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Off Wi-Fi is set up as a connected mobile network, not as no network, so the app sees a
        // live connection of another type.
        val type = if (on) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
        // The type name is written by reflection so that getTypeName shows WIFI or MOBILE to match
        // the type.
        ReflectionHelpers.setField(info, "mTypeName", if (on) "WIFI" else "MOBILE")
        connectivity.setActiveNetworkInfo(info)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(if (on) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        // Attached to the current active network, so NetworkInfo checks and capability checks
        // agree on the chosen transport.
        connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork, capabilities)
        val wifiInfo = ShadowWifiInfo.newInstance()
        // On, the Wi-Fi address is loopback, so a server the app binds there can be reached from
        // the test; off, it is 0.0.0.0.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(if (on) "127.0.0.1" else "0.0.0.0"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
    }

    fun grantStorage() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
        )
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        // The deadline is set once. The condition is checked after each idle, so one that already
        // holds returns without sleeping. A timeout fails the test through assertTrue and does not
        // return.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle runs the tasks posted to the main looper, including results that background
            // threads post back.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The short sleep lets background threads move on before the looper is idled again.
            Thread.sleep(20)
        }
    }

    /** The activity the given one started last, launched and resumed. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        // A wrong class fails with both names; an intent with no component also fails.
        assertTrue("expected ${type.simpleName}, got ${intent.component}", intent.component?.className == type.name)
        // Building with the captured intent lets the new activity read its caller's extras; setup
        // takes it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup()
    }
}
