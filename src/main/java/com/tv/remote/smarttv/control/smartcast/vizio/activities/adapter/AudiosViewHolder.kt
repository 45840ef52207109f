/*
 * Holds the two text views of one audio row, looked up once at inflation; audios_design must
 * define both VideoTextName and tvDetail.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R

class AudiosViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var name = view.findViewById<TextView>(R.id.VideoTextName)

    var detail = view.findViewById<TextView>(R.id.tvDetail)

}
