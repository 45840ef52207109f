/*
 * Shows GalleryImagesModel entries as text rows from audios_design, with the name above the path,
 * and reports a tapped row to the caller through click as its list index. The list is held by
 * reference, so changes the caller makes to it only appear after the adapter is notified.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.GalleryImagesModel

class AudioAdapter(

    private var activity: Activity,

    private var list: ArrayList<GalleryImagesModel>,

    private var click: ((Int) -> Unit)

) : RecyclerView.Adapter<AudiosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =

        AudiosViewHolder(LayoutInflater.from(activity).inflate(R.layout.audios_design, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AudiosViewHolder, position: Int) {

        val model = list[position]

        holder.name.text = model.pictureName

        holder.detail.text = model.picturepath

        // The lambda captures position at bind time, so the index passed to click matches the list
        // as it was when this row was last bound.
        holder.itemView.setOnClickListener { click.invoke(position) }

    }

}
