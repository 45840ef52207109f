/*
 * Checks the rules beneath the Wi-Fi remote without a full pairing. It covers which described
 * devices the search lists and how each is named, that a host answering twice is listed once, that
 * the certificate check refuses a key it does not pin, which touch-pad swipes send arrows, and
 * that the PIN dialog stays open on a blank PIN. Answers are fed to DeviceModel or to the
 * FindingAsync socket directly. Listings are read back from FindActivity's static adapter through
 * listed(), and the search socket is closed after each test.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import TvStandIn
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.chaos.view.PinView
import com.sun.net.httpserver.HttpServer
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.Custom
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.DeviceModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindingAsync
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.TvRemoteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

/** The rules J11–J13 rest on: the maker filter and name format, one listing per host, the pinned key, swipes, the PIN check. */
@RunWith(RobolectricTestRunner::class)
class RemoteRulesTest {
    /**
     * Closes the search's socket after each test; ?. covers a test where none was opened.
     */
    @After
    fun endSearch() { FindingAsync.datagramSocket?.close() }

    /**
     * Each listing renders as "host device", the form the assertions compare.
     */
    private fun listed() = (0 until FindActivity.arrayAdapter.count).map { FindActivity.arrayAdapter.getItem(it)!!.let { d -> "${d.hostAddress()} ${d.device()}" } }

    /**
     * Builds a reply carrying the given LOCATION header, which DeviceModel reads the description
     * from, as the LOCATION-less case shows.
     */
    private fun reply(location: String) = "HTTP/1.1 200 OK\r\nLOCATION: $location\r\nST: urn:dial-multiscreen-org:device:dial:1\r\n\r\n"

    @Test
    fun deviceModelListsVizioMakersOnlyAsNameMakerModel() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Serves a description for any path "/maker/model". The friendly name is "Room " plus the
        // maker, and a model of "-" becomes an empty <m/> element instead of text.
        server.createContext("/") { ex ->
            val (maker, model) = ex.requestURI.path.drop(1).split("/")
            val body = "<root><device><friendlyName>Room $maker</friendlyName><manufacturer>$maker</manufacturer>" +
                "<modelName>${if (model == "-") "<m/>" else model}</modelName></device></root>"
            ex.sendResponseHeaders(200, body.length.toLong())
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            val find = Robolectric.buildActivity(FindActivity::class.java).setup().get()
            // A reply without LOCATION has nothing to read and is never listed.
            DeviceModel("127.0.0.10", 0, "HTTP/1.1 200 OK\r\nST: x\r\n\r\n", find)
            val makers = listOf("Vizio/V1", "VIZIO/-", "vizio/v3", "ViZiO/V4")
            // Each maker spelling answers from its own host, so the listings are told apart by
            // address.
            makers.forEachIndexed { i, it -> DeviceModel("127.0.0.${11 + i}", i, reply("http://127.0.0.1:${server.address.port}/$it"), find) }
            // One "Device" log per fetched description, four here; the LOCATION-less reply adds
            // none.
            TestHost.waitFor("every description read") { ShadowLog.getLogsForTag("Device").size == makers.size }
            TestHost.waitFor("the Vizio ones listed") { FindActivity.arrayAdapter.count >= 3 }
            // Vizio, VIZIO and vizio are listed; ViZiO is not. A listing reads "friendlyName (
            // maker+model )", e.g. "Room Vizio ( Vizio+V1 )", and the element-valued model shows
            // as "...". Sorting removes the order the fetches finished in.
            assertEquals(
                listOf("127.0.0.11 Room Vizio ( Vizio+V1 )", "127.0.0.12 Room VIZIO ( VIZIO+... )", "127.0.0.13 Room vizio ( vizio+v3 )"),
                listed().sorted(),
            )
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun findingAsyncListsAHostOnce() {
        val tv = TvStandIn.start()
        try {
            Robolectric.buildActivity(FindActivity::class.java).setup()
            // Two descriptions are read and one entry listed before the repeat answers are sent.
            TestHost.waitFor("the TV listed") { ShadowLog.getLogsForTag("Device").size == 2 && listed().isNotEmpty() }
            // The TV answers again, then a second host answers with the same description.
            val port = FindingAsync.datagramSocket.localPort
            // Each sender binds to its own address, so the search sees the reply as coming from
            // that host. The first address repeats the TV's.
            for (from in listOf("127.0.0.1", "127.0.0.3")) DatagramSocket(InetSocketAddress(from, 0)).use {
                val bytes = reply("http://127.0.0.1:8008/ssdp/device-desc.xml").toByteArray()
                it.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName("127.0.0.1"), port))
            }
            TestHost.waitFor("the second host listed") { listed().size >= 2 }
            // Both hosts point at one description URL, so their rows read alike, and the first
            // host stays listed once.
            assertEquals(listOf("127.0.0.1 Den TV ( VIZIO+M50-E1 )", "127.0.0.3 Den TV ( VIZIO+M50-E1 )"), listed())
            // The count rises from two to three: the new host's description is fetched, the repeat
            // triggers none.
            assertEquals(3, ShadowLog.getLogsForTag("Device").size)
        } finally {
            tv.stop()
        }
    }

    @Test
    fun customRefusesAChainWithoutThePinnedKey() {
        // The empty file createTempFile made is removed, so keytool writes a fresh keystore at
        // that path.
        val store = File.createTempFile("other", ".p12").apply { delete(); deleteOnExit() }
        val keytool = ProcessBuilder(
            System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "other", "-keyalg", "RSA",
            "-dname", "CN=127.0.0.1", "-storetype", "PKCS12", "-keystore", store.path, "-storepass", "secret",
        ).redirectErrorStream(true).start()
        // keytool's output becomes the failure message if it exits non-zero.
        assertEquals(keytool.inputStream.reader().readText(), 0, keytool.waitFor())
        val cert = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
            .getCertificate("other") as X509Certificate
        store.delete()
        // A chain of just this freshly generated certificate, and a null chain, must both throw
        // CertificateException.
        for (chain in listOf(arrayOf(cert), null)) {
            assertThrows(CertificateException::class.java) { Custom().checkServerTrusted(chain, "RSA") }
        }
    }

    @Test
    fun swipesSendArrowsOnlyBeyondTheDistance() {
        // A selected host plus a token saved under that host's key lets the remote open as already
        // paired.
        FindActivity.selectedHost = "127.0.0.1"
        TestHost.app.getSharedPreferences("VizioRemote", 0).edit().putString("127.0.0.1", "tok").commit()
        val remote = Robolectric.buildActivity(TvRemoteActivity::class.java).setup().get()
        // cvTouch swaps the dial for the touch pad.
        remote.findViewById<View>(R.id.cvTouch).performClick()
        val pad = remote.findViewById<View>(R.id.cvTouchPad)
        // (dx, dy) from (300, 300), and the arrow it sends; 100 px or less is no swipe.
        val swipes = listOf(
            100 to 0 to null, 0 to -100 to null, -60 to 100 to null,
            150 to 0 to "3/7", -150 to 0 to "3/1", 0 to 150 to "3/0", 0 to -150 to "3/8", 150 to -120 to "3/7", 90 to -101 to "3/8",
        )
        val sent = mutableListOf<String>()
        // Each swipe is a DOWN at (300, 300) and an UP offset by (dx, dy). By the table, (90,
        // -101) sends up 3/8 on its vertical part alone. (150, -120), beyond 100 on both axes,
        // sends right 3/7.
        for ((move, arrow) in swipes) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 300f + move.first, 300f + move.second, 0))
            if (arrow != null) {
                sent += arrow
                // Waits for the Command log to reach the expected count before the next swipe.
                TestHost.waitFor("$move sent") { RemoteTest.sent("Command").size >= sent.size }
            }
        }
        // The whole log must equal the expected list, so a swipe of 100 px or less that sent
        // anything fails here.
        assertEquals(sent, RemoteTest.sent("Command"))
    }

    @Test
    fun pinDialogKeepsOpenOnAnEmptyPin() {
        val find = Robolectric.buildActivity(FindActivity::class.java).setup().get()
        // pairingDialog is private, so reflection shows the dialog without a search.
        ReflectionHelpers.callInstanceMethod<Any?>(find, "pairingDialog")
        val dialog = ShadowDialog.getLatestDialog()
        val pin = dialog.findViewById<PinView>(R.id.pinView)
        pin.setText("  ")
        dialog.findViewById<Button>(R.id.pairing_ok).performClick()
        // A PIN of spaces counts as empty: the field shows this error and the dialog stays open. A
        // four-digit PIN closes it.
        assertEquals("Filed Required", pin.error?.toString())
        assertTrue(dialog.isShowing)
        pin.setText("1234")
        dialog.findViewById<Button>(R.id.pairing_ok).performClick()
        assertFalse(dialog.isShowing)
    }
}
