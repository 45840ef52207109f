/*
 * Tests the app's HTTP file host over real connections from the test. Files registered with
 * putFile come back at a URL on the Wi-Fi address, port 1159, with a MIME type matching the
 * extension. Any other request gets the not-found page. Each test turns Wi-Fi on first, and the
 * application's onTerminate runs after it. request returns status, content type and body,
 * whichever stream the server answered on.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.net.wifi.WifiManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebHostTest {
    /**
     * The exact body expected for every refused request.
     */
    private val error = "<p>Error! File not found.</p>"

    @Before
    fun wifiOn() = TestHost.wifi(true)

    @After
    fun stopServer() = TestHost.app.onTerminate()

    @Test
    fun servesEachPutFileWithItsTypeOnTheWifiAddress() {
        val photo = file("a.jpg", byteArrayOf(1, 2, 3))
        val song = file("b.mp3", byteArrayOf(4, 5))
        // The application is expected to hold a host once created; !! fails the test at once if it
        // does not.
        val host = TestHost.app.host!!
        val photoUrl = host.putFile(photo.path)
        val songUrl = host.putFile(song.path)
        // putFile returns the full URL, so its prefix shows the address and port the server bound.
        assertTrue(photoUrl, photoUrl.startsWith("http://127.0.0.1:1159/"))
        for ((url, file, type) in listOf(Triple(photoUrl, photo, "image/jpeg"), Triple(songUrl, song, "audio/mpeg"))) {
            val (status, contentType, body) = request(url)
            assertEquals(200, status)
            assertEquals(type, contentType)
            assertArrayEquals(file.readBytes(), body)
        }

        // A restart binds the Wi-Fi address of the moment.
        val wifiInfo = ShadowWifiInfo.newInstance()
        // Only the Wi-Fi address changes; the network type stays Wi-Fi from wifiOn.
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.2"))
        shadowOf(TestHost.app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)
        host.continueServer()
        val moved = host.putFile(photo.path)
        assertTrue(moved, moved.startsWith("http://127.0.0.2:1159/"))
        assertArrayEquals(photo.readBytes(), request(moved).third)
        assertTrue(runCatching { request(photoUrl) }.exceptionOrNull() is ConnectException)
    }

    @Test
    fun unknownIdsAndOtherPathsGetTheErrorBody() {
        val host = TestHost.app.host!!
        val url = host.putFile(file("a.jpg", byteArrayOf(1)).path)
        val gone = file("gone.jpg", byteArrayOf(2))
        val goneUrl = host.putFile(gone.path)
        // The file is deleted after it is registered, so the host must check the file when
        // serving, not only in putFile.
        gone.delete()
        // The id is the last path segment of the returned URL.
        val id = url.substringAfterLast('/')
        val base = "http://127.0.0.1:1159"
        // Each address breaks a valid one in one way: unknown id, no id, an extra trailing or
        // leading segment, no _fileNameIs segment, a misspelt segment, or a deleted file.
        val wrong = listOf("$base/_fileNameIs/1234", "$base/_fileNameIs", "$base/_fileNameIs/$id/x",
            "$base/x/_fileNameIs/$id", "$base/$id", "$base/fileNameIs/$id", goneUrl)
        for (address in wrong) assertEquals(address, error, String(request(address).third))
        // A POST to a valid URL is refused too, so files are served only by GET.
        assertEquals(error, String(request(url, "POST").third))
        // The same URL still serves by GET afterwards, so the refused requests did not unregister
        // it.
        assertArrayEquals(byteArrayOf(1), request(url).third)
    }

    @Test
    fun offWifiTheHostGivesNoUrlThenStartsOnWifi() {
        // Off Wi-Fi putFile gives null. Turning Wi-Fi back on is enough for the next putFile to
        // give a working URL.
        TestHost.wifi(false)
        val photo = file("a.jpg", byteArrayOf(7))
        assertNull(TestHost.app.host!!.putFile(photo.path))
        TestHost.wifi(true)
        assertArrayEquals(byteArrayOf(7), request(TestHost.app.host!!.putFile(photo.path)).third)
    }

    private fun file(name: String, bytes: ByteArray) = File(TestHost.app.cacheDir, name).apply { writeBytes(bytes) }

    private fun request(url: String, method: String = "GET"): Triple<Int, String?, ByteArray> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // A POST needs output enabled. A fixed length of zero sends an empty body, so the request
        // is complete without writing.
        if (method == "POST") {
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(0)
        }
        try {
            val status = connection.responseCode
            // inputStream throws on a status of 400 or more, so the error stream is read there.
            val body = (if (status >= 400) connection.errorStream else connection.inputStream).readBytes()
            return Triple(status, connection.contentType, body)
        } finally {
            // Runs even when reading throws, so the connection is always released.
            connection.disconnect()
        }
    }
}
