/*
 * Drives the home screen's photo, video and music buttons under Robolectric, against files that
 * TestMedia adds. It checks the all-items list, the folders tab, each folder's own screen, and
 * what a tap does when no TV is connected. Each test follows the same path: add files, open the
 * area through open(), and wait for the list to fill, since loading finishes after the screen
 * opens. Rows are then read with texts() or tapped with tap().
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudiosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.CastSearchActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderAudiosShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderImagesShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderVideosShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.MainActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.AudiosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.AudiosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.PhotosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.PhotosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.VideosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.VideosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityMainBinding
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J2–J5: browsing the device's media from the home screen, as a user would. */
@RunWith(RobolectricTestRunner::class)
class MediaBrowseTest {
    /**
     * Runs before each test. The store is installed and storage granted before any file is added
     * or screen opened. The connected device is cleared, so a tap on an item takes the no-TV path.
     */
    @Before
    fun device() {
        TestMedia.install()
        TestHost.grantStorage()
        AppConstant.connectableDevice = null
    }

    @Test
    fun photosShowAllAndByFolder() {
        TestMedia.add(TestMedia.IMAGES, "DCIM/Camera/a.jpg")
        TestMedia.add(TestMedia.IMAGES, "DCIM/Camera/b.jpg")
        TestMedia.add(TestMedia.IMAGES, "Pictures/Screenshots/s.png")
        val photos = open(ActivityMainBinding::photosBtn, PhotosActivity::class.java)
        val tabs = photos.binding.tabLayout
        assertEquals(listOf("All Photos", "Folders"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val all = photos.fragment<PhotosFragment>().binding.photosRv
        // RecyclerView.childCount counts attached rows, so it equals the item count only while
        // every row fits on screen, which holds for three small items.
        TestHost.waitFor("all photos") { all.childCount == 3 }

        val folders = photos.foldersTab<PhotosFolderFragment>().binding.rvAdapter
        TestHost.waitFor("photo folders") { folders.childCount == 2 }
        // Folders are expected in the order their files were added: Camera before Screenshots.
        assertEquals(listOf("Camera", "Screenshots"), folders.texts(R.id.tvFolderName))
        folders.tap(0)
        // Tapping folder 0 must open its screen, titled Camera, listing only its two photos by
        // pictureName.
        val camera = TestHost.follow(photos, FolderImagesShowActivity::class.java).get()
        assertEquals("Camera", camera.binding.folderName.text)
        TestHost.waitFor("the folder's photos") { camera.binding.rvAdapter.childCount == 2 }
        assertEquals(listOf("a.jpg", "b.jpg"), camera.listPhotos.map { it.pictureName })
        // Back must finish each screen; both are checked together after the two clicks.
        camera.binding.ivBack.performClick()
        photos.binding.ivBack.performClick()
        assertTrue(camera.isFinishing && photos.isFinishing)
    }

    @Test
    fun videosShowAllAndByFolder() {
        TestMedia.add(TestMedia.VIDEO, "Movies/Trips/a.mp4")
        TestMedia.add(TestMedia.VIDEO, "Movies/Trips/b.mp4")
        TestMedia.add(TestMedia.VIDEO, "Download/c.mp4")
        val videos = open(ActivityMainBinding::videosBtn, VideosActivity::class.java)
        val all = videos.fragment<VideosFragment>().binding.photosRv
        TestHost.waitFor("all videos") { all.childCount == 3 }

        val folders = videos.foldersTab<VideosFolderFragment>().binding.rvAdapter
        TestHost.waitFor("video folders") { folders.childCount == 2 }
        assertEquals(listOf("Trips", "Download"), folders.texts(R.id.tvFolderName))
        // Trips was added first, so tap(1) opens Download, whose only item is c.mp4.
        folders.tap(1)
        val download = TestHost.follow(videos, FolderVideosShowActivity::class.java).get()
        assertEquals("Download", download.binding.folderName.text)
        TestHost.waitFor("the folder's videos") { download.binding.rvAdapter.childCount == 1 }
        assertEquals(listOf("c.mp4"), download.listVideos.map { it.pictureName })
    }

    @Test
    fun musicListsNameAndPathAllAndByFolder() {
        val a = TestMedia.add(TestMedia.AUDIO, "Music/Rock/a.mp3")
        val b = TestMedia.add(TestMedia.AUDIO, "Music/Rock/b.mp3")
        val c = TestMedia.add(TestMedia.AUDIO, "Recordings/c.m4a")
        val music = open(ActivityMainBinding::audiosBtn, AudiosActivity::class.java)
        val all = music.fragment<AudiosFragment>().binding.photosRv
        TestHost.waitFor("all music") { all.childCount == 3 }
        // Each music row shows the file name in VideoTextName and, in tvDetail, the path
        // TestMedia.add returned for that file, in the order added.
        assertEquals(listOf("a.mp3", "b.mp3", "c.m4a"), all.texts(R.id.VideoTextName))
        assertEquals(listOf(a, b, c).map { it.path }, all.texts(R.id.tvDetail))

        val folders = music.foldersTab<AudiosFolderFragment>().binding.rvAdapter
        TestHost.waitFor("music folders") { folders.childCount == 2 }
        assertEquals(listOf("Rock", "Recordings"), folders.texts(R.id.tvFolderName))
        // The Rock screen must list just the two tracks under Music/Rock, read from its rows.
        folders.tap(0)
        val rock = TestHost.follow(music, FolderAudiosShowActivity::class.java).get()
        assertEquals("Rock", rock.binding.folderName.text)
        TestHost.waitFor("the folder's tracks") { rock.binding.rvAdapter.childCount == 2 }
        assertEquals(listOf("a.mp3", "b.mp3"), rock.binding.rvAdapter.texts(R.id.VideoTextName))
    }

    @Test
    fun tappingMediaWithNoTvAsksForOne() {
        TestMedia.add(TestMedia.IMAGES, "DCIM/Camera/a.jpg")
        // With Wi-Fi on and no device, a tap must start CastSearchActivity. nextStartedActivity
        // consumes that intent, so the later check sees only what the next tap starts.
        TestHost.wifi(true)
        val photos = open(ActivityMainBinding::photosBtn, PhotosActivity::class.java)
        val all = photos.fragment<PhotosFragment>().binding.photosRv
        TestHost.waitFor("all photos") { all.childCount == 1 }
        all.tap(0)
        assertEquals(CastSearchActivity::class.java.name, shadowOf(photos).nextStartedActivity.component?.className)
        // With Wi-Fi off, the tap shows a dialog instead. Wi-Fi stays off for the folder screen
        // below, so its tap must show that dialog too.
        TestHost.wifi(false)
        all.tap(0)
        connectWifiOpensSettings(photos)

        // The same from a folder's screen.
        val folders = photos.foldersTab<PhotosFolderFragment>().binding.rvAdapter
        TestHost.waitFor("photo folders") { folders.childCount == 1 }
        folders.tap(0)
        val camera = TestHost.follow(photos, FolderImagesShowActivity::class.java).get()
        TestHost.waitFor("the folder's photos") { camera.binding.rvAdapter.childCount == 1 }
        camera.binding.rvAdapter.tap(0)
        connectWifiOpensSettings(camera)
    }

    private fun connectWifiOpensSettings(activity: Activity) {
        // Takes the latest dialog, so it must run right after the tap that opened it. The connect
        // button must close the dialog and start the Wi-Fi settings action from the given
        // activity.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.connect_wifi_button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    private fun <T : Activity> open(button: (ActivityMainBinding) -> View, type: Class<T>): T {
        // setup() takes MainActivity from create through resume so its buttons can be clicked. The
        // button comes from the binding by the passed property reference.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        button(home.binding).performClick()
        return TestHost.follow(home, type).get()
    }

    /**
     * single() throws when no fragment, or more than one, of that type is attached.
     */
    private inline fun <reified F> FragmentActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    private inline fun <reified F> FragmentActivity.foldersTab(): F {
        // Index 1 is the Folders tab, as the tab titles assert. It is selected before the lookup.
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        return fragment()
    }

    /**
     * Reads the given TextView in each attached row, top to bottom; a row lacking that id throws.
     */
    private fun RecyclerView.texts(id: Int) =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out row, so the !!
     * fails there.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
