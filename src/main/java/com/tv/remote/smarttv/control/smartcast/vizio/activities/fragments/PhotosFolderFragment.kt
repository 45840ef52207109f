/*
 * Lists the device's images grouped by their bucket folder in a three-column grid, and opens a
 * folder's images when it is tapped. initViews builds the adapter over listFolder and then starts
 * TaskForFolder. The task's doInBackground walks the MediaStore image rows into one ImageFolder
 * per folder path. Its onPostExecute then refills listFolder in place on the UI thread and
 * notifies the adapter. The tapped folder reaches the next screen through
 * AppConstant.imageFolderPath. A running task is cancelled before a new one starts and when the
 * fragment is destroyed.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments

import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.FolderImagesShowActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.GalleryFolderAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseFragment
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.FragmentPhotosFolderBinding

class PhotosFolderFragment :
    BaseFragment<FragmentPhotosFolderBinding>() {
    /**
     * Nullable because it is only set in initViews; the task's onPostExecute reaches it with a
     * safe call.
     */
    var rvAdapter: GalleryFolderAdapter? = null
    /**
     * The adapter is given this same list instance, so it is only ever refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    var listFolder: ArrayList<ImageFolder> = ArrayList()
    private var taskFolder: TaskForFolder? = null


    override fun getViewBinding(): FragmentPhotosFolderBinding {
        return FragmentPhotosFolderBinding.inflate(layoutInflater)
    }

    override fun attachViewModel() {}
    override fun clicks() {}

    private fun startFolderService() {
        // A task reported as RUNNING is cancelled before being replaced, so an older scan is not
        // left running beside the new one.
        if (taskFolder?.getStatus() == AsyncTaskForFolder.Status.RUNNING) {
            taskFolder?.cancel(true)
        }
        taskFolder =
            TaskForFolder(activity as PhotosActivity, this)
        // An empty vararg array is passed because doInBackground ignores its params.
        taskFolder?.execute(*arrayOfNulls(0))
    }

    private fun stopFolderService() {
        if (taskFolder?.getStatus() == AsyncTaskForFolder.Status.RUNNING) {
            taskFolder?.cancel(true)
        }
    }

    override fun initViews() {
        rvAdapter = GalleryFolderAdapter(
            requireActivity(),
            listFolder
        ) { pos: Int ->
            if (pos != -1) {
                // Guards against indexing before the background scan has filled the list.
                if (listFolder.isEmpty()) return@GalleryFolderAdapter
                // goToNext passes no data, so the chosen folder is handed over through
                // AppConstant.
                AppConstant.imageFolderPath = listFolder[pos]
                goToNext(FolderImagesShowActivity::class.java)
            }
        }
        binding.rvAdapter.apply {
            adapter = rvAdapter
            layoutManager = GridLayoutManager(requireActivity(), 3)
        }
        startFolderService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips stopping when initViews never created a task.
        if (taskFolder != null) {
            stopFolderService()
        }
    }

    inner class TaskForFolder(
        private var activity: PhotosActivity,
        var fragment: PhotosFolderFragment
    ) : AsyncTaskForFolder<Int?, Int?, ArrayList<ImageFolder>?>("PhotosFolder") {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Int?): ArrayList<ImageFolder>? {
            val picFolders = ArrayList<ImageFolder>()
            val folderPaths: ArrayList<String?> = ArrayList<String?>()
            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.ImageColumns.BUCKET_ID
                    ),
                    null,
                    null,
                    null
                )
                // If the query returns no rows, the first getString throws and the catch returns
                // the still empty list.
                cursor?.moveToFirst()
                do {
                    val imageFolder = ImageFolder()
                    val folderName: String? = cursor?.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    )
                    val picPath = cursor?.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    )

                    // Parent directory of the bucket folder, taken from the image path
                    var parentPath: String? = picPath
                    if (parentPath != null) {
                        // Example: picPath "/sdcard/DCIM/Camera/a.jpg" with folderName "Camera"
                        // finds "Camera/" and cuts before it, giving parentPath "/sdcard/DCIM/"
                        // and path "/sdcard/DCIM/Camera/". If the folder name is not in the path,
                        // parentPath becomes "" and path is just "Camera/".
                        val index = parentPath.lastIndexOf("$folderName/")
                        if (index != -1) {
                            parentPath = parentPath.substring(0, index)
                        } else {
                            parentPath = ""
                        }
                    }
                    val path = "$parentPath$folderName/"
                    // folderPaths holds every path already seen, so each folder is added once and later
                    // images only update it.
                    if (!folderPaths.contains(path)) {
                        folderPaths.add(path)
                        imageFolder.path = path
                        imageFolder.setFolderName(folderName)
                        imageFolder.setFirstPic(picPath)
                        imageFolder.addpics()
                        picFolders.add(imageFolder)
                    } else {
                        // Scans every folder for the matching path and applies setFirstPic and
                        // addpics to that entry, since folderPaths stores only strings, not the
                        // ImageFolder objects.
                        repeat(picFolders.size) {
                            if (picFolders[it].path == path) {
                                picFolders[it].setFirstPic(picPath)
                                picFolders[it].addpics()
                            }
                        }
                    }


                } while (cursor != null && cursor.moveToNext())
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
                e.printStackTrace()
            }
            // After an exception mid-walk, the folders built before it are still returned.
            return picFolders
        }

        override fun onPostExecute(result: ArrayList<ImageFolder>?) {
            // Both list and adapter changes are posted to the UI thread.
            activity.runOnUiThread {
                if (result != null) {
                    fragment.listFolder.clear()
                    fragment.listFolder.addAll(result)
                    fragment.rvAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
