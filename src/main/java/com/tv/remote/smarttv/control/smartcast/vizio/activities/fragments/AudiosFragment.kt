/*
 * Lists every audio file in MediaStore as a vertical list and routes a tap toward casting. The
 * file list is loaded by TaskForFiles, which is started inside a progress-dialog callback. It
 * reads each row's name, path and size into a GalleryImagesModel, and its result replaces
 * listAudios in place before the adapter is notified. On a tap, if a device is already connected,
 * the whole list and the tapped index go to the cast screen. Otherwise the tap opens device search
 * when a network is available, or asks to connect to Wi-Fi.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudioCastCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.AudiosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.CastSearchActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.AudioAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFiles
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseFragment
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.FragmentAudiosBinding
import java.io.File

class AudiosFragment :
    BaseFragment<FragmentAudiosBinding>() {

    /**
     * The adapter holds this instance, so the task refills it in place rather than replacing it.
     */
    var listAudios: ArrayList<GalleryImagesModel> = ArrayList()
    private var taskFiles: TaskForFiles? = null
    var audiosAdapter: AudioAdapter? = null
    private var currentIndex = -1

    override fun getViewBinding(): FragmentAudiosBinding = FragmentAudiosBinding.inflate(layoutInflater)


    override fun initViews() {
        audiosAdapter =
            AudioAdapter(requireActivity(), listAudios) {

                if (listAudios.isNotEmpty()) {
                    // The branch depends on whether a device is already stored in the shared
                    // connection field.
                    if (AppConstant.connectableDevice != null) {
                        currentIndex = it
                        // The index passed on is a position in this copy, so the copy and the
                        // index must come from the same listAudios.
                        AppConstant.audiosList.clear()
                        AppConstant.audiosList.addAll(listAudios)
                        goToNextWithData(AudioCastCastActivity::class.java, currentIndex)
                    } else {
                        // With no device connected, the tap opens device search if there is a
                        // network and otherwise starts Wi-Fi connection.
                        if (isNetworkAvailable(requireActivity())) {
                            goToNext(CastSearchActivity::class.java)
                        } else {
                            connectWifi()
                        }
                    }
                }
            }



        binding.photosRv.layoutManager = LinearLayoutManager(requireActivity())
        binding.photosRv.adapter = audiosAdapter
        startFileService()
    }


    private fun startFileService() {
        if (taskFiles?.status == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
        // The task is created and started only after the dialog callback runs and supplies the
        // dialog it is given.
        showProgressDialog { dialog ->
            taskFiles = TaskForFiles(activity as AudiosActivity, this, dialog)
            taskFiles?.execute()
        }

    }

    private fun stopFilesService() {
        if (taskFiles?.status == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
    }

    override fun onDestroy() {
        // A task still running is cancelled before the fragment's own teardown in super.onDestroy.
        if (taskFiles != null) {
            stopFilesService()
        }
        super.onDestroy()
    }

    override fun attachViewModel() {
    }

    override fun clicks() {

    }

    inner class TaskForFiles(
        var activity: AudiosActivity,
        var fragment: AudiosFragment,
        var dialog: Dialog
    ) :
        AsyncTaskForFiles<Int, Int, ArrayList<GalleryImagesModel>>("Audio Activity") {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        @SuppressLint("Range")
        override fun doInBackground(vararg params: Int?): ArrayList<GalleryImagesModel>? {
            var audio: GalleryImagesModel
            val audioList = ArrayList<GalleryImagesModel>()
            val projection = arrayOf(
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE
            )
            var cursor: Cursor? = null
            try {
                // The query uses no selection or sort order, so every audio row comes back in the
                // provider's default order.
                cursor = activity.applicationContext.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
                )

                // As in the folder scan, the body runs once before moveToNext, and an empty result
                // makes the first read throw into the catch.
                cursor?.moveToFirst()
                do {
                    audio =
                        GalleryImagesModel()
                    audio.pictureName = cursor?.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DISPLAY_NAME))
                    audio.picturepath = cursor?.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.DATA))
                    // Size is read as a string, as the column value comes from getString.
                    audio.pictureSize = cursor?.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Audio.Media.SIZE))
                    // A File is created only when the path is non-null; otherwise file stays null.
                    audio.file = audio.picturepath?.let { File(it) }
                    audioList.add(audio)
                } while (cursor != null && cursor.moveToNext())
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
                e.printStackTrace()
            }

            return audioList
        }

        override fun onPostExecute(result: ArrayList<GalleryImagesModel>?) {

            // The result is dropped while the host activity is finishing, so a closing screen is
            // not updated.
            if (!activity.isFinishing) {
                if (result != null) {
                    // Clearing and then adding all results keeps the adapter's list instance and
                    // avoids duplicates on a reload.
                    listAudios.clear()
                    listAudios.addAll(result)
                    fragment.audiosAdapter?.notifyDataSetChanged()
                }
            }
        }

    }
}
