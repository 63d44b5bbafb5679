/*
 * A RecyclerView ListAdapter that shows the replies under one comment and passes every tap to an
 * OnReplyItemClicked listener. A full bind fills in the author's name and avatar from
 * userDetailsMap, the markdown text, the like icon and count, and an optional GIF and image sized
 * to fit. When RecyclerView delivers a Bundle payload, a partial bind instead refreshes only the
 * likes or the text, as the LIKES_CHANGED and TEXT_CHANGED flags request. The adapter-level
 * commentId and userDetailsMap can be replaced after construction; commentId is read when a click
 * happens, while userDetailsMap is read only while binding.
 */
package com.cytarel.faith.ui.community.post_detail.adapters

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.api.load

import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.ItemCommunityRepliesBinding
import com.cytarel.faith.ui.community.dto.CommunityPostReplies
import com.cytarel.faith.ui.community.dto.UserData
import com.cytarel.faith.util.AppUtils

/**
 * commentId is sent with every like and more-options callback. userDetailsMap is keyed by the
 * reply's uid turned into a string.
 */
class PostReplyAdapter(
    private var commentId: String,
    private val listener: OnReplyItemClicked,
    private var userDetailsMap: Map<String, UserData> // Initial user details map
) : ListAdapter<CommunityPostReplies, RecyclerView.ViewHolder>(DiffPostRepliesCallBack) {

    // Method to update userDetailsMap
    fun updateUserDetails(newUserDetails: Map<String, UserData>) {
        this.userDetailsMap = newUserDetails
        // Rows already on screen read the map only in bind, so a full rebind is needed for them to
        // pick up new names and avatars.
        notifyDataSetChanged() // Notify adapter that data has changed
    }

    // Updates the parent comment ID; postId is not stored
    fun updateParentIds(postId: String, commentId: String) {
        // No rebind is needed here, because the click lambdas read this property when a click
        // happens rather than copying it when the row is bound.
        this.commentId = commentId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PostReplyViewHolder(
            ItemCommunityRepliesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * The cast holds because onCreateViewHolder only ever creates PostReplyViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PostReplyViewHolder).bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list goes to super, which falls back to the two-argument overload for a
        // full bind. Otherwise only the first payload is used, and it must be a Bundle or the cast
        // throws.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else (holder as PostReplyViewHolder).partialBind(getItem(position), payloads.first() as Bundle)
    }

    private inner class PostReplyViewHolder(private val binding: ItemCommunityRepliesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This holder field keeps its value across bind calls, so the debounce also spans
         * different replies that are recycled into the same holder.
         */
        private var lastLikeClickTime: Long = 0
        private val likeClickInterval: Long = 300 // Interval in milliseconds (0.3 seconds)
        fun partialBind(replyItem: CommunityPostReplies, payload: Bundle) {

            val userId = SharedPreferenceUtility.getUserId().toString()

            // A likes value of 1 marks a like. For example, {"a":1,"b":0,"c":1} gives a count of 2
            // and a liked icon for user "a". This path does not reinstall the like click listener,
            // so that listener keeps the isLiked variable from the last full bind.
            if (payload.getBoolean("LIKES_CHANGED", false)) {
                binding.apply {
                    likeIcon.setImageResource(
                        if (replyItem.likes?.get(userId) == 1) R.drawable.liked
                        else R.drawable.unliked
                    )
                    val likeCount = replyItem.likes?.filterValues { it == 1 }?.size ?: 0
                    if (likeCount == 0) {
                        likesCount.gone()
                    } else {
                        likeCount.toString().apply {
                            likesCount.visible()
                            // Inside String.apply, this is the count text, so the view is reached
                            // through the holder's binding.
                            this@PostReplyViewHolder.binding.likesCount.text =
                                this
                        }
                    }
                }
            }
            if (payload.getBoolean("TEXT_CHANGED", false))
                // Visibility is not changed here, so a text view hidden by an earlier empty text
                // stays hidden, and null text leaves the old text in place.
                replyItem.txt?.let { AppUtils.displayMarkdownContent(binding.repliedText, it) }
        }
        fun bind(replyItem: CommunityPostReplies) {
            binding.apply {
                // Fetch user details from the map
                val user = userDetailsMap[replyItem.uid.toString()]
                user?.let {
                    userName.text = it.name

                    // Load user image
                    val imageUrl = it.image
                    userImage.load(imageUrl)
                } ?: run {
                    userName.text = ""
                    // The cast picks the String? overload of Coil's load extension for the null
                    // value.
                    userImage.load(null as String?)
                }

                createdTime.text = " \u2022 ${AppUtils.getTimeAgo(replyItem.crt)}"


                // A null or empty string hides the text.
                if (replyItem.txt.isNullOrEmpty()) {
                    repliedText.gone()
                } else {
                    repliedText.visible()
                    replyItem.txt?.let { AppUtils.displayMarkdownContent(binding.repliedText, it) }
                }

                // Check if the current user has liked this reply
                val userId = SharedPreferenceUtility.getUserId().toString()
                // This is a var because the like click listener below flips it on each accepted
                // click.
                var isLiked = replyItem.likes?.get(userId) == 1
                likeIcon.setImageResource(if (isLiked) R.drawable.liked else R.drawable.unliked)

                val likeCount = replyItem.likes?.filterValues { it == 1 }?.size ?: 0
                if (likeCount == 0) {
                    likesCount.gone()
                } else {
                    likeCount.toString().apply {
                        likesCount.visible()
                        this@PostReplyViewHolder.binding.likesCount.text = this
                    }
                }


                val isTablet = AppUtils.isTablet(root.context)
                val gif = replyItem.gif
                val image = replyItem.image
                // All media views are hidden first because the holder may be recycled from a reply
                // that had media.
                mediaContainer.gone()
                gifImage.gone()
                replyImage.gone()
                // Now handle image and GIF visibility based on the media data available
                if (gif != null || image != null)
                    mediaContainer.visible()



                // Check if GIF is available and not blank
                if (gif != null && !gif.url.isNullOrBlank()) {
                    gifImage.visible()

                    // A missing dimension becomes WRAP_CONTENT, and scaling runs only when both
                    // dimensions are known.
                    var gifWidth = gif.width?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    var gifHeight = gif.height?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT

                    if (gifWidth != ViewGroup.LayoutParams.WRAP_CONTENT && gifHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (isTablet) {
                            gifWidth *= 2
                            gifHeight *= 2
                        }

                        val maxSize = 350
                        if (gifWidth > maxSize || gifHeight > maxSize) {
                            // The larger side is scaled down to 350 and the aspect ratio is kept.
                            // For example, 700x350 uses a factor of 0.5 and becomes 350x175. On a
                            // tablet, 200x100 is doubled to 400x200, then scaled by 0.875 to
                            // 350x175.
                            val scaleFactor = maxSize / gifWidth.toFloat().coerceAtLeast(gifHeight.toFloat())
                            gifWidth = (gifWidth * scaleFactor).toInt()
                            gifHeight = (gifHeight * scaleFactor).toInt()
                        }
                    }

                    // Explicitly apply layout size via LayoutParams
                    gifImage.layoutParams = gifImage.layoutParams.apply {
                        width = gifWidth
                        height = gifHeight
                    }

                    // asGif makes Glide decode the url as an animated GIF.
                    Glide.with(gifImage.context)
                        .asGif()
                        .load(gif.url)
                        .placeholder(R.drawable.media_image_placeholder)
                        .error(R.drawable.media_image_placeholder)
                        .into(gifImage)
                    gifImage.setOnClickListener { listener.onImageClicked(gif.url) }
                }

                // Check if regular image is available and not blank
                if (image != null && !image.url.isNullOrBlank()) {
                    replyImage.visible()

                    // The sizing rules are the same as for the GIF above: fall back to
                    // WRAP_CONTENT, double on tablets, and cap the larger side at 350.
                    var imgWidth = image.width?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    var imgHeight = image.height?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT

                    if (imgWidth != ViewGroup.LayoutParams.WRAP_CONTENT && imgHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        if (isTablet) {
                            imgWidth *= 2
                            imgHeight *= 2
                        }

                        val maxSize = 350
                        if (imgWidth > maxSize || imgHeight > maxSize) {
                            val scaleFactor = maxSize / imgWidth.toFloat().coerceAtLeast(imgHeight.toFloat())
                            imgWidth = (imgWidth * scaleFactor).toInt()
                            imgHeight = (imgHeight * scaleFactor).toInt()
                        }
                    }

                    // Explicitly apply layout size via LayoutParams
                    replyImage.layoutParams = replyImage.layoutParams.apply {
                        width = imgWidth
                        height = imgHeight
                    }

                    Glide.with(replyImage.context)
                        .load(image.url)
                        .placeholder(R.drawable.media_image_placeholder)
                        .error(R.drawable.media_image_placeholder)
                        .into(replyImage)
                    replyImage.setOnClickListener { listener.onImageClicked(image.url) }
                }


                // Like Icon Click Listener
                likeSection.setOnClickListener {
                    // A click within 300 ms of the last accepted click is ignored. Clicks at 1000
                    // and 1200 accept only the first, and a click at 1350 is accepted.
                    val currentClickTime = System.currentTimeMillis()
                    // Debounce the click by checking the time difference
                    if (currentClickTime - lastLikeClickTime < likeClickInterval) {
                        // Ignore the click if it occurs too soon after the last one
                        return@setOnClickListener
                    }
                    // Update the last click time
                    lastLikeClickTime = currentClickTime

                    // Toggle the local like state
                    isLiked = !isLiked

                    if (replyItem.replyId.isNullOrEmpty()) {
                        Log.e("PostReplyAdapter", "replyId is null or empty")
                    } else {
                        // Trigger the like or dislike action

                        listener.onReplyLikeClicked(
                            commentId,
                            replyItem.replyId!!,
                            userId,
                            isLiked
                        )

                    }
                }

                // More options
                more.setOnClickListener {
                    // commentId is the adapter's current value at click time, which may have been
                    // set through updateParentIds.
                    listener.onReplyMoreClicked(commentId, replyItem)
                }

                userName.setOnClickListener {
                    // uid is nullable, and no profile callback is made when it is null.
                    replyItem.uid?.let {
                        listener.onUserProfileReplyClicked(it)
                    }
                }
                userImage.setOnClickListener {
                    replyItem.uid?.let {
                        listener.onUserProfileReplyClicked(it)
                    }
                }

                // Comment click listener for replying to a reply
                replyButton.setOnClickListener {
                    // No reply is passed, so the listener is not told which reply's button was
                    // tapped.
                    listener.onReplyAddClicked()
                }
            }
        }
    }

    // Interface for Reply item click actions
    interface OnReplyItemClicked {
        fun onReplyAddClicked()
        fun onImageClicked(url: String?)
        fun onReplyMoreClicked(commentId: String, reply: CommunityPostReplies)
        /**
         * isLiked is the state after the toggle, that is, the like state the user is asking for.
         */
        fun onReplyLikeClicked(
            commentId: String,
            replyId: String,
            currentUserId: String,
            isLiked: Boolean
        )

        fun onUserProfileReplyClicked(userId: Long)
    }
}
