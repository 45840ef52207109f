/*
 * Lists the device's videos whose stored path contains the folder chosen in
 * AppConstant.imageFolderPath, in a three-column grid. initViews builds the adapter over
 * listVideos and starts a background TaskForFiles that queries MediaStore, then refills that same
 * list in place on the UI thread. A tap either hands the whole list and the tapped position to the
 * cast screen through AppConstant, or opens device search or Wi-Fi setup when no device is
 * connected. taskFiles holds the latest load so it can be cancelled and its dialog closed on
 * restart or destroy.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import android.app.Dialog
import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.FolderDetailAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFiles
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityFolderVideosShowBinding
import java.io.File

class FolderVideosShowActivity : BaseActivity<ActivityFolderVideosShowBinding>() {

    var folderAdapter: FolderDetailAdapter? = null
    /**
     * Holds only the most recent load; startFileService replaces it each time it runs.
     */
    private var taskFiles: TaskForFiles? = null
    var listVideos = ArrayList<GalleryImagesModel>()


    override fun getViewBinding(): ActivityFolderVideosShowBinding {
        return ActivityFolderVideosShowBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // The adapter receives this exact list instance, so later loads must clear and refill it
        // rather than assign a new list, or the grid would stop seeing them.
        listVideos = ArrayList()
        folderAdapter = FolderDetailAdapter(this, listVideos) { position: Int ->
            if (listVideos.isNotEmpty()) {
                if (AppConstant.connectableDevice != null) {
                    currentIndex = position
                    // Clearing first keeps entries from a previously opened folder out of the
                    // shared list the cast screen reads.
                    AppConstant.videoList.clear()
                    AppConstant.videoList.addAll(listVideos)
                    goToNextWithData(VideoCastCastActivity::class.java, currentIndex)
                } else {
                    // Without a connected device, a tap leads to device search when a network is
                    // available and to Wi-Fi setup otherwise; the list is not copied in either
                    // case.
                    if (isNetworkAvailable(this)) {
                        goToNext(CastSearchActivity::class.java)
                    }else{
                        connectWifi()
                    }
                }
            }
        }
        binding.rvAdapter.layoutManager = GridLayoutManager(this, 3)
        binding.rvAdapter.adapter = folderAdapter

        // The same shared folder object supplies the path that the background query matches
        // against.
        binding.folderName.text = AppConstant.imageFolderPath?.folderName
        startFileService()

    }

    fun startFileService() {
        // A task that is still running is cancelled first, so two loads never both write into
        // listVideos.
        if (taskFiles != null && taskFiles!!.getStatus() === AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles!!.cancel(true)
        }
        // The task is built inside the callback because it needs the dialog that
        // showProgressDialog supplies; the task shows that dialog before loading and dismisses it
        // afterwards.
        showProgressDialog { progressDialog ->
            taskFiles = TaskForFiles(
                this@FolderVideosShowActivity, AppConstant.imageFolderPath,
                progressDialog
            )
            taskFiles!!.execute()
        }
    }

    override fun onDestroy() {
        if (taskFiles != null) {
            stopFileService()
        }
        super.onDestroy()
    }

    override fun actions() {
        binding.ivBack.setOnClickListener { finish() }
    }

    fun details() {

    }

    /**
     * Stays -1 until the first tap on a video while a device is connected.
     */
    private var currentIndex = -1
    inner class TaskForFiles(
        private var activity: FolderVideosShowActivity,
        var data: ImageFolder?,
        var dialog: Dialog
    ) :
        AsyncTaskForFiles<Int?, Int?, ArrayList<GalleryImagesModel>?>("PhotoActivity") {

        override fun onPreExecute() {
            super.onPreExecute()
            // No dialog is shown for an activity that is already finishing.
            if (!this@FolderVideosShowActivity.isFinishing) {
                dialog.show()
            }
        }

        override fun doInBackground(vararg params: Int?): ArrayList<GalleryImagesModel> {
            var list = ArrayList<GalleryImagesModel>()
            var cursor: Cursor? = null
            try {
                val cr: ContentResolver = activity.getApplicationContext()
                    .getContentResolver()
                val uri =
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.SIZE
                )
                // Videos whose file path contains the folder path
                val selection = MediaStore.Video.VideoColumns.DATA + " like ? "

                // The folder path is wrapped in % wildcards, so for /sdcard/Movies both
                // /sdcard/Movies/a.mp4 and /sdcard/Movies/Trips/b.mp4 match, and so does
                // /sdcard/Movies2/c.mp4.
                val selectionArgs = arrayOf("%" + data?.path + "%")

                cursor = cr.query(uri, projection, selection, selectionArgs, null)
                cursor?.moveToFirst()
                // Each pass reads the cursor's current row; when the result has no rows, the first
                // read throws, the catch handles it, and an empty list is returned.
                do {
                    val model = GalleryImagesModel()
                    model.pictureName = cursor?.getString(
                        cursor.getColumnIndexOrThrow(
                            MediaStore.Video.Media.DISPLAY_NAME
                        )
                    )
                    model.picturepath =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA))
                    model.pictureSize =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE))

                    // A File is created only when the row has a non-null path.
                    model.file = model.picturepath?.let { File(it) }

                    list.add(model)
                } while (cursor != null && cursor.moveToNext())
                cursor?.close()
            } catch (e: Exception) {
                // The cursor is also closed on this path, since an exception skips the close
                // inside the try.
                cursor?.close()
                e.printStackTrace()
            }
            return list
        }

        override fun onPostExecute(result: ArrayList<GalleryImagesModel>?) {
            // The dialog and list are left untouched once the activity is finishing; onDestroy
            // dismisses the dialog.
            if (!this@FolderVideosShowActivity.isFinishing) {
                // Running the update on the UI thread keeps list and adapter changes on the main
                // thread.
                activity.runOnUiThread {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // A null result leaves the list that is already shown unchanged.
                    result?.let {
                        listVideos.clear()
                        listVideos.addAll(it)
                        folderAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed even when the task has already finished, so destroying the activity
     * never leaves the progress dialog open.
     */
    fun stopFileService() {
        if (taskFiles != null && taskFiles!!.getStatus() === AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles!!.cancel(true)
        }
        taskFiles?.dialog?.dismiss()
    }

}
