/*
 * Shows discovered devices as rows from list_item_vizio, with the name and IP address, and passes
 * the tapped row's index to click. The constructor takes the list first and the activity second,
 * unlike the other adapters here.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.RvConnectionModel

class RvConnection(

    private var arrayList: ArrayList<RvConnectionModel>,

    private var activity: Activity,

    private var click: ((Int) -> Unit)

) : RecyclerView.Adapter<RvConnectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =

        RvConnectionViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.list_item_vizio, parent, false)
        )

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: RvConnectionViewHolder, position: Int) {

        val model = arrayList[position]

        holder.title.text = model.name

        holder.ipAddress.text = model.deviceIp

        // The index, not the model, is passed, so the caller reads the device back from its own
        // list at that position.
        holder.itemView.setOnClickListener { click.invoke(position) }

    }

}
