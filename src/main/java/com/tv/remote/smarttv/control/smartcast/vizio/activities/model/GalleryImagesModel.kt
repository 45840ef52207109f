package com.tv.remote.smarttv.control.smartcast.vizio.activities.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.cast.MediaInfo
import java.io.File

/**
 * One media entry; only the string fields and mediaInfo are written to a Parcel, and file is not:
 * reading one back rebuilds it from picturepath.
 */
class GalleryImagesModel(
    var pictureName: String? = null,
    var picturepath: String? = null,
    var pictureSize: String? = null,
    var imageUri: String? = null,
    var file: File? = null,
    var duration: String? = null,
    var mediaInfo: MediaInfo? = null,
    var url: String? = null
) : Parcelable {
    /**
     * Parcel reads are positional, so these reads follow the order writeToParcel writes the same
     * seven values.
     */
    constructor(parcel: Parcel) : this() {
        pictureName = parcel.readString()
        picturepath = parcel.readString()
        pictureSize = parcel.readString()
        imageUri = parcel.readString()
        file = picturepath?.let { File(it) }
        duration = parcel.readString()
        mediaInfo = parcel.readParcelable(MediaInfo::class.java.classLoader)
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pictureName)
        parcel.writeString(picturepath)
        parcel.writeString(pictureSize)
        parcel.writeString(imageUri)

        parcel.writeString(duration)
        parcel.writeParcelable(mediaInfo, flags)
        parcel.writeString(url)

    }
    /**
     * Zero means no file descriptors are flagged as contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelable objects through a static field named CREATOR; naming the
     * companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<GalleryImagesModel> {
        override fun createFromParcel(parcel: Parcel): GalleryImagesModel {
            return GalleryImagesModel(parcel)
        }

        /**
         * Per the Creator contract, slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<GalleryImagesModel?> {
            return arrayOfNulls(size)
        }
    }

}
