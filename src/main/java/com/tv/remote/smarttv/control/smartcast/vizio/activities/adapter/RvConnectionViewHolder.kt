package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R

class RvConnectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var title: TextView = view.findViewById(R.id.DeviceName)

    var ipAddress: TextView = view.findViewById(R.id.DeviceIP)

}
