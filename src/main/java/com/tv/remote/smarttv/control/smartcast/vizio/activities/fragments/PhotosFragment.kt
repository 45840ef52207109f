/*
 * Shows every image on the device in a three-column grid and, on tap, either casts from the tapped
 * photo or leads the user to connect. TaskForFiles reads the MediaStore image rows into
 * GalleryImagesModel objects in the background. Unless the activity is finishing, it copies them
 * into listPhotos and refreshes the adapter. The task is only created inside the
 * showProgressDialog callback, which also hands it the dialog. Casting state is shared through
 * AppConstant: the connected device and a copy of the photo list.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.fragments

import android.app.Dialog
import android.database.Cursor
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.tv.remote.smarttv.control.smartcast.vizio.activities.CastSearchActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.PhotosCastActivity
import com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter.GalleryAdapter
import com.tv.remote.smarttv.control.smartcast.vizio.activities.background.AsyncTaskForFiles
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.wifi.AppConstant
import com.tv.remote.smarttv.control.smartcast.vizio.base.BaseFragment
import com.tv.remote.smarttv.control.smartcast.vizio.databinding.FragmentPhotosBinding
import java.io.File

class PhotosFragment : BaseFragment<FragmentPhotosBinding>() {
    var imagesAdapter: GalleryAdapter? = null
    var listPhotos: ArrayList<GalleryImagesModel> = ArrayList()
    private var taskFiles: TaskForFiles? = null
    /**
     * Position of the last tapped photo, -1 until a tap; it is sent as the extra to
     * PhotosCastActivity.
     */
    private var currentIndex = -1
    override fun getViewBinding(): FragmentPhotosBinding {
        return FragmentPhotosBinding.inflate(layoutInflater)

    }

    override fun initViews() {
        imagesAdapter = GalleryAdapter(
            requireActivity(),
            listPhotos
        ) {
            // Taps before the background load has filled the list are ignored.
            if (listPhotos.isEmpty()) return@GalleryAdapter
            // With a connected device the photo is cast. Otherwise the user is sent to device
            // search when a network is available, or to connectWifi when not.
            if (AppConstant.connectableDevice != null) {
                currentIndex = it
                // The whole list is copied into AppConstant so the cast screen gets the full list
                // along with the tapped index.
                AppConstant.photosList.clear()
                AppConstant.photosList.addAll(listPhotos)
                goToNextWithData(PhotosCastActivity::class.java, currentIndex)
            } else {
                if (this@PhotosFragment.isNetworkAvailable(requireActivity())) {
                    goToNext(CastSearchActivity::class.java)
                } else {
                    connectWifi()
                }
            }
        }
        binding.apply {
            photosRv.layoutManager = GridLayoutManager(requireActivity(), 3)
            photosRv.adapter = imagesAdapter
        }
        startFileService()
    }

    private fun startFileService() {
        if (taskFiles?.getStatus() == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
        // taskFiles stays null until this callback runs, so an onDestroy before then finds no task
        // to stop.
        showProgressDialog {
            taskFiles = TaskForFiles(
                activity as PhotosActivity,
                this@PhotosFragment, it
            )
            // No params are passed; doInBackground does not read any.
            taskFiles?.execute()
        }
    }

    private fun stopFilesService() {
        if (taskFiles?.getStatus() == AsyncTaskForFiles.StatusFiles.RUNNING) {
            taskFiles?.cancel(true)
        }
    }


    override fun onDestroy() {
        // Stops the task before super.onDestroy, and only if one was created.
        if (taskFiles != null) {
            stopFilesService()
        }
        super.onDestroy()
    }

    override fun attachViewModel() {}

    override fun clicks() {}

    inner class TaskForFiles(
        var activity: PhotosActivity,
        var fragment: PhotosFragment,
        var dialog: Dialog
    ) : AsyncTaskForFiles<Int?, Int?, java.util.ArrayList<GalleryImagesModel>>("Images Activity") {
        override fun doInBackground(vararg params: Int?): java.util.ArrayList<GalleryImagesModel> {
            val imageList = java.util.ArrayList<GalleryImagesModel>()
            var cursor: Cursor? = null
            try {
                // Reads display name, file path and size for each image row. With no rows, the
                // first getString throws and an empty list is returned.
                cursor = activity.applicationContext.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE), null, null, null
                )
                cursor?.moveToFirst()

                do {

                    val galleryImagesModel = GalleryImagesModel()

                    galleryImagesModel.pictureName = cursor?.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    )
                    galleryImagesModel.picturepath = cursor?.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    )

                    // SIZE is read as a string, not a number.
                    galleryImagesModel.pictureSize = cursor?.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)
                    )

                    // A File is made only when the path is non-null; otherwise file stays null.
                    galleryImagesModel.file = galleryImagesModel.picturepath?.let { File(it) }
                    imageList.add(galleryImagesModel)


                } while (cursor != null && cursor.moveToNext())
                cursor?.close()
            } catch (e: Exception) {
                cursor?.close()
                e.printStackTrace()
            }
            // Rows read before an exception are still returned.
            return imageList
        }

        override fun onPostExecute(picturesFetched: java.util.ArrayList<GalleryImagesModel>?) {
            // Results are dropped once the activity is finishing, so a closing screen gets no
            // updates.
            if (!activity.isFinishing) {
                if (picturesFetched != null) {
                    // this@PhotosFragment and fragment are the same object here, since
                    // startFileService passes this@PhotosFragment. The list is refilled in place
                    // because the adapter holds this instance.
                    this@PhotosFragment.listPhotos.clear()
                    this@PhotosFragment.listPhotos.addAll(picturesFetched)
                    fragment.imagesAdapter?.notifyDataSetChanged()

                }
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }
    }
}
