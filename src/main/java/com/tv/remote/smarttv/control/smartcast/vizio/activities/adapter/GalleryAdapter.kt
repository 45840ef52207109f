/*
 * Renders GalleryImagesModel pictures as image tiles from photos_design and reports taps by index
 * through click. Only entries with a path trigger an image load; every row gets a click listener.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.loadImage

class GalleryAdapter (
    var activity: Activity,
    var list: ArrayList<GalleryImagesModel>,
    private var click: ((Int) -> Unit)
) :
    RecyclerView.Adapter<PhotosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =

        PhotosViewHolder(LayoutInflater.from(activity).inflate(R.layout.photos_design, parent, false))

    override fun getItemCount(): Int = list.size


    override fun onBindViewHolder(holder: PhotosViewHolder, position: Int) {

        // When picturepath is null, this bind leaves the image view as it was.
        list[position].picturepath?.let { holder.image.loadImage(it,activity) }

        holder.itemView.setOnClickListener { click.invoke(position) }

    }

}
