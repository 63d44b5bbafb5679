/*
 * Previews each selected media Uri as an image loaded with Glide and forwards taps on a row's
 * remove button to the listener. The adapter only reads mediaUris, so taking the item out of the
 * list is left to the listener.
 */
package com.cytarel.faith.ui.community.create_post.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cytarel.faith.databinding.ItemCommunitySelectedMediaBinding

class SelectedMediaAdapter(
    private val mediaUris: List<Uri>,
    private val listener: OnMediaActionListener
) : RecyclerView.Adapter<SelectedMediaAdapter.MediaViewHolder>() {

    interface OnMediaActionListener {
        /**
         * position is the holder's adapter position at the time of the click, which is an index
         * into mediaUris.
         */
        fun onRemoveClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ItemCommunitySelectedMediaBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val uri = mediaUris[position]
        Glide.with(holder.itemView.context)
            .load(uri)
            .into(holder.binding.imagePreview)
        
        holder.binding.btnRemove.setOnClickListener {
            // The position is read when the click happens rather than captured at bind time, so it
            // reflects moves since binding; NO_POSITION, for a holder that is detached or waiting
            // for layout, is ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) listener.onRemoveClicked(pos)
        }
    }

    override fun getItemCount() = mediaUris.size

    inner class MediaViewHolder(val binding: ItemCommunitySelectedMediaBinding) :
        RecyclerView.ViewHolder(binding.root)
}
