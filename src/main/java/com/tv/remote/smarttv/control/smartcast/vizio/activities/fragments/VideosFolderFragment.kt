/*
 * Lists the device's video folders in a three-column grid and opens the chosen one. initViews
 * builds the adapter over listFolder and starts a TaskForFolder. The task's background step reads
 * every video row from MediaStore and groups the rows by folder path. Its post-execute step then
 * swaps the result into listFolder on the UI thread and refreshes the adapter. A click stores the
 * chosen ImageFolder in AppConstant.imageFolderPath before FolderVideosShowActivity starts, so
 * that screen can read it.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments

import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderVideosShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.GalleryFolderAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseFragment
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.FragmentVideosFolderBinding

class VideosFolderFragment : BaseFragment<FragmentVideosFolderBinding>() {
    override fun getViewBinding() = FragmentVideosFolderBinding.inflate(layoutInflater)
    override fun attachViewModel() {
    }
    override fun clicks() {
    }
    var rvAdapter: GalleryFolderAdapter? = null
    /**
     * The adapter is handed this same list object, so results are copied into it in place and
     * never assigned as a new list.
     */
    var listFolder = ArrayList<ImageFolder>()
    private var taskFolder: TaskForFolder? = null
    private var indexPosition = 0
    /**
     * Any task still running is cancelled first, so two loads never fill listFolder at once. The
     * host must be a VideosActivity, because the cast and the non-null assertion throw otherwise.
     */
    private fun startFolderService() {
        if (taskFolder?.status == AsyncTaskForFolder.Status.RUNNING) taskFolder?.cancel(true)
        taskFolder = TaskForFolder((activity as VideosActivity?)!!, this)
        taskFolder!!.execute()
    }

    private fun stopFolderService() {
        if (taskFolder?.status == AsyncTaskForFolder.Status.RUNNING) taskFolder?.cancel(true)
    }

    override fun initViews() {
        rvAdapter = GalleryFolderAdapter(requireActivity(), listFolder){
            // A click position of -1 is ignored, and an empty list is skipped so that
            // listFolder[it] cannot go out of range.
            if (it != -1 && listFolder.isNotEmpty()) {
                AppConstant.imageFolderPath = listFolder[it]
                goToNext(FolderVideosShowActivity::class.java)
            }
        }
        binding.rvAdapter.adapter = rvAdapter
        binding.rvAdapter.layoutManager = GridLayoutManager(requireActivity(),3)
        startFolderService()
    }

    inner class TaskForFolder(private var activity: VideosActivity, var fragment: VideosFolderFragment) :
        AsyncTaskForFolder<Int?, Int?, ArrayList<ImageFolder>>("PhotosFolder") {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs off the UI thread. If the cursor is empty, moveToFirst fails but the do-while body
         * still runs once. The first getString then throws, and the catch returns the folders
         * gathered so far, which is an empty list.
         */
        override fun doInBackground(vararg params: Int?): ArrayList<ImageFolder>? {
            val folders = ArrayList<ImageFolder>()
            val folderPaths = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID
                    ), null, null, null
                )
                cursor?.moveToFirst()
                do {
                    val folder = ImageFolder()
                    val name =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))
                    val dataPath =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    // Parent directory of the bucket folder, or empty when the bucket name is not in the path
                    val folderPath =
                        dataPath?.let {
                            // Example: dataPath "/storage/emulated/0/Movies/Trip/a.mp4" with name
                            // "Trip" cuts at the last "Trip/". This gives
                            // "/storage/emulated/0/Movies/", and appending "Trip/" restores
                            // "/storage/emulated/0/Movies/Trip/".
                            val index = it.lastIndexOf("$name/")
                            if (index != -1) it.substring(0, index) else ""
                        } + "$name/"
                    // folderPaths holds the folder paths already seen. One ImageFolder is created
                    // per distinct path, and later videos in that folder only update it.
                    if (!folderPaths.contains(folderPath)) {
                        folderPaths.add(folderPath)
                        folder.path = folderPath
                        folder.folderName = name
                        folder.firstPic = dataPath
                        folder.addpics()
                        folders.add(folder)
                    } else for (p in folders.indices) {
                        if (folders[p].path.equals(folderPath)) {
                            // firstPic is overwritten for each later video, so it ends up holding
                            // the last video in cursor order for that folder.
                            folders[p].firstPic = dataPath
                            folders[p].addpics()
                        }
                    }
                } while (cursor?.moveToNext() == true)
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
                e.printStackTrace()
            }
            return folders
        }

        override fun onPostExecute(result: ArrayList<ImageFolder>?) {
            // The list and adapter are changed only on the UI thread, and only when a result
            // exists.
            activity.runOnUiThread {
                if (result != null) {
                    fragment.listFolder.clear()
                    fragment.listFolder.addAll(result)
                    fragment.rvAdapter?.notifyDataSetChanged()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the task if it is still running, so the task does not call into a destroyed
        // fragment later.
        taskFolder?.let { stopFolderService() }
    }

}
