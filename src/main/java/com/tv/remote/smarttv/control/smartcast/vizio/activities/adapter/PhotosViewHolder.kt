/*
 * Holds the cvImage view of a photos_design row, typed as non-null ImageView, so a layout without
 * that id fails when the holder is built.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R

class PhotosViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var image: ImageView = view.findViewById(R.id.cvImage)

}
