/*
 * Holds the single cvImage view of a photos_design row; PhotosViewHolder reads the same id from
 * the same layout.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R

class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var image = view.findViewById<ImageView>(R.id.cvImage)

}
