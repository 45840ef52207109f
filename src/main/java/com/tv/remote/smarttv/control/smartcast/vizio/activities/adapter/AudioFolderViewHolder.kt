/*
 * Caches a folder row's name text view and image view once, at inflation, so binding doesn't
 * repeat findViewById.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R

class AudioFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var textName = view.findViewById<TextView>(R.id.tvFolderName)

    var image = view.findViewById<ImageView>(R.id.folderImage)

}
