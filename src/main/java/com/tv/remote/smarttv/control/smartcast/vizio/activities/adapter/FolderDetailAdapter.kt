/*
 * Shows GalleryImagesModel pictures as image tiles from photos_design and passes the tapped tile's
 * index to click. Because list is a public var, a caller can swap it for another list, which must
 * be followed by a notify call before the rows change.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.loadImage

class FolderDetailAdapter(

    private var activity: Activity,

    var list: ArrayList<GalleryImagesModel>,

    private var click: ((Int) -> Unit)

) : RecyclerView.Adapter<FolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =

        FolderViewHolder(LayoutInflater.from(activity).inflate(R.layout.photos_design, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {

        val path = list[position].picturepath

        // The path goes to loadImage as is, null included, whereas GalleryAdapter skips null
        // paths.
        holder.image.loadImage(path,activity)

        holder.itemView.setOnClickListener { click.invoke(position) }

    }

}
