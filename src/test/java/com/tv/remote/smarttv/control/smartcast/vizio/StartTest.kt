/*
 * Starts the application object by hand and checks what its onCreate sets up: the ads library, a
 * registered DIAL app and a file server answering on port 1159. It then walks the home screen's
 * buttons. The photos button first goes through the storage permission request. After that, every
 * button in the map must start its screen, which TestHost.follow builds and resumes. onTerminate
 * after each test stops what onCreate started.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.content.pm.PackageManager
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.google.android.gms.ads.MobileAds
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudiosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.SideMenuActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun stopServer() = TestHost.app.onTerminate()

    @Test
    fun appStartsAndHomeLeadsToEveryArea() {
        TestHost.wifi(true)
        // Called again here, after the Wi-Fi state is set, so the start-up work sees Wi-Fi on;
        // Robolectric's own call came before the test.
        TestHost.app.onCreate()
        assertTrue(MobileAds.initialized)
        assertTrue(DIALService.registeredApps.contains("Levak"))
        DiscoveryManager.getInstance()
        // The file server already listens on the Wi-Fi address.
        val body = URL("http://127.0.0.1:1159/").readText()
        // The root path names no file. readText would throw on a status of 400 or more, so this
        // also shows the not-found page comes with a success status.
        assertTrue(body, body.contains("File not found"))

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.photosBtn.performClick()
        // Without storage permission the click only asks for it; Robolectric records the request
        // and shows it as a started activity with the permission-request action.
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(android.Manifest.permission.READ_MEDIA_IMAGES))
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).nextStartedActivity.action)
        // Granting on the shadow first makes later permission checks agree with the granted
        // results passed to the callback.
        TestHost.grantStorage()
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The photos screen opens only from the callback, once the grant arrives.
        assertEquals(PhotosActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // Permission is now held, so the photos button opens its screen directly this time.
        val buttons = mapOf(
            home.binding.photosBtn to PhotosActivity::class.java,
            home.binding.videosBtn to VideosActivity::class.java,
            home.binding.audiosBtn to AudiosActivity::class.java,
            home.binding.cvWifiRemote to FindActivity::class.java,
            home.binding.ivMenu to SideMenuActivity::class.java,
        )
        // Each click is followed before the next one, so each follow reads the intent of that
        // click.
        for ((button, screen) in buttons) {
            button.performClick()
            TestHost.follow(home, screen).get()
        }
    }
}
