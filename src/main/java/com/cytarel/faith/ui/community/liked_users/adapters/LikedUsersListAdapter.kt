/*
 * Shows a list of users as RecyclerView rows, each with a name, a profile image loaded through
 * Glide and a follow button. The adapter inflates one row layout and passes each item to its
 * holder's bind method. bind wires the row's clicks back to the OnFollowClickListener given to the
 * constructor. Follow state is kept in a local flag captured by the click handler, so the listener
 * gets the toggled value while the UserData item itself is left unchanged.
 */
package com.cytarel.faith.ui.community.liked_users.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.ItemCommunityLikesBinding
import com.cytarel.faith.ui.community.dto.UserData

class LikedUsersListAdapter(private val listener: OnFollowClickListener) : ListAdapter<UserData, RecyclerView.ViewHolder>(DiffLikesItemCallBack) {

    /**
     * Callbacks to the host; ids reach it only when the item's userId is non-null, converted with
     * toLong.
     */
    interface OnFollowClickListener {
        fun onFollowOrUnfollowClicked(userId: Long, isFollowing: Boolean)
        fun onUserProfileClicked(userId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCommunityLikesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LikedUsersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only LikedUsersViewHolder rows,
        // whatever viewType is.
        val itemHolder = holder as LikedUsersViewHolder
        val item = getItem(position)
        itemHolder.bind(item)
    }

    inner class LikedUsersViewHolder(private val binding: ItemCommunityLikesBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: UserData) {
            binding.userName.text = user.name
            // The loader is shown before each load, and both listener callbacks hide it, so it
            // stays visible only while a request is pending.
            binding.imageLoader.visibility = View.VISIBLE
            Glide.with(binding.profileImage.context)
                .load(user.image)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imageLoader.visibility = View.GONE
                        // Returning false lets Glide still put the error drawable into
                        // profileImage.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.imageLoader.visibility = View.GONE
                        // Returning false lets Glide set the loaded drawable on profileImage as
                        // usual.
                        return false
                    }
                })
                .into(binding.profileImage)

            // Hides the follow button on the signed-in user's own row; with no stored id,
            // currentUserId is null and the button is hidden only for items whose userId is also
            // null.
            val currentUserId = SharedPreferenceUtility.getUserId()?.toLong()
            binding.followButton.visibility = if (user.userId == currentUserId) View.GONE else View.VISIBLE

            // Set initial button state
            var isFollowed = user.isFollowing
            updateFollowButton(isFollowed)
            // This block runs after updateFollowButton, so its colors are the ones shown until the
            // first click: an unfollowed row starts with white text and shows black only after
            // being toggled back.
            if (isFollowed) {
                binding.followButton.text = "Unfollow"
                binding.followButton.setBackgroundResource(R.drawable.button_unfollow)
                binding.followButton.setTextColor(ContextCompat.getColor(binding.followButton.context, R.color.colorPrimary))
            } else {
                binding.followButton.text = "Follow"
                binding.followButton.setBackgroundResource(R.drawable.button_follow)
                binding.followButton.setTextColor(ContextCompat.getColor(binding.followButton.context, android.R.color.white))
            }

            // Handle follow/unfollow button click
            binding.followButton.setOnClickListener {
                // Flipping before the callback means the listener receives the new state, so a row
                // bound as not following sends true on its first click. The flag is local to this
                // bind, so a rebind resets it from user.isFollowing.
                isFollowed = !isFollowed
                user.userId?.let { it1 -> listener.onFollowOrUnfollowClicked(it1.toLong(), isFollowed) }
                updateFollowButton(isFollowed)
            }

            // Handle user name click
            binding.userName.setOnClickListener {
                // Name and image open the same profile; nothing is sent when userId is null.
                user.userId?.let { it1 -> listener.onUserProfileClicked(it1.toLong()) }
            }

            // Handle profile image click
            binding.profileImage.setOnClickListener {
                user.userId?.let { it1 -> listener.onUserProfileClicked(it1.toLong()) }
            }
        }

        /**
         * Sets text, background and text color from the flag; called on bind and after every
         * click.
         */
        private fun updateFollowButton(isFollowed: Boolean) {
            if (isFollowed) {
                binding.followButton.text = "Unfollow"
                binding.followButton.setBackgroundResource(R.drawable.button_unfollow)
                binding.followButton.setTextColor(ContextCompat.getColor(binding.followButton.context, R.color.colorPrimary))
            } else {
                binding.followButton.text = "Follow"
                binding.followButton.setBackgroundResource(R.drawable.button_follow)
                binding.followButton.setTextColor(ContextCompat.getColor(binding.followButton.context, R.color.black))
            }
        }
    }
}
