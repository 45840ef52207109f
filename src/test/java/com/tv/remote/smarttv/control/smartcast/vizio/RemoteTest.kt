/*
 * Exercises the Wi-Fi remote end to end against one TvStandIn shared by the whole class: search,
 * pairing by PIN, key and app commands, swipes, and recovery from a refused token. Custom's PINS
 * array is reached by reflection. Its first entry is set to the TV's key pin before each test and
 * restored after, so the app accepts this TV. What the app sent is parsed from its logs by sent(),
 * and what the TV took from tv.log by accepted(). openFind, tapTv, enterPin and pairAndOpenRemote
 * chain into the path from home screen to remote screen.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import TvStandIn
import android.app.Dialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.chaos.view.PinView
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.Custom
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindingAsync
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.TvRemoteActivity
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/** J11–J13: the TV remote from the home screen, against the TV stand-in, whose key the app's pin is set to here. */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    /**
     * The TV runs from before the first test to after the last; RemoteRulesTest also calls sent()
     * for its swipe checks.
     */
    companion object {
        lateinit var tv: TvStandIn

        @BeforeClass @JvmStatic
        fun startTv() { tv = TvStandIn.start() }

        @AfterClass @JvmStatic
        fun stopTv() = tv.stop()

        /** The "CODESET/CODE" of a key command or "NAME_SPACE/APP_ID" of an app launch the app logged. */
        fun sent(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { item ->
            val pattern = if (tag == "Command") """"CODESET": (\d+),\s*"CODE": (\d+)""" else """"NAME_SPACE":(\d+) ,"APP_ID": "([^"]+)""""
            // Command logs parse as CODESET and CODE, any other tag as NAME_SPACE and APP_ID.
            // "CODESET": 3, "CODE": 7 gives "3/7". The !! fails on a log under the tag that does
            // not match.
            Regex(pattern).find(item.msg)!!.destructured.let { (a, b) -> "$a/$b" }
        }
    }

    /**
     * getStaticField returns the app's own array, so writing an entry changes the pin the app
     * checks. The original first entry is saved as the instance is built, before trustTv replaces
     * it.
     */
    private val pins = ReflectionHelpers.getStaticField<Array<String>>(Custom::class.java, "PINS")
    private val appPin = pins[0]

    @Before
    fun trustTv() {
        // Clearing tv.log starts each test's accepted() counts at zero.
        pins[0] = tv.keyPin
        tv.log.clear()
    }

    @After
    fun endSearch() {
        // Restores the app's pin so no later test trusts this TV unless it sets the pin itself.
        pins[0] = appPin
        FindingAsync.datagramSocket?.close()
    }

    /** What the TV accepted: "key CODESET/CODE", "launch NAME_SPACE/APP_ID" or "paired". */
    private fun accepted(kind: String) = tv.log.filter { it.startsWith("7345 $kind") }.map { it.split(" ")[2] }

    /**
     * The token saved under the TV's host, or null when none is saved.
     */
    private fun token() = TestHost.app.getSharedPreferences("VizioRemote", 0).getString("127.0.0.1", null)

    /**
     * Builds each adapter row's view and reads its name and address text.
     */
    private fun rows(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { i ->
        val row = list.adapter.getView(i, null, list)
        row.findViewById<TextView>(R.id.DeviceName).text.toString() to row.findViewById<TextView>(R.id.DeviceIP).text.toString()
    }

    /** Home → TV remote, until the stand-in's two descriptions are read. */
    private fun openFind(): FindActivity {
        // The log is cleared so the wait below counts only this search's two "Device" logs.
        TestHost.wifi(true)
        ShadowLog.clear()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.binding.cvWifiRemote.performClick()
        val find = TestHost.follow(home, FindActivity::class.java).get()
        val list = find.findViewById<ListView>(R.id.listdevices)
        TestHost.waitFor("both descriptions read and the TV listed") {
            ShadowLog.getLogsForTag("Device").size == 2 && rows(list).isNotEmpty()
        }
        return find
    }

    private fun tapTv(find: FindActivity) {
        val list = find.findViewById<ListView>(R.id.listdevices)
        // Clicks the first row as a tap would. Without a token, this starts pairing; with one, it
        // opens the remote.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
    }

    /** Waits for a PIN dialog other than the last one, types the PIN and presses OK. */
    private fun enterPin(pin: () -> String, after: Dialog? = null): Dialog {
        lateinit var dialog: Dialog
        // Polls until a showing dialog with a PinView appears that is not after; with no dialog
        // yet it keeps waiting.
        TestHost.waitFor("the PIN dialog") {
            dialog = ShadowDialog.getLatestDialog() ?: return@waitFor false
            dialog !== after && dialog.isShowing && dialog.findViewById<PinView>(R.id.pinView) != null
        }
        // The PIN is computed only now, after the dialog shows, so it reads tv.pin at this point.
        dialog.findViewById<PinView>(R.id.pinView).setText(pin())
        dialog.findViewById<Button>(R.id.pairing_ok).performClick()
        return dialog
    }

    /** Home → TV remote → tap the TV → PIN → the remote screen. */
    private fun pairAndOpenRemote(): TvRemoteActivity {
        val find = openFind()
        tapTv(find)
        // A wrong PIN is refused and the dialog comes back for another try.
        val wrong = enterPin({ if (tv.pin == "0000") "1111" else "0000" })
        // Passing the refused dialog makes enterPin wait for the one that reopens.
        enterPin({ tv.pin }, wrong)
        // FindActivity finishes once pairing succeeds; the remote screen it started is then taken.
        TestHost.waitFor("paired") { find.isFinishing }
        return TestHost.follow(find, TvRemoteActivity::class.java).get()
    }

    @Test
    fun findListsTheVizioTvOnlyAndBackCloses() {
        val find = openFind()
        // Of the two descriptions read, only the VIZIO one is listed, with its address.
        assertEquals(listOf("Den TV ( VIZIO+M50-E1 )" to "127.0.0.1"), rows(find.findViewById(R.id.listdevices)))
        find.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(find.isFinishing)
    }

    @Test
    fun tappingTheTvPairsWithItsPinAndLaterOpensTheRemoteAtOnce() {
        pairAndOpenRemote()
        assertEquals(1, accepted("paired").size)
        // Exactly one pairing, and the saved token equals the last field of the TV's paired entry.
        assertEquals(tv.log.last { it.startsWith("7345 paired") }.substringAfterLast(' '), token())

        val find = openFind()
        tapTv(find)
        TestHost.follow(find, TvRemoteActivity::class.java)
        // With a token saved, tapping the TV opens the remote at once, and pairing was started
        // only the one time.
        assertTrue(find.isFinishing)
        assertEquals(1, tv.log.count { it.startsWith("7345 pairing started") })
    }

    @Test
    fun remoteSendsKeysAndAppLaunchesAndPairsWithoutAToken() {
        val remote = pairAndOpenRemote()
        // Clicks a view and waits until the TV has accepted one more entry of that kind, returning
        // the newest.
        fun send(view: View, kind: String): String {
            val before = accepted(kind).size
            view.performClick()
            TestHost.waitFor("$kind accepted") { accepted(kind).size > before }
            return accepted(kind).last()
        }
        val view = { id: Int -> remote.findViewById<View>(id) }

        val keys = listOf(
            R.id.ok_button to "3/2", R.id.ok_up to "3/8", R.id.ok_down to "3/0", R.id.ok_left to "3/1",
            R.id.ok_right to "3/7", R.id.back_button to "4/0", R.id.buttonhome to "4/3", R.id.button_menu to "4/8",
            R.id.info_button to "4/6", R.id.button_source to "7/1", R.id.cvMute to "5/4", R.id.power_off_vizio to "11/2",
            R.id.volume_up to "5/1", R.id.volume_down to "5/0", R.id.channel_up to "8/1", R.id.channel_down to "8/0",
            R.id.freverse to "2/1", R.id.fforward to "2/0", R.id.play_button to "2/2", R.id.play_button to "2/3",
        )
        // Each key must reach the TV as its CODESET/CODE, and the resource name labels a failure.
        // play_button appears twice, so its successive presses expect 2/2 then 2/3.
        for ((id, code) in keys) assertEquals(remote.resources.getResourceEntryName(id), code, send(view(id), "key"))

        view(R.id.cvTouch).performClick()
        assertEquals(View.GONE, view(R.id.llDial).visibility)
        assertEquals(View.VISIBLE, view(R.id.cvTouchPad).visibility)
        // A drag 200 px right and 10 px down counts as a right swipe, accepted as 3/7 like
        // ok_right.
        view(R.id.cvTouchPad).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        view(R.id.cvTouchPad).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 300f, 110f, 0))
        TestHost.waitFor("swipe accepted") { accepted("key").size == keys.size + 1 }
        assertEquals("3/7", accepted("key").last())
        view(R.id.cvRemoteCircle).performClick()
        assertEquals(View.VISIBLE, view(R.id.llDial).visibility)
        assertEquals(View.GONE, view(R.id.cvTouchPad).visibility)

        // App launches are checked as NAME_SPACE/APP_ID.
        assertEquals("5/1", send(view(R.id.youtube_vizio), "launch"))
        assertEquals("2/22", send(view(R.id.watchfree_vizio), "launch"))
        val rows = listOf(
            R.id.llYoutube to "5/1", R.id.llNetflix to "3/1", R.id.llHulu to "2/3",
            R.id.llPrimeVideo to "2/4", R.id.llRedbox to "2/41", R.id.llXumo to "0/36E1EA1F",
        )
        for ((id, app) in rows) {
            // The sheet is reopened for each row, since a row's tap launches its app and closes
            // the sheet.
            view(R.id.cvChannels).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            assertTrue(sheet.isShowing)
            assertEquals(app, send(sheet.findViewById(id), "launch"))
            assertFalse(sheet.isShowing)
        }

        // Without a token a key press starts pairing instead of sending the key.
        TestHost.app.getSharedPreferences("VizioRemote", 0).edit().clear().commit()
        // A fresh remote finds no token, so ok_button must reach /pairing/pair and leave the TV's
        // key count unchanged.
        val unpaired = Robolectric.buildActivity(TvRemoteActivity::class.java).setup().get()
        unpaired.findViewById<View>(R.id.ok_button).performClick()
        TestHost.waitFor("the pairing attempt") { tv.log.any { it.contains("/pairing/pair") } }
        assertEquals(keys.size + 1, accepted("key").size)
    }

    @Test
    fun refusedTokenReopensPairingAndTheNewTokenIsKept() {
        // The TV never issued this token. Tapping the TV therefore opens the remote directly, and
        // its first key is refused.
        TestHost.app.getSharedPreferences("VizioRemote", 0).edit().putString("127.0.0.1", "tok").commit()
        val find = openFind()
        tapTv(find)
        val remote = TestHost.follow(find, TvRemoteActivity::class.java)
        remote.get().findViewById<View>(R.id.ok_button).performClick()
        // The TV refuses the token; the PIN dialog opens. Its first answer asks the TV for a PIN.
        val first = enterPin({ "1234" })
        // The right PIN goes into the dialog that reopens after the first answer.
        enterPin({ tv.pin }, first)
        TestHost.waitFor("paired") { accepted("paired").size == 1 }
        TestHost.waitFor("the new token saved") { token() != "tok" }
        // The refused token is replaced by the one in the TV's last paired entry.
        assertEquals(tv.log.last { it.startsWith("7345 paired") }.substringAfterLast(' '), token())
        // The dialog does not come back once paired.
        val shown = ShadowDialog.getShownDialogs().size
        // Advances the main looper 61 seconds; no further dialog may appear in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // Opened again, the remote sends with the saved token.
        remote.pause().stop().destroy()
        // A new remote after the old one is destroyed. The TV's only accepted key in this test
        // must be this 3/2, since the press under the refused token never counted.
        Robolectric.buildActivity(TvRemoteActivity::class.java).setup().get().findViewById<View>(R.id.ok_button).performClick()
        TestHost.waitFor("the key accepted") { accepted("key") == listOf("3/2") }
    }
}
