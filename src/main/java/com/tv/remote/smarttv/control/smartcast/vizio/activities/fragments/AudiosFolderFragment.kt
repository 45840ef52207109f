/*
 * Finds on-device media folders and shows them as a three-column grid; tapping a folder opens the
 * screen for that folder. initViews builds the adapter over listFolder and starts a TaskForFolder.
 * The task queries MediaStore in the background and groups rows by folder path. Its result then
 * replaces the contents of listFolder, and the adapter is told to redraw. The task is cancelled if
 * it is still running when a new one starts or when the fragment is destroyed.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments

import android.annotation.SuppressLint
import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudiosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderAudiosShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.AudioFolderAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseFragment
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.FragmentAudiosFolderBinding

class AudiosFolderFragment :
    BaseFragment<FragmentAudiosFolderBinding>() {


    private var indexPosition = 0
    private var taskFolder: TaskForFolder? = null
    /**
     * The adapter keeps this same instance, so updates must change its contents in place rather
     * than assign a new list.
     */
    var listFolder: ArrayList<ImageFolder> = ArrayList()
    var rvAdapter: AudioFolderAdapter? = null

    override fun getViewBinding(): FragmentAudiosFolderBinding =
        FragmentAudiosFolderBinding.inflate(layoutInflater)


    override fun initViews() {

        rvAdapter = AudioFolderAdapter(
            requireActivity(),
            listFolder
        ) {
            // -1 is treated as "no position", and the emptiness check keeps listFolder[it] from
            // running on an empty list.
            if (it != -1) {
                if (listFolder.isNotEmpty()) {
                    // The chosen folder is passed on through this shared field, so it must be set
                    // before the next activity starts.
                    AppConstant.imageFolderPath = listFolder[it]
                    goToNext(FolderAudiosShowActivity::class.java)
                }
            }
        }

        binding.rvAdapter.adapter = rvAdapter
        binding.rvAdapter.layoutManager = GridLayoutManager(requireActivity(), 3)

        startFolderService()
    }

    private fun startFolderService() {
        // A still-running task is cancelled first, so two tasks cannot both fill listFolder.
        if (taskFolder?.status == AsyncTaskForFolder.Status.RUNNING) {
            taskFolder?.cancel(true)
        }
        // The host activity must be an AudiosActivity, or this cast throws ClassCastException.
        taskFolder = TaskForFolder(activity as AudiosActivity, this)
        taskFolder?.execute()
    }

    private fun stopFolderService() {
        if (taskFolder?.status == AsyncTaskForFolder.Status.RUNNING) {
            taskFolder?.cancel(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (taskFolder != null) {
            stopFolderService()
        }
    }


    override fun attachViewModel() {
    }

    override fun clicks() {
    }

    inner class TaskForFolder(private var activity: AudiosActivity, var fragment: AudiosFolderFragment) :
        AsyncTaskForFolder<Int, Int, ArrayList<ImageFolder>>("PhotosFolder") {


        override fun onPreExecute() {
            super.onPreExecute()
        }

        @SuppressLint("Range")
        override fun doInBackground(vararg params: Int?): ArrayList<ImageFolder> {
            var imageFolder: ImageFolder
            val imageFolderList = ArrayList<ImageFolder>()
            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID
            )
            val folderPaths = ArrayList<String>()
            var path: String?
            var bucketName: String?
            var folder: String
            var cursor: Cursor? = null

            try {
                cursor = activity.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null
                )
                // The do-while body runs once before moveToNext is checked. On an empty result,
                // the first read throws, and the catch returns the list built so far.
                cursor?.moveToFirst()
                do {
                    imageFolder =
                        ImageFolder()
                    bucketName = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                    path = cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    // Parent directory of the bucket, or empty when the bucket name is not part of the path
                    val parent: String? = if (path != null) {
                        // For example, path "/storage/emulated/0/Music/a.mp3" with bucket "Music"
                        // gives index 20, parent "/storage/emulated/0/" and folder
                        // "/storage/emulated/0/Music/".
                        val index = path.lastIndexOf("$bucketName/")
                        if (index != -1) path.substring(0, index) else ""
                    } else {
                        null
                    }
                    folder = "$parent$bucketName/"

                    // folderPaths holds exactly the paths already in imageFolderList. The first row
                    // of a folder creates its entry.
                    if (!folderPaths.contains(folder)) {
                        folderPaths.add(folder)
                        imageFolder.path = folder
                        imageFolder.folderName = bucketName
                        imageFolder.firstPic = path
                        imageFolder.addpics()
                        imageFolderList.add(imageFolder)
                    } else {
                        // Each repeated row scans the list for its folder by path, so the work
                        // grows with rows times folders.
                        for (j in imageFolderList.indices) {
                            if (imageFolderList[j].path.equals(folder)) {
                                // firstPic is overwritten on every later row of the folder, so it
                                // ends up holding that folder's last row in cursor order.
                                imageFolderList[j].firstPic = path
                                imageFolderList[j].addpics()
                            }
                        }
                    }
                } while (cursor != null && cursor.moveToNext())
                cursor?.close()
            } catch (e: Exception) {
                // The cursor is closed on the failure path too, and whatever was grouped before
                // the exception is still returned.
                cursor?.close()
                e.printStackTrace()
            }
            return imageFolderList

        }

        override fun onPostExecute(result: ArrayList<ImageFolder>?) {
            // The update is posted to the UI thread because the adapter must be notified there.
            activity.runOnUiThread {
                if (result != null) {
                    // Clearing and refilling keeps the instance the adapter holds; a rerun
                    // replaces the old entries instead of appending to them.
                    fragment.listFolder.clear()
                    fragment.listFolder.addAll(result)
                    fragment.rvAdapter?.notifyDataSetChanged()
                }
            }


        }
    }
}
