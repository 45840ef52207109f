/*
 * Robolectric tests of casting rules that need no real network. They cover which discovered
 * devices the search screen lists, when it restarts or stops discovery, PIN pairing, the bounds of
 * next and previous, and a parcel round trip of a gallery entry. setUp registers Tv with Finder on
 * the DiscoveryManager singleton, and each test drives discovery by calling the listener that the
 * newest Finder received. Tv records what it is told as strings in told, which the assertions
 * compare. Shared AppConstant state is reset before each test, and the main looper's clock moves
 * only through idle.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudioCastCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.CastSearchActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideoCastCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.RvConnectionViewHolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CastRulesTest {
    /** A test-only TV: capabilities and pairing as given; what it is told is recorded. */
    class Tv(private val capabilities: List<String>, private val pairing: DeviceService.PairingType = DeviceService.PairingType.NONE) :
        DeviceService(), MediaPlayer, MediaControl, VolumeControl {
        /**
         * A copy-on-write list lets entries be added from any thread while the test reads or
         * compares it.
         */
        val told = CopyOnWriteArrayList<String>()
        /**
         * The search screen's filtering sees only these strings, so each test TV is given the
         * capabilities it needs.
         */
        override fun getCapabilities() = capabilities
        override fun getPairingType() = pairing
        override fun connect() {}
        /**
         * Recorded as "key <code>" so the pairing test can check the exact code that arrived.
         */
        override fun sendPairingKey(key: String) { told += "key $key" }
        /**
         * Both media calls record the MediaInfo description. The next/previous test expects that
         * description to be the file path, as in "play /media/two".
         */
        override fun displayImage(info: MediaInfo, listener: ResponseListener<Any>?) { told += "show ${info.description}" }
        override fun playMedia(info: MediaInfo, loop: Boolean, listener: ResponseListener<Any>?) { told += "play ${info.description}" }
        /**
         * Transport and volume calls are accepted but not recorded, so only image and media loads
         * appear in told.
         */
        override fun play(listener: ResponseListener<Any>?) {}
        override fun pause(listener: ResponseListener<Any>?) {}
        override fun stop(listener: ResponseListener<Any>?) {}
        override fun setMute(isMute: Boolean, listener: ResponseListener<Any>?) {}
        override fun volumeUp(listener: ResponseListener<Any>?) {}
        override fun volumeDown(listener: ResponseListener<Any>?) {}
    }

    /** A test-only discovery provider: the test says which TVs are found and lost; starts and stops are counted. */
    class Finder(context: Context) : DiscoveryProvider {
        /**
         * Holds whatever listener setListener received. Tests call onServiceFound and
         * onServiceLost on it to stand in for the network.
         */
        lateinit var found: DiscoveryProvider.Listener
        /**
         * starts and stops count calls, letting tests see when the search is restarted or stopped.
         */
        var starts = 0
        var stops = 0
        /**
         * Each new Finder replaces Finder.last, so tests always reach the most recently
         * constructed provider.
         */
        init { last = this }
        override fun setListener(listener: DiscoveryProvider.Listener) { found = listener }
        override fun addServiceClass(serviceClass: Class<out DeviceService>) {}
        override fun start() { starts++ }
        override fun stop() { stops++ }
        companion object { lateinit var last: Finder }
    }

    /**
     * videoTv offers video play, pause and volume; photoFrame offers only image display. The
     * filter test expects both to be listed.
     */
    private val videoTv = tv("127.0.0.11", "Video TV", "MediaPlayer.Play.Video", "MediaControl.Pause", "VolumeControl.UpDown")
    private val photoFrame = tv("127.0.0.12", "Photo Frame", "MediaPlayer.Display.Image")

    @Before
    fun setUp() {
        // AppConstant holds static state shared by all screens, so the lists and the chosen device
        // are cleared to keep tests independent.
        AppConstant.videoList.clear(); AppConstant.audiosList.clear()
        AppConstant.connectableDevice = null
        TestHost.wifi(true)
        // With this registration, discovery uses the test provider, which each test then reaches
        // through Finder.last.
        DiscoveryManager.getInstance().registerDeviceService(Tv::class.java, Finder::class.java)
    }

    @After
    fun stopServer() = TestHost.app.onTerminate()

    @Test
    fun listsDevicesMeetingOneFilterOnly() {
        val search = Robolectric.buildActivity(CastSearchActivity::class.java).setup().get()
        Finder.last.found.onServiceFound(videoTv)
        Finder.last.found.onServiceFound(photoFrame)
        Finder.last.found.onServiceFound(tv("127.0.0.13", "No Volume TV", "MediaPlayer.Play.Video", "MediaControl.Play"))
        // One second of main-looper time lets the posted list updates run before the rows are
        // read.
        idle(1)
        assertEquals(listOf("Video TV", "Photo Frame"), names(search))
    }

    @Test
    fun deviceFoundTwiceIsListedOnceAndLostDeviceIsDropped() {
        val search = Robolectric.buildActivity(CastSearchActivity::class.java).setup().get()
        val finder = Finder.last.found
        // Found, lost and found again before the list shows it.
        for (step in listOf(finder::onServiceFound, finder::onServiceLost, finder::onServiceFound)) {
            step(videoTv)
            // idle(0) runs whatever is already due without moving the clock, so each event is
            // applied before the next one is sent.
            idle(0)
        }
        finder.onServiceFound(photoFrame)
        idle(1)
        // Despite two found events, Video TV appears once, ahead of Photo Frame.
        assertEquals(listOf("Video TV", "Photo Frame"), names(search))
        finder.onServiceLost(videoTv)
        idle(0)
        assertEquals(listOf("Photo Frame"), names(search))
    }

    @Test
    fun emptyListRestartsTheSearchAfter20Seconds() {
        // With no device found, discovery is expected to start once and then again at the
        // 20-second mark. idle(19) followed by idle(1) pins that boundary exactly.
        Robolectric.buildActivity(CastSearchActivity::class.java).setup()
        idle(19)
        assertEquals(1, Finder.last.starts)
        idle(1)
        assertEquals(2, Finder.last.starts)
        // Once a device is listed, the search is left alone.
        Finder.last.found.onServiceFound(photoFrame)
        // Twenty more seconds pass with a device listed, and the start count stays at 2.
        idle(20)
        assertEquals(2, Finder.last.starts)
    }

    @Test
    fun closedSearchScreenStopsTheSearchAndHearsNoMoreDevices() {
        val closing = Robolectric.buildActivity(CastSearchActivity::class.java).setup()
        // Pausing, stopping and destroying the first screen should stop discovery exactly once.
        closing.pause().stop().destroy()
        assertEquals(1, Finder.last.stops)
        val open = Robolectric.buildActivity(CastSearchActivity::class.java).setup().get()
        Finder.last.found.onServiceFound(photoFrame)
        idle(1)
        assertEquals(listOf("Photo Frame"), names(open))
        // The closed screen's list stays empty, showing it no longer receives found devices.
        assertEquals(0, closing.get().binding.listdevices.adapter!!.itemCount)
    }

    @Test
    fun pairingCodeIsSentTrimmedThenTheDeviceIsKept() {
        // PIN_CODE pairing makes the search screen ask for a code before the device is kept.
        val tv = Tv(listOf("MediaPlayer.Display.Image"), DeviceService.PairingType.PIN_CODE)
        tv.setServiceDescription("127.0.0.14", 0, "Pin TV", "P1")
        val search = Robolectric.buildActivity(CastSearchActivity::class.java).setup().get()
        Finder.last.found.onServiceFound(tv)
        idle(1)
        // row lays the list out first, so the view holder exists before it is clicked.
        row(search.binding.listdevices, 0).itemView.performClick()
        TestHost.waitFor("pairing dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The dialog's view is the EditText. The code is typed with spaces around it, and the TV
        // is expected to receive exactly "key 4321".
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(" 4321 ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Pairing finishes asynchronously, so the test waits until a device has been stored in
        // AppConstant.
        TestHost.waitFor("device ready") { AppConstant.connectableDevice != null }
        assertEquals(listOf("key 4321"), tv.told)
        assertEquals("Pin TV", AppConstant.connectableDevice!!.friendlyName)
        // Once pairing succeeds, the search screen closes itself.
        assertTrue(search.isFinishing)
    }

    @Test
    fun nextAndPreviousStayWithinTheList() {
        val tv = Tv(emptyList())
        // Setting the device directly lets the cast screens open without a search.
        AppConstant.connectableDevice = ConnectableDevice("127.0.0.15", tv)
        val items = listOf("one", "two").map { GalleryImagesModel(pictureName = it, picturepath = "/media/$it") }
        AppConstant.videoList.addAll(items)
        AppConstant.audiosList.addAll(items)
        for (screen in listOf(VideoCastCastActivity::class.java, AudioCastCastActivity::class.java)) {
            tv.told.clear()
            // Each screen opens at position 1, the second and last item.
            val cast: Activity = Robolectric.buildActivity(screen, Intent(TestHost.app, screen).putExtra("pos", 1)).setup().get()
            // The expected trace from position 1: launch plays "two", and Next at the end plays
            // nothing. The first Previous moves to 0 and plays "one"; the second, at the start,
            // plays nothing.
            for (id in listOf(R.id.Nextbtn, R.id.previousBtn, R.id.previousBtn)) cast.findViewById<View>(id).performClick()
            assertEquals(screen.simpleName, listOf("play /media/two", "play /media/one"), tv.told)
        }
    }

    @Test
    fun mediaEntryKeepsWhatItWritesThroughAParcel() {
        val info = com.google.android.gms.cast.MediaInfo.Builder("http://127.0.0.1:1159/_fileNameIs/12345678")
            .setStreamType(com.google.android.gms.cast.MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/mp4").build()
        // Every constructor field is set except the fifth, which is null, so the round trip covers
        // each non-null field.
        val entry = GalleryImagesModel("a.mp4", "/media/a.mp4", "3", "content://media/1", null, "0:05", info, "http://tv/a")
        val parcel = Parcel.obtain()
        entry.writeToParcel(parcel, 0)
        // Reading must start from position 0. Otherwise createFromParcel would begin after the
        // written data.
        parcel.setDataPosition(0)
        val back = GalleryImagesModel.createFromParcel(parcel)
        assertEquals(listOf("a.mp4", "/media/a.mp4", "3", "content://media/1", "0:05", "http://tv/a"),
            listOf(back.pictureName, back.picturepath, back.pictureSize, back.imageUri, back.duration, back.url))
        // The MediaInfo is compared by contentId.
        assertEquals(info.contentId, back.mediaInfo!!.contentId)
        // file is expected to be File(picturepath).
        assertEquals(File("/media/a.mp4"), back.file)
    }

    /**
     * Builds a test TV with the given address, name and capabilities; the other description fields
     * are fixed.
     */
    private fun tv(ip: String, name: String, vararg capabilities: String) =
        Tv(capabilities.toList()).apply { setServiceDescription(ip, 0, name, "M1") }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that becomes due.
     * With 0 it runs only tasks already due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun row(list: RecyclerView, position: Int): RvConnectionViewHolder {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at exactly 1080 by 1920 before a holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position) as RvConnectionViewHolder
    }

    /**
     * Reads each row's title in adapter order.
     */
    private fun names(search: CastSearchActivity) = List(search.binding.listdevices.adapter!!.itemCount) {
        row(search.binding.listdevices, it).title.text.toString()
    }
}
