/*
 * Drives the side menu from the home screen under Robolectric. The menu's Wi-Fi row must follow
 * the host's Wi-Fi state, also after a pause and resume, and each row must start its intent or
 * close the menu. TestHost sets the network state and hands over each started activity.
 * Robolectric's shadow records every intent the menu starts, so the test reads them one by one.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.SideMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SideMenuTest {
    @Test
    fun menuShowsWifiStateAndOpensEachRow() {
        TestHost.wifi(true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The click only records an intent; follow reads it and builds the menu from it, so the
        // menu gets the intent the home screen sent.
        home.binding.ivMenu.performClick()
        val controller = TestHost.follow(home, SideMenuActivity::class.java)
        val menu = controller.get()
        assertEquals("Wifi connected", menu.binding.tvWifiStatus.text)
        // The icon is polled, not read at once: waitFor runs the main looper for up to 15 s until
        // the sampled pixel is GREEN.
        TestHost.waitFor("connected icon") { iconColor(menu) == GREEN }
        TestHost.wifi(false)
        // The state is read again only through a pause and resume, so this is where the
        // disconnected text is first expected.
        controller.pause().resume()
        assertEquals("Wifi Disconnected", menu.binding.tvWifiStatus.text)
        TestHost.waitFor("disconnected icon") { iconColor(menu) == RED }

        val store = "https://play.google.com/store/apps/details?id=" + menu.packageName
        menu.binding.llWifi.performClick()
        // nextStartedActivity removes the intent it returns, so each click's intent is read right
        // after that click.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(menu).nextStartedActivity.action)
        menu.binding.navRate.performClick()
        assertEquals(store, shadowOf(menu).nextStartedActivity.dataString)
        menu.binding.navMoreApps.performClick()
        assertEquals(menu.getString(R.string.moreAppsLink), shadowOf(menu).nextStartedActivity.dataString)
        menu.binding.llShare.performClick()
        val chooser = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT; only the key-only getter is
        // used, which is deprecated.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(store))
        menu.binding.ivPrivacy.performClick()
        assertEquals(menu.getString(R.string.privacyPolicyLink), shadowOf(menu).nextStartedActivity.dataString)
        menu.binding.navHome.performClick()
        assertTrue(menu.isFinishing)
    }

    /**
     * Samples the pixel at (5, 5); a drawable that is not a BitmapDrawable gives null, so the
     * comparisons in waitFor fail instead of throwing.
     */
    private fun iconColor(menu: SideMenuActivity) = (menu.binding.ivWifi.drawable as? BitmapDrawable)?.bitmap?.getPixel(5, 5)

    companion object {
        // With the 0xff alpha byte these literals exceed Int as Longs; toInt keeps the same ARGB
        // bits as a negative Int.
        const val GREEN = 0xff2e7d32.toInt()
        const val RED = 0xffc62828.toInt()
    }
}
