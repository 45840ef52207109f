/*
 * Lists ImageFolder entries as rows inflated from rv_folder_audio_design and hands the tapped
 * row's index to click, so the caller can look the folder up again in the same list it passed in.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.activities.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tv.remote.smarttv.control.smartcast.vizio.R
import com.tv.remote.smarttv.control.smartcast.vizio.activities.model.ImageFolder

class AudioFolderAdapter(

    var activity: Activity,

    var list: ArrayList<ImageFolder>,

    var click: ((Int) -> Unit)

) : RecyclerView.Adapter<AudioFolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioFolderViewHolder {

        return AudioFolderViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.rv_folder_audio_design, parent, false)
        )

    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AudioFolderViewHolder, position: Int) {

        // If folderName is null, the toString() below yields the text "null" rather than a blank
        // label.
        val folder = list[position]

        // The row shares view IDs with GalleryFolderAdapter's holder, but only the folder name is set
        // here.
        holder.textName.text = folder.folderName.toString()

        holder.itemView.setOnClickListener { click.invoke(position) }

    }

}
