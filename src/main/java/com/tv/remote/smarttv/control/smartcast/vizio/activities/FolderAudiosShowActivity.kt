/*
 * Lists the audio files of one folder and starts casting the one the user taps. initViews builds
 * an AudioAdapter over listAudios, shows the folder name from AppConstant.imageFolderPath and
 * calls startFileService, which opens a progress dialog and runs a TaskForFiles bound to it. The
 * task queries MediaStore audio rows whose file path contains that folder's path, maps each row to
 * a GalleryImagesModel, and onPostExecute refills listAudios and refreshes the adapter. A tap
 * hands the list and position to the cast screen when a device is connected, or otherwise leads to
 * device search or Wi-Fi setup.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities

import android.app.Dialog
import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.AudioAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFiles
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseActivity
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.ActivityFolderAudiosShowBinding
import java.io.File

class FolderAudiosShowActivity : BaseActivity<ActivityFolderAudiosShowBinding>() {

    /**
     * Filled in place by onPostExecute with clear and addAll, never reassigned after initViews, so
     * the list object handed to the adapter stays the same one.
     */
    var listAudios = java.util.ArrayList<GalleryImagesModel>()
    var folderAdapter: AudioAdapter? = null
    private var taskFiles: TaskForFiles? = null
    /**
     * Position of the last tapped row; stays -1 until a tap with a connected device, and is the
     * index sent to AudioCastCastActivity.
     */
    private var currentIndex = -1

    override fun getViewBinding() = ActivityFolderAudiosShowBinding.inflate(layoutInflater)

    override fun initViews() {

        listAudios = java.util.ArrayList()
        // Taps do nothing while the list is empty. With AppConstant.connectableDevice set, the
        // whole list is copied into the shared AppConstant.audiosList and the tapped position is
        // sent along, so the index refers to those same rows. With no device, a live network leads
        // to CastSearchActivity and no network to connectWifi.
        folderAdapter = AudioAdapter(this, listAudios) { position ->
            if (listAudios.isNotEmpty()) {
                if(AppConstant.connectableDevice != null) {
                    currentIndex = position
                    AppConstant.audiosList.clear()
                    AppConstant.audiosList.addAll(listAudios)
                    goToNextWithData(AudioCastCastActivity::class.java, currentIndex)
                } else {
                    if (isNetworkAvailable(this)) {
                        goToNext(CastSearchActivity::class.java)
                    } else {
                        connectWifi()
                    }
                }
            }
        }

        binding.rvAdapter.apply {
            layoutManager = LinearLayoutManager(this@FolderAudiosShowActivity)
            adapter = folderAdapter
        }

        // The same AppConstant.imageFolderPath is what TaskForFiles queries, so the title and the
        // listed files come from one folder.
        binding.folderName.text = AppConstant.imageFolderPath?.folderName

        startFileService()

    }

    fun startFileService() {
        // A still-running query is cancelled first so two tasks never refill listAudios at once.
        if (taskFiles?.status == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
        // The task is built inside the dialog callback so it receives that Dialog; onPreExecute
        // shows it and onPostExecute dismisses it.
        showProgressDialog {
            taskFiles = TaskForFiles(this, AppConstant.imageFolderPath, it)
            taskFiles?.execute()
        }
    }

    override fun onDestroy() {
        if (taskFiles != null) {
            stopFileService()
        }
        super.onDestroy()
    }


    fun stopFileService() {
        if (taskFiles?.status == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
        // Dismissed even when the task has finished, because onPostExecute skips dismissing once
        // the activity is finishing.
        taskFiles?.dialog?.dismiss()
    }

    override fun actions() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    fun details() {

    }

    /**
     * Inner class, so listAudios and folderAdapter used in onPostExecute belong to the enclosing
     * activity; the activity parameter supplies the context whose content resolver runs the query.
     */
    inner class TaskForFiles(
        private val activity: FolderAudiosShowActivity,
        var data: ImageFolder?,
        var dialog: Dialog
    ) : AsyncTaskForFiles<Int, Int, ArrayList<GalleryImagesModel>>("PhotoActivity") {
        override fun onPreExecute() {
            super.onPreExecute()
            // No dialog is shown for a screen that is already closing.
            if (!isFinishing) {
                dialog.show()
            }
        }

        override fun doInBackground(vararg params: Int?): ArrayList<GalleryImagesModel> {
            val listOfImages = ArrayList<GalleryImagesModel?>()
            var cursor: Cursor? = null
            try {
                val contentResolver = activity.applicationContext.contentResolver
                var nameColumn: Int
                var pathColumn: Int
                var sizeColumn: Int
                val projection = arrayOf(
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE
                )
                // A LIKE match on the full file path: for a folder path /storage/emulated/0/Music
                // the pattern %/storage/emulated/0/Music% takes Music/a.mp3, files in subfolders
                // such as Music/Live/b.mp3, and also Music2/c.mp3. A null data gives the pattern
                // %null%.
                val selection = MediaStore.Audio.Media.DATA + " like ? "
                val selectionArgs = arrayOf("%" + data?.path + "%")
                cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
                )

                if (cursor != null) {
                    // Puts the cursor on the first row before the do-while reads it; on an empty
                    // result the first getString throws, the catch closes the cursor and an empty
                    // list is returned.
                    cursor.moveToFirst()
                }
                do {
                    val galleryImagesModel = GalleryImagesModel()

                    // Without a cursor an empty model is still added
                    if (cursor != null) {
                        nameColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                        galleryImagesModel.pictureName = cursor.getString(nameColumn)

                        pathColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                        galleryImagesModel.picturepath =
                            cursor.getString(pathColumn)

                        sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                        galleryImagesModel.pictureSize = cursor.getString(sizeColumn)
                    }

                    // A path turns into a File; a model with no path keeps file null.
                    galleryImagesModel.file = galleryImagesModel.picturepath?.let { File(it) }


                    listOfImages.add(galleryImagesModel)
                } while (cursor?.moveToNext() == true)

                if (cursor != null) {
                    cursor.close()
                }
            } catch (e: Exception) {
                // A failure partway keeps the models added so far, which are still returned below.
                cursor?.close()
                e.printStackTrace()
            }

            // Only non-null models are ever added, so the cast to a non-null element type holds.
            return listOfImages as ArrayList<GalleryImagesModel>
        }

        override fun onPostExecute(result: ArrayList<GalleryImagesModel>?) {
            // Once the activity is finishing, results are dropped and onDestroy dismisses the dialog.
            if (!isFinishing) {
                // A null result leaves the old rows in place and only closes the dialog.
                activity.runOnUiThread {
                    if (this.dialog.isShowing) {
                        this.dialog.dismiss()
                    }
                    if (result != null) {
                        listAudios.clear()
                        listAudios.addAll(result)
                        folderAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
