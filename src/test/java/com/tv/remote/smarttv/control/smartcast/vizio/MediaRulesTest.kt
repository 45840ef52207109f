/*
 * Checks three rules the media screens share for photos, videos and music: how files group into
 * folders, that an empty store leaves every list empty with no progress dialog showing, and that
 * both background task classes deliver a result only when not cancelled. Each Area bundles one
 * media kind with lambdas that reach into its screens' lists, so the folder and empty-store tests
 * loop over the areas. The task test wraps each task class in a Run and records its callbacks in a
 * Probe, whose latch holds the background step until the test releases it.
 */
package com.tv.remote.smarttv.control.smartcast.vizio

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudiosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderAudiosShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderImagesShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderVideosShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFiles
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.AudiosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.AudiosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.PhotosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.PhotosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.VideosFolderFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments.VideosFragment
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Collections
import java.util.concurrent.CountDownLatch

/** The rules browsing rests on: folder grouping, task cancelling, an empty media store. */
@RunWith(RobolectricTestRunner::class)
class MediaRulesTest {
    /** One media area: its kind in the store, its screen with the folders tab, and its folder screen. */
    private class Area(
        val kind: String, val ext: String, val screen: Class<out FragmentActivity>,
        val items: (FragmentActivity) -> List<GalleryImagesModel>, val folders: (FragmentActivity) -> List<ImageFolder>,
        val folderScreen: Class<out Activity>, val folderItems: (Activity) -> List<GalleryImagesModel>,
    )

    /**
     * The folder lambdas cast to the concrete folder screen, so an Area whose folderScreen and
     * folderItems disagree fails with a ClassCastException.
     */
    private val areas = listOf(
        Area(TestMedia.IMAGES, "jpg", PhotosActivity::class.java, { it.fragment<PhotosFragment>().listPhotos },
            { it.fragment<PhotosFolderFragment>().listFolder },
            FolderImagesShowActivity::class.java, { (it as FolderImagesShowActivity).listPhotos }),
        Area(TestMedia.VIDEO, "mp4", VideosActivity::class.java, { it.fragment<VideosFragment>().listVideos },
            { it.fragment<VideosFolderFragment>().listFolder },
            FolderVideosShowActivity::class.java, { (it as FolderVideosShowActivity).listVideos }),
        Area(TestMedia.AUDIO, "mp3", AudiosActivity::class.java, { it.fragment<AudiosFragment>().listAudios },
            { it.fragment<AudiosFolderFragment>().listFolder },
            FolderAudiosShowActivity::class.java, { (it as FolderAudiosShowActivity).listAudios }),
    )

    @Before
    fun device() {
        // Runs before each test; the store and storage grant must exist before any file is added
        // or screen built.
        TestMedia.install()
        TestHost.grantStorage()
    }

    @Test
    fun foldersAreGroupedByBucketAndPlace() {
        // All three kinds get the same four files. Two sit in DCIM/Camera and one in Backup/Camera
        // under the same folder name. The last sits in Misc, with the bucket name Lost given
        // explicitly.
        for (area in areas) {
            TestMedia.add(area.kind, "DCIM/Camera/a.${area.ext}")
            TestMedia.add(area.kind, "DCIM/Camera/b.${area.ext}")
            TestMedia.add(area.kind, "Backup/Camera/c.${area.ext}")
            TestMedia.add(area.kind, "Misc/d.${area.ext}", bucket = "Lost")
        }
        val root = TestMedia.root.path
        for (area in areas) {
            val screen = Robolectric.buildActivity(area.screen).setup().get()
            val folders = area.folders(screen)
            // Only non-emptiness is awaited; the list is then expected to hold all three folders.
            // DCIM/Camera counts 2 files. The Lost entry's path is "Lost/" because Misc/d's path
            // does not contain the name Lost.
            TestHost.waitFor("${area.kind} folders") { folders.isNotEmpty() }
            // Same-named folders in different places stay apart; a path without its bucket name
            // is listed under the bucket name alone.
            assertEquals(area.kind, listOf("Camera $root/DCIM/Camera/ 2", "Camera $root/Backup/Camera/ 1", "Lost Lost/ 1"),
                folders.map { "${it.folderName} ${it.path} ${it.numberOfPics}" })

            // folders[1] is the Backup/Camera entry. Chosen before the folder screen is built, it
            // must list only c, even though DCIM/Camera shares its name.
            AppConstant.imageFolderPath = folders[1]
            val backupScreen = Robolectric.buildActivity(area.folderScreen).setup().get()
            val items = area.folderItems(backupScreen)
            TestHost.waitFor("${area.kind} in Backup/Camera") { items.isNotEmpty() }
            assertEquals(listOf("$root/Backup/Camera/c.${area.ext}"), items.map { it.picturepath })
        }
    }

    @Test
    fun emptyStoreGivesEmptyLists() {
        // Folder screens are built after a folder is chosen. This one names a path that the empty
        // store holds nothing in.
        AppConstant.imageFolderPath = ImageFolder().apply { path = "${TestMedia.root}/DCIM/Camera/"; folderName = "Camera" }
        val screens = areas.map { Robolectric.buildActivity(it.screen).setup().get() }
        val folderScreens = areas.map { Robolectric.buildActivity(it.folderScreen).setup().get() }
        // The loads run on threads the app names after the screen.
        val loaders = setOf("Images Activity", "Audio Activity", "PhotosFolder", "PhotoActivity")
        // Waits until no live thread carries a loader name. The main looper is then idled so
        // results those threads posted are handled before the lists are read.
        TestHost.waitFor("media loads") { Thread.getAllStackTraces().keys.none { it.isAlive && it.name in loaders } }
        shadowOf(Looper.getMainLooper()).idle()
        areas.forEachIndexed { i, area ->
            assertEquals(area.kind, 0, area.items(screens[i]).size)
            assertEquals(area.kind, 0, area.folders(screens[i]).size)
            assertEquals(area.kind, 0, area.folderItems(folderScreens[i]).size)
        }
        // Any dialog still showing after the empty loads fails the test.
        assertTrue("a progress dialog still shows", ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** Records where each step of a task ran and what it delivered. */
    private class Probe {
        /**
         * Counted down once by the test. Until then work() blocks, keeping the task RUNNING for
         * the status check.
         */
        val go = CountDownLatch(1)
        /**
         * Synchronized because pre and post add from the main thread, while work adds from the
         * task's thread.
         */
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
        private fun where() = if (Looper.myLooper() == Looper.getMainLooper()) "main" else "background"
        fun pre() { events += "pre on ${where()}" }
        /**
         * For execute(1, 2) this returns "sum 3"; a null param would throw on the !!.
         */
        fun work(params: Array<out Int?>): String {
            events += "work on ${where()}"
            // runCatching swallows the interruption, so a cancelled task still returns a value
            // from here.
            runCatching { go.await() } // cancel(true) interrupts this wait
            return "sum ${params.sumOf { it!! }}"
        }
        fun post(result: String?) { events += "$result on ${where()}" }
    }

    /** A task of either kind, as the test drives it. */
    private class Run(val start: () -> Unit, val cancel: () -> Unit, val status: () -> String)

    /**
     * Adapts a task to Run. start executes with 1 and 2, cancel interrupts a running background
     * step, and status reads the status name.
     */
    private fun filesTask(p: Probe) = object : AsyncTaskForFiles<Int, Int, String>("files test") {
        override fun onPreExecute() = p.pre()
        override fun doInBackground(vararg params: Int?) = p.work(params)
        override fun onPostExecute(result: String?) = p.post(result)
    }.let { t -> Run({ t.execute(1, 2) }, { t.cancel(true) }, { t.status.name }) }

    private fun folderTask(p: Probe) = object : AsyncTaskForFolder<Int, Int, String>("folder test") {
        override fun onPreExecute() = p.pre()
        override fun doInBackground(vararg params: Int?) = p.work(params)
        override fun onPostExecute(result: String?) = p.post(result)
    }.let { t -> Run({ t.execute(1, 2) }, { t.cancel(true) }, { t.status.name }) }

    @Test
    fun cancelledTaskDeliversNoResult() {
        // Each task class runs twice: once to completion, once cancelled mid-work.
        for (make in listOf(::filesTask, ::folderTask)) {
            val done = Probe()
            val task = make(done)
            task.start()
            // RUNNING straight after execute, because work() is still blocked on the latch.
            assertEquals("RUNNING", task.status())
            done.go.countDown()
            TestHost.waitFor("task finished") { task.status() == "FINISHED" }
            // Expected order: pre on the main thread, work on a background thread, and the result
            // "sum 3" back on main.
            assertEquals(listOf("pre on main", "work on background", "sum 3 on main"), done.events)

            val cancelled = Probe()
            val stopped = make(cancelled)
            stopped.start()
            // Cancelled while work() waits. The later countDown only keeps work() from staying
            // blocked. The task must still reach FINISHED with no post event.
            stopped.cancel()
            cancelled.go.countDown()
            TestHost.waitFor("cancelled task finished") { stopped.status() == "FINISHED" }
            assertEquals(listOf("pre on main", "work on background"), cancelled.events)
        }
    }

    /**
     * Exactly one fragment of the type must be attached, or single() throws.
     */
    private inline fun <reified F> FragmentActivity.fragment(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()
}
