package com.tv.remote.smarttv.control.smartcast.vizio

import TvStandIn
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudioCastCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudiosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.CastSearchActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideoCastCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.RvConnectionViewHolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CastTest {
    companion object {
        lateinit var tv: TvStandIn

        @BeforeClass @JvmStatic
        fun startTv() {
            tv = TvStandIn.start()
        }

        @AfterClass @JvmStatic
        fun stopTv() = tv.stop()
    }

    @Before
    fun setUp() {
        AppConstant.photosList.clear(); AppConstant.videoList.clear(); AppConstant.audiosList.clear()
        AppConstant.connectableDevice = null
        TestHost.wifi(true)
        TestHost.grantStorage()
        TestMedia.install()
        tv.log.clear(); tv.fetches.clear()
    }

    @After
    fun stopServer() = TestHost.app.onTerminate()

    @Test
    fun findTvAndConnect() {
        TestMedia.add(TestMedia.IMAGES, "DCIM/Camera/a.jpg")
        val photos = open(R.id.photosBtn, PhotosActivity::class.java)
        // With no device connected, tapping a photo leads to the device search screen instead of
        // casting.
        tap(grid(photos, R.id.photosRv, 1), 0)
        val search = TestHost.follow(photos, CastSearchActivity::class.java).get()
        val list = search.binding.listdevices
        // ticking advances the main looper while waiting, so discovery work posted to it can run.
        ticking("TV listed") { list.adapter!!.itemCount > 0 }
        // Two more seconds give a duplicate time to appear; the list must still hold exactly one
        // row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, list.adapter!!.itemCount)
        val row = layOut(list).findViewHolderForAdapterPosition(0) as RvConnectionViewHolder
        assertEquals("Living Room TV", row.title.text)
        assertEquals("127.0.0.1", row.ipAddress.text)

        row.itemView.performClick()
        TestHost.waitFor("connected") { search.isFinishing }
        // A successful connection shows this toast and stores the device in AppConstant.
        assertEquals("Connected Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals("Living Room TV", AppConstant.connectableDevice!!.friendlyName)
    }

    @Test
    fun castPhotos() {
        // Each image gets a distinct body. shots keeps what TestMedia.add returns so the fetched
        // bytes can be compared later.
        val shots = listOf("a.jpg", "b.png", "c.jpg").map { TestMedia.add(TestMedia.IMAGES, "DCIM/Camera/$it", "photo $it".toByteArray()) }
        connectTv()
        val photos = open(R.id.photosBtn, PhotosActivity::class.java)
        // Position 2 is c.jpg, the last photo.
        tap(grid(photos, R.id.photosRv, 3), 2)
        val cast = TestHost.follow(photos, PhotosCastActivity::class.java).get()
        TestHost.waitFor("photo fetched") { tv.fetches.size == 1 }
        val first = tv.fetches[0]
        assertTrue(first.url, first.url.startsWith("http://127.0.0.1:1159/"))
        assertEquals(200, first.status)
        assertEquals("image/jpeg", first.contentType)
        assertArrayEquals(shots[2].readBytes(), first.body)

        // Next stops at the end, previous at the start.
        for (button in listOf(R.id.Nextbtn, R.id.previousBtn, R.id.previousBtn, R.id.previousBtn)) click(cast, button)
        // The slideshow shows the next photo at once, then one every 4 s up to the last.
        click(cast, R.id.llPlay)
        // Before this, Next at index 2 stayed put, and three Previous went to 1, then 0, then
        // stayed at 0, fetching 1 and 0. Play then shows 1 at once, 2 after 4 s, and stays on 2
        // after another 4 s.
        for (index in listOf(1, 2, 2)) {
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index, cast.currentIndex)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        }
        // The playlist sheet: tapping a cell casts that photo and closes the sheet.
        click(cast, R.id.playListBtn)
        // The playlist sheet is the latest dialog; tapping its first cell should cast photo 0 and
        // close the sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        tap(sheet.findViewById<RecyclerView>(R.id.bottomSheetRv)!!, 0)
        assertFalse(sheet.isShowing)
        click(cast, R.id.stopBtn)
        TestHost.waitFor("stop key") { keys() == listOf("Back") }
        // Fetch order: 2 at launch, 1 and 0 from Previous, 1 and 2 from the slideshow, and 0 from
        // the playlist cell.
        assertEquals(listOf(2, 1, 0, 1, 2, 0).map { shots[it].readText() }, tv.fetches.map { String(it.body) })
        assertTrue(tv.fetches.all { it.contentType!!.startsWith("image/") })

        // castBtn opens a dialog whose disconnect button clears the device and closes the cast
        // screen.
        click(cast, R.id.castBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDisconnect).performClick()
        assertNull(AppConstant.connectableDevice)
        assertTrue(cast.isFinishing)

        // Connected again, Wi-Fi is lost: the next photo drops the TV and asks for Wi-Fi.
        connectTv()
        tap(grid(photos, R.id.photosRv, 3), 0)
        val again = TestHost.follow(photos, PhotosCastActivity::class.java).get()
        // Wi-Fi is reported off only after the screen opened, so the drop is triggered by the Next
        // click.
        TestHost.wifi(false)
        click(again, R.id.Nextbtn)
        assertNull(AppConstant.connectableDevice)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.connect_wifi_button))
    }

    /**
     * Video case: mp4 files under Movies, expected as video/mp4 with the video input.
     */
    @Test
    fun castVideo() = castWithControls(TestMedia.VIDEO, "Movies", "mp4", "video/mp4", R.id.videosBtn,
        VideosActivity::class.java, VideoCastCastActivity::class.java, "video")

    /**
     * Music case: mp3 files under Music, expected as audio/mpeg with the audio input.
     */
    @Test
    fun castMusic() = castWithControls(TestMedia.AUDIO, "Music", "mp3", "audio/mpeg", R.id.audiosBtn,
        AudiosActivity::class.java, AudioCastCastActivity::class.java, "audio")

    /** Home -> area -> tap the first item; it plays, the controls reach the TV as keys, next/previous play the neighbours. */
    private fun castWithControls(kind: String, folder: String, ext: String, type: String, button: Int,
                                 area: Class<out Activity>, screen: Class<out Activity>, input: String) {
        // Two files, one and two, whose bodies name their kind so the fetched bodies can be
        // matched.
        val files = listOf("one", "two").map { TestMedia.add(kind, "$folder/$it.$ext", "$kind $it".toByteArray()) }
        connectTv()
        val list = open(button, area)
        tap(grid(list, R.id.photosRv, 2), 0)
        val cast = TestHost.follow(list, screen).get()
        val buttons = listOf(R.id.playBtn, R.id.pauseBtn, R.id.muteBtn, R.id.volUpBtn, R.id.volDownBtn,
            R.id.Nextbtn, R.id.previousBtn, R.id.stopBtn)
        // Eight buttons are clicked but only six keys are expected, since Next and Previous load
        // media instead of sending keys.
        for (id in buttons) click(cast, id)
        TestHost.waitFor("keys") { keys().size == 6 }
        // Both play and pause arrive as the Play key.
        assertEquals(listOf("Play", "Play", "VolumeMute", "VolumeUp", "VolumeDown", "Back"), keys())
        // Fetch trace: item 0 at launch, Next to 1, then Previous back to 0.
        assertEquals(listOf(0, 1, 0).map { files[it].readText() }, tv.fetches.map { String(it.body) })
        assertEquals(type, tv.fetches[0].contentType)
        // Three input lines for this media kind are expected, matching the three loads.
        assertEquals(3, tv.log.count { it.startsWith("8060 input $input {t=") })
        // Only video carries the subtitle (its URL is passed on, never fetched).
        assertEquals(input == "video", tv.log.any { it.contains("subtitleUrl=http://connectsdk.com/ConnectSDK.srt") })
        // After stop sends Back, the cast screen is finishing.
        assertTrue(cast.isFinishing)
    }

    /** Opens device search, taps the stand-in TV and waits until it is connected. */
    private fun connectTv() {
        val search = Robolectric.buildActivity(CastSearchActivity::class.java).setup().get()
        ticking("TV listed") { search.binding.listdevices.adapter!!.itemCount > 0 }
        tap(search.binding.listdevices, 0)
        TestHost.waitFor("connected") { AppConstant.connectableDevice != null }
    }

    /**
     * A key name is the last word of each keypress line; for example "8060 keypress Play" gives
     * "Play".
     */
    private fun keys() = tv.log.filter { it.startsWith("8060 keypress ") }.map { it.substringAfterLast(' ') }

    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    /** Home -> the button -> the media screen it opens. */
    private fun <T : Activity> open(button: Int, screen: Class<T>): T {
        // A fresh home screen is built on each call.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(button).performClick()
        return TestHost.follow(main, screen).get()
    }

    private fun grid(screen: Activity, id: Int, count: Int): RecyclerView {
        val grid = screen.findViewById<RecyclerView>(id)
        // Media is listed asynchronously, so the test waits for the exact expected count.
        TestHost.waitFor("$count items listed") { grid.adapter?.itemCount == count }
        return grid
    }

    private fun layOut(list: RecyclerView): RecyclerView {
        // View holders exist only after layout, so the list is measured and laid out at a fixed
        // 1080 by 1920 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun tap(list: RecyclerView, position: Int) =
        layOut(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** Like TestHost.waitFor, but the main looper's clock also runs (50 ms per round). */
    private fun ticking(what: String, condition: () -> Boolean) = TestHost.waitFor(what) {
        // Each round moves the main looper's clock 50 ms before checking the condition, so delayed
        // main-thread tasks can run while waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition()
    }
}
