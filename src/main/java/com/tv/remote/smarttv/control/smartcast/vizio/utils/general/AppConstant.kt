/*
 * Holds state for the whole process in a companion object that is never saved. It holds flags, a
 * server address, a token, recently chosen local files and the gallery lists. Every value goes
 * back to its default when the process restarts.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.utils.general

import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import java.io.File

class AppConstant {
    companion object {
        var vibration: Boolean = false
        var sound: Boolean = false
        var isAvailableRemote: Boolean = false
        var URL_GET_INFORMATION = "http://192.168.100.9:8001"
        /**
         * Two-digit day, two-digit month, then the four-digit year, with dashes between them.
         */
        const val currentDateFormat: String = "dd-MM-yyyy"
        const val iconUrl =
            "https://play-lh.googleusercontent.com/dQnO7XQnAgpNCfuvDnAFwyGfwWzvX8UCQheArEi3-PJcZeNVxh8w2Q8v6Mx3c7swfZM=w480-h960-rw"
        var token: String? = null

        var localPhoto: File? = null
        var localVideo: File? = null
        var localAudio: File? = null

        /**
         * These lists are mutable and shared, so any caller that adds to one changes it for every
         * reader.
         */
        var photosList: ArrayList<GalleryImagesModel> = arrayListOf()
        var videoList: ArrayList<GalleryImagesModel> = arrayListOf()
        var audioList: ArrayList<GalleryImagesModel> = arrayListOf()

        var imageFolderPath: ImageFolder? = null
    }
}
