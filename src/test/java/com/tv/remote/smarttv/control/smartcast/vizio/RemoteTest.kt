package com.tv.remote.smarttv.control.smartcast.vizio

import TvStandIn
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.FindingAsync
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.TvRemoteActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** J11–J13: the TV remote from the home screen, against the TV stand-in (whose pinned-key check refuses every request). */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    companion object {
        lateinit var tv: TvStandIn

        @BeforeClass @JvmStatic
        fun startTv() { tv = TvStandIn.start() }

        @AfterClass @JvmStatic
        fun stopTv() = tv.stop()

        /** The "CODESET/CODE" of a key command or "NAME_SPACE/APP_ID" of an app launch the app logged. */
        fun sent(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { item ->
            val pattern = if (tag == "Command") """"CODESET": (\d+),\s*"CODE": (\d+)""" else """"NAME_SPACE":(\d+) ,"APP_ID": "([^"]+)""""
            Regex(pattern).find(item.msg)!!.destructured.let { (a, b) -> "$a/$b" }
        }

        fun events(prefix: String) = tv.log.count { it.startsWith(prefix) }
    }

    @Before
    fun clearTv() = tv.log.clear()

    @After
    fun endSearch() { FindingAsync.datagramSocket?.close() }

    private fun rows(list: ListView) = (0 until (list.adapter?.count ?: 0)).map { i ->
        val row = list.adapter.getView(i, null, list)
        row.findViewById<TextView>(R.id.DeviceName).text.toString() to row.findViewById<TextView>(R.id.DeviceIP).text.toString()
    }

    /** Home → TV remote, until the stand-in's two descriptions are read. */
    private fun openFind(): FindActivity {
        TestHost.wifi(true)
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
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
    }

    private fun saveToken() = TestHost.app.getSharedPreferences("VizioRemote", 0).edit().putString("127.0.0.1", "tok").commit()

    @Test
    fun findListsTheVizioTvOnlyAndBackCloses() {
        val find = openFind()
        assertEquals(listOf("Den TV ( VIZIO+M50-E1 )" to "127.0.0.1"), rows(find.findViewById(R.id.listdevices)))
        find.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(find.isFinishing)
    }

    @Test
    fun tappingTheTvPairsWithoutATokenAndOpensTheRemoteWithOne() {
        val find = openFind()
        tapTv(find)
        TestHost.waitFor("the pairing request refused by the pinned key") { events("7345 handshake failed") == 1 }
        assertEquals(1, events("7345 connection from"))
        assertFalse(find.isFinishing)
        assertNull(shadowOf(find).nextStartedActivity)

        saveToken()
        tapTv(find)
        TestHost.follow(find, TvRemoteActivity::class.java)
        assertTrue(find.isFinishing)
    }

    @Test
    fun remoteSendsKeysAndAppLaunchesAndPairsWithoutAToken() {
        val find = openFind()
        saveToken()
        tapTv(find)
        val remote = TestHost.follow(find, TvRemoteActivity::class.java).get()
        fun send(view: View, tag: String): String {
            val before = sent(tag).size
            view.performClick()
            TestHost.waitFor("$tag sent") { sent(tag).size > before }
            return sent(tag).last()
        }
        val view = { id: Int -> remote.findViewById<View>(id) }

        val keys = listOf(
            R.id.ok_button to "3/2", R.id.ok_up to "3/8", R.id.ok_down to "3/0", R.id.ok_left to "3/1",
            R.id.ok_right to "3/7", R.id.back_button to "4/0", R.id.buttonhome to "4/3", R.id.button_menu to "4/8",
            R.id.info_button to "4/6", R.id.button_source to "7/1", R.id.cvMute to "5/4", R.id.power_off_vizio to "11/2",
            R.id.volume_up to "5/1", R.id.volume_down to "5/0", R.id.channel_up to "8/1", R.id.channel_down to "8/0",
            R.id.freverse to "2/1", R.id.fforward to "2/0", R.id.play_button to "2/2", R.id.play_button to "2/3",
        )
        for ((id, code) in keys) assertEquals(remote.resources.getResourceEntryName(id), code, send(view(id), "Command"))

        view(R.id.cvTouch).performClick()
        assertEquals(View.GONE, view(R.id.llDial).visibility)
        assertEquals(View.VISIBLE, view(R.id.cvTouchPad).visibility)
        view(R.id.cvTouchPad).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        view(R.id.cvTouchPad).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 300f, 110f, 0))
        TestHost.waitFor("swipe sent") { sent("Command").size == keys.size + 1 }
        assertEquals("3/7", sent("Command").last())
        view(R.id.cvRemoteCircle).performClick()
        assertEquals(View.VISIBLE, view(R.id.llDial).visibility)
        assertEquals(View.GONE, view(R.id.cvTouchPad).visibility)

        assertEquals("5/1", send(view(R.id.youtube_vizio), "Json"))
        assertEquals("2/22", send(view(R.id.watchfree_vizio), "Json"))
        val rows = listOf(
            R.id.llYoutube to "5/1", R.id.llNetflix to "3/1", R.id.llHulu to "2/3",
            R.id.llPrimeVideo to "2/4", R.id.llRedbox to "2/41", R.id.llXumo to "0/36E1EA1F",
        )
        for ((id, app) in rows) {
            view(R.id.cvChannels).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            assertTrue(sheet.isShowing)
            assertEquals(app, send(sheet.findViewById(id), "Json"))
            assertFalse(sheet.isShowing)
        }

        val attempts = keys.size + 1 + 2 + rows.size
        TestHost.waitFor("every request refused by the pinned key") { events("7345 handshake failed") == attempts }
        assertEquals(attempts, events("7345 connection from"))
        assertEquals(0, events("7345 request"))

        // Without a token a key press starts pairing instead of sending the key.
        TestHost.app.getSharedPreferences("VizioRemote", 0).edit().clear().commit()
        val unpaired = Robolectric.buildActivity(TvRemoteActivity::class.java).setup().get()
        unpaired.findViewById<View>(R.id.ok_button).performClick()
        TestHost.waitFor("the pairing attempt") { events("7345 handshake failed") == attempts + 1 }
        assertEquals(keys.size + 1, sent("Command").size)
    }
}
