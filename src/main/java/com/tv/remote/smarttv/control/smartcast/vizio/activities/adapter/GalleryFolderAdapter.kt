/*
 * Lists ImageFolder entries as rows from rv_folder_design, each showing the folder name and a
 * thumbnail from firstPic, and passes the tapped row's index to click. It binds through
 * GalleryFolderViewHolder, whose view ids are shared with AudioFolderViewHolder.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder
import com.tv.remote.smarttv.control.smartcast.vizio.utils.extension.loadImage

class GalleryFolderAdapter(

    var activity: Activity,

    var list: ArrayList<ImageFolder>,

    var click: ((Int) -> Unit)

) : RecyclerView.Adapter<GalleryFolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryFolderViewHolder {

        return GalleryFolderViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.rv_folder_design, parent, false)
        )

    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: GalleryFolderViewHolder, position: Int) {

        val folder = list[position]

        holder.textName.text = folder.folderName.toString()

        // Plain let does no null check, so firstPic reaches loadImage even when it is null.
        folder.firstPic.let { holder.image.loadImage(it,activity) }

        holder.itemView.setOnClickListener { click.invoke(position) }

    }

}
