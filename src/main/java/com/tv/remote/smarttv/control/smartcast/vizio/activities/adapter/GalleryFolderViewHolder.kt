package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R

/**
 * Uses the same IDs as AudioFolderViewHolder, so both row layouts must define tvFolderName and
 * folderImage.
 */
class GalleryFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var textName = view.findViewById<TextView>(R.id.tvFolderName)

    var image = view.findViewById<ImageView>(R.id.folderImage)

}
