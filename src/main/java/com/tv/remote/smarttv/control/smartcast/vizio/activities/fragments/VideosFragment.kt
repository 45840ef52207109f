/*
 * Lists every video on the device in a three-column grid and hands a clicked video to casting.
 * initViews builds the adapter over listVideos and starts a TaskForFiles behind a progress dialog.
 * The task's background step turns each MediaStore video row into a GalleryImagesModel. Its
 * post-execute step then copies the results into listVideos. A click casts only when
 * AppConstant.connectableDevice is set. Otherwise it sends the user to device search, or to Wi-Fi
 * setup when there is no network.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments

import android.app.Dialog
import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.CastSearchActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideoCastCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.VideosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.GalleryAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFiles
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseFragment
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.FragmentVideosBinding
import java.io.File

class VideosFragment : BaseFragment<FragmentVideosBinding>() {
    override fun getViewBinding() = FragmentVideosBinding.inflate(layoutInflater)

    override fun attachViewModel() {}

    override fun clicks() {
    }

    var videosAdapter: GalleryAdapter? = null
    /**
     * The adapter receives this list object, so loads refill it in place rather than replacing it.
     */
    var listVideos = ArrayList<GalleryImagesModel>()
    private var taskFiles: TaskForFiles? = null
    /**
     * Holds the last clicked grid position, which is passed on to VideoCastCastActivity as the
     * starting video.
     */
    private var currentIndex = -1

    override fun initViews() {
        videosAdapter = GalleryAdapter(requireActivity(), listVideos) {
            if (listVideos.isNotEmpty()) {
                // With a connected device, the full list is published through
                // AppConstant.videoList so the cast screen can page through it starting at
                // currentIndex.
                if (AppConstant.connectableDevice != null) {
                    currentIndex = it
                    // Clear first so videoList matches listVideos exactly instead of growing with
                    // every click.
                    AppConstant.videoList.clear()
                    AppConstant.videoList.addAll(listVideos)
                    goToNextWithData(VideoCastCastActivity::class.java, currentIndex)
                } else {
                    // With no device, a working network leads to CastSearchActivity to pick one.
                    // Without a network, the Wi-Fi connection flow runs instead.
                    if (isNetworkAvailable(requireActivity()))
                        goToNext(CastSearchActivity::class.java)
                    else
                        connectWifi()
                }
            }
        }
        binding.photosRv.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.photosRv.adapter = videosAdapter
        startFileService()
    }

    private fun startFileService() {
        if (taskFiles?.status == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
        // The task is created only inside the dialog callback, which gives it the Dialog. So
        // taskFiles stays at its previous value until the callback runs.
        showProgressDialog {
            taskFiles =
                TaskForFiles((activity as VideosActivity?)!!, this@VideosFragment, it)
            taskFiles?.execute()
        }
    }

    private fun stopFilesService() {
        if (taskFiles?.status == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
    }

    inner class TaskForFiles(
        var activity: VideosActivity,
        var fragment: VideosFragment,
        var dialog: Dialog
    ) : AsyncTaskForFiles<Int?, Int?, ArrayList<GalleryImagesModel>>("Images Activity") {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Builds one GalleryImagesModel per cursor row, in cursor order. On an empty cursor, the
         * first getString throws, and the catch returns an empty list after closing the cursor.
         */
        override fun doInBackground(vararg params: Int?): ArrayList<GalleryImagesModel>? {
            val videos = ArrayList<GalleryImagesModel>()
            var cursor: Cursor? = null
            try {
                cursor =
                    activity.applicationContext.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.DISPLAY_NAME,
                            MediaStore.Video.Media.SIZE
                        ), null, null, null
                    )
                cursor?.moveToFirst()
                do {
                    val galleryImagesModel = GalleryImagesModel()
                    galleryImagesModel.pictureName =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                    galleryImagesModel.picturepath =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                    // SIZE is read as a string and stored unparsed.
                    galleryImagesModel.pictureSize =
                        cursor?.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                    // file stays null when the DATA path is null.
                    galleryImagesModel.file = galleryImagesModel.picturepath?.let { File(it) }

                    videos.add(galleryImagesModel)
                } while (cursor?.moveToNext() == true)
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
                e.printStackTrace()
            }
            return videos
        }

        override fun onPostExecute(result: ArrayList<GalleryImagesModel>?) {
            // Results are dropped once the host activity is finishing, so the grid is not touched
            // while it is being torn down.
            if (activity.isFinishing) return
            if (result != null) {
                listVideos.clear()
                listVideos.addAll(result)
                fragment.videosAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // The running load is cancelled before the fragment itself is destroyed.
        if (taskFiles != null) stopFilesService()
        super.onDestroy()
    }

}
