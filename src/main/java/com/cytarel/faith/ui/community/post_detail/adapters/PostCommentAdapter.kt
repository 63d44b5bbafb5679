/*
 * Displays the comments of one post in a RecyclerView list, each row showing the author's name and
 * avatar looked up from a map, markdown text, a like icon and count, an optional GIF and static
 * image, and a reply link. Rows are filled by bind on a full rebind, or by partialBind when a
 * change payload arrives as a Bundle of boolean flags. Taps are forwarded to
 * OnCommentItemListener. updateCommentLike rewrites one comment's likes for the current user, read
 * from SharedPreferenceUtility.userId, and resubmits a fresh list. The same user id decides which
 * icon bind and partialBind show.
 */
package com.cytarel.faith.ui.community.post_detail.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.api.clear
import coil.api.load

import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.ItemCommunityCommentsBinding
import com.cytarel.faith.ui.community.dto.CommunityPostComment
import com.cytarel.faith.ui.community.dto.UserData
import com.cytarel.faith.util.AppUtils

/**
 * userDetailsMap is keyed by the comment's uid converted to a string, and is the only source of
 * author names and avatars.
 */
class PostCommentAdapter(
    private val postId: String,
    private val listener: OnCommentItemListener,
    private var userDetailsMap: Map<String, UserData>
) : ListAdapter<CommunityPostComment, RecyclerView.ViewHolder>(DiffPostCommentCallBack) {

    /**
     * Any row's author may have changed, so every visible row is rebound rather than diffed.
     */
    fun updateUserDetails(newUserDetails: Map<String, UserData>) {
        userDetailsMap = newUserDetails
        notifyDataSetChanged()
    }

    /**
     * Only the first comment with a matching id is changed, and an unknown id does nothing. The
     * likes map is keyed by user id string with 1 meaning liked: for user "9", {"7":1} becomes
     * {"7":1,"9":1} when liked, and back to {"7":1} when unliked.
     */
    fun updateCommentLike(commentId: String, isLiked: Boolean) {
        val position = currentList.indexOfFirst { it.commentId == commentId }
        if (position != -1) {
            val updatedComment = currentList[position]
            // toMutableMap builds a new map, so the item still held in currentList keeps its old
            // likes and the differ can see the change.
            val newLikes = (updatedComment.likes?.toMutableMap() ?: mutableMapOf())
                .apply {
                    if (isLiked) {
                        put(SharedPreferenceUtility.userId.toString(), 1)
                    } else {
                        remove(SharedPreferenceUtility.userId.toString())
                    }
                }

            // Create updated comment with new likes
            val updatedCommentWithLike = updatedComment.copy(
                likes = newLikes,
                isRepliesVisible = updatedComment.isRepliesVisible
            )

            // A new list instance is required because ListAdapter ignores submitList when given
            // the same list object it already holds.
            val updatedList = currentList.toMutableList().apply {
                this[position] = updatedCommentWithLike
            }
            submitList(updatedList.toList())
        }
    }


    /**
     * Every callback receives the post id given to the adapter. A comment with no id is reported
     * with an empty string.
     */
    interface OnCommentItemListener {
        fun onCommentLikeClicked(
            postId: String,
            commentId: String,
            currentUserId: String,
            isLiked: Boolean
        )

        fun onReplyAddClicked(postId: String, commentId: String, currentUserId: String)
        fun onUserProfileCommentClicked(userId: Long)
        fun onCommentMoreClicked(comment: CommunityPostComment)
        fun onCommentImageClicked(url: String)
    }

    /**
     * Inner, so it can read the adapter's postId, listener and current userDetailsMap.
     */
    private inner class PostCommentViewHolder(private val binding: ItemCommunityCommentsBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Only the sections whose flag is true in the bundle are redrawn. A missing key reads as
         * false, so an empty bundle changes nothing, and click listeners set by bind stay as they
         * were.
         */
        fun partialBind(commentItem: CommunityPostComment, bundle: Bundle) {
            val uniqueId = SharedPreferenceUtility.userId.toString()


            // Handle like changes
            if (bundle.getBoolean("LIKES_CHANGED", false)) {
                // A like counts only when its value is exactly 1. For {"a":1,"b":0} the icon for
                // user "b" is unliked and the count shown is 1.
                val isLiked = commentItem.likes?.get(uniqueId) == 1
                binding.likeIcon.setImageResource(if (isLiked) R.drawable.liked else R.drawable.unliked)

                // Update likes count
                val likesCount = commentItem.likes?.count { it.value == 1 } ?: 0
                if (likesCount == 0) {
                    binding.likesCount.visibility = View.GONE
                } else {
                    binding.likesCount.visibility = View.VISIBLE
                    binding.likesCount.text = likesCount.toString()
                }
            }

            // Handle reply changes
            if (bundle.getBoolean("REPLY_UPDATED", false)) {
                updateRepliesWithVisibility(commentItem)
            }

            // Handle text changes
            if (bundle.getBoolean("TEXT_CHANGED", false)) {
                // A null text leaves the previously rendered text in place.
                commentItem.txt?.let { text ->
                    AppUtils.displayMarkdownContent(binding.commentedText, text)
                }
            }

        }


        /**
         * Timestamp of the last accepted like tap for this holder. It persists across rebinds
         * because holders are reused, with a 300 ms minimum gap.
         */
        private var lastLikeClickTime: Long = 0
        private val likeClickInterval: Long = 300

        /**
         * Only the number of replies matters here: none hides the label, one shows "View Reply",
         * two or more show "View Replies".
         */
        private fun updateRepliesWithVisibility(commentItem: CommunityPostComment) {

            val replies = commentItem.replies?.map { (id, reply) ->
                reply.copy(replyId = id)
            } ?: emptyList()

            // Update reply button visibility
            binding.replyCount.visibility = if (replies.isNotEmpty()) View.VISIBLE else View.GONE
            binding.replyCount.text = if (replies.size > 1) "View Replies" else "View Reply"
        }

        /**
         * Full rebind of every section. Each visible part is set explicitly because the holder may
         * still show a previous comment.
         */
        fun bind(commentItem: CommunityPostComment) {
            with(binding) {
                // A null uid becomes the key "null", which normally finds no user.
                val userDetails = userDetailsMap[commentItem.uid.toString()]

                // Safely handle null user details and null values
                userDetails?.let { userData ->
                    userName.text = userData.name ?: ""
                    userImage.load(userData.image)
                }
                // Resetting is needed on recycled rows, or the previous author's name and avatar
                // would remain. clear also cancels any pending Coil load for the view.
                if (userDetails == null) {
                    userName.text = ""
                    userImage.clear()
                    userImage.setImageDrawable(null)
                }

                // The relative time is prefixed with a bullet so it reads as a continuation of the
                // name.
                createdTime.text =
                    " \u2022 ${AppUtils.getTimeAgo(commentItem.crt)}"


                val uniqueId = SharedPreferenceUtility.userId.toString()

                // Handle text content
                if (commentItem.txt.isNullOrEmpty()) {
                    commentedText.visibility = View.GONE

                } else {

                    commentedText.visibility = View.VISIBLE
                    // Use AppUtils for markdown text

                    commentItem.txt?.let { text ->
                        AppUtils.displayMarkdownContent(commentedText, text)
                    }

                }

                // A var because the like click lambda flips this captured value on each accepted
                // tap. Starting from false, the first tap reports true and the second reports
                // false.
                var isLiked = commentItem.likes?.get(uniqueId) == 1

                likeIcon.setImageResource(if (isLiked) R.drawable.liked else R.drawable.unliked)

                // Update likes count
                val likesCount = commentItem.likes?.count { it.value == 1 } ?: 0
                if (likesCount == 0) {
                    binding.likesCount.visibility = View.GONE
                } else {
                    binding.likesCount.visibility = View.VISIBLE
                    binding.likesCount.text = likesCount.toString()
                }

                // Get media data
                val isTablet = AppUtils.isTablet(root.context)
                val gifData = commentItem.gif
                val staticImageData = commentItem.image

                // Hide all media initially
                mediaContainer.visibility = View.GONE
                gifImage.visibility = View.GONE
                commentImage.visibility = View.GONE

                // Show media container if we have any media
                if (gifData != null || staticImageData != null) {
                    mediaContainer.visibility = View.VISIBLE

                    // Handle GIF
                    gifData?.let { gif ->
                        if (!gif.url.isNullOrBlank()) {
                            gifImage.visibility = View.VISIBLE

                            // Calculate GIF dimensions
                            var gifWidth = gif.width?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                            var gifHeight =
                                gif.height?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT

                            if (gifWidth != ViewGroup.LayoutParams.WRAP_CONTENT &&
                                gifHeight != ViewGroup.LayoutParams.WRAP_CONTENT
                            ) {

                                // Scale up for tablet
                                if (isTablet) {
                                    gifWidth *= 2
                                    gifHeight *= 2
                                }

                                // Scale to fit max size
                                val maxSize = 350
                                if (gifWidth > maxSize || gifHeight > maxSize) {
                                    // The smaller ratio keeps the aspect ratio. On a tablet,
                                    // 200x150 doubles to 400x300, the factor is min(0.875, 1.1667)
                                    // = 0.875, and the result is 350x262 after truncation.
                                    val scaleFactor = minOf(
                                        maxSize.toFloat() / gifWidth,
                                        maxSize.toFloat() / gifHeight
                                    )
                                    gifWidth = (gifWidth * scaleFactor).toInt()
                                    gifHeight = (gifHeight * scaleFactor).toInt()
                                }
                            }

                            // Apply dimensions
                            val gifParams = gifImage.layoutParams
                            gifParams.width = gifWidth
                            gifParams.height = gifHeight
                            gifImage.layoutParams = gifParams

                            // asGif makes Glide decode an animated GIF. The placeholder also
                            // stands in when loading fails.
                            Glide.with(gifImage.context)
                                .asGif()
                                .load(gif.url)
                                .placeholder(R.drawable.media_image_placeholder)
                                .error(R.drawable.media_image_placeholder)
                                .into(gifImage)
                        }
                    }

                    // Handle static image
                    staticImageData?.let { image ->
                        if (!image.url.isNullOrBlank()) {
                            commentImage.visibility = View.VISIBLE

                            // Calculate static image dimensions
                            var imageWidth =
                                image.width?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                            var imageHeight =
                                image.height?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT

                            if (imageWidth != ViewGroup.LayoutParams.WRAP_CONTENT &&
                                imageHeight != ViewGroup.LayoutParams.WRAP_CONTENT
                            ) {

                                // Scale up for tablet
                                if (isTablet) {
                                    imageWidth *= 2
                                    imageHeight *= 2
                                }

                                // Scale to fit max size
                                val maxSize = 350
                                if (imageWidth > maxSize || imageHeight > maxSize) {
                                    // Same rule as for GIFs. A 700x350 image on a phone scales by
                                    // min(0.5, 1.0) = 0.5 to 350x175.
                                    val scaleFactor = minOf(
                                        maxSize.toFloat() / imageWidth,
                                        maxSize.toFloat() / imageHeight
                                    )
                                    imageWidth = (imageWidth * scaleFactor).toInt()
                                    imageHeight = (imageHeight * scaleFactor).toInt()
                                }
                            }

                            // Apply dimensions
                            val imageParams = commentImage.layoutParams
                            imageParams.width = imageWidth
                            imageParams.height = imageHeight
                            commentImage.layoutParams = imageParams

                            Glide.with(commentImage.context)
                                .load(image.url)
                                .placeholder(R.drawable.media_image_placeholder)
                                .error(R.drawable.media_image_placeholder)
                                .into(commentImage)
                        }
                    }

                    // Click listeners
                    commentImage.setOnClickListener {
                        // Opening the media reports the raw URL, and a null URL sends nothing.
                        staticImageData?.url?.let { imageUrl ->
                            listener.onCommentImageClicked(imageUrl)
                        }
                    }

                    gifImage.setOnClickListener {
                        gifData?.url?.let { gifUrl ->
                            listener.onCommentImageClicked(gifUrl)
                        }
                    }
                }
                // Taps closer together than likeClickInterval are dropped. With taps at 1000 ms
                // and 1200 ms, the second is ignored because 200 < 300.
                likeSection.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastLikeClickTime < likeClickInterval) {
                        return@setOnClickListener  // Ignore the click if too fast
                    }
                    lastLikeClickTime = currentTime // Update the last click time

                    isLiked = !isLiked

                    // The icon is not changed here. The listener receives the new state and is
                    // expected to drive any redraw, for example through updateCommentLike.
                    listener.onCommentLikeClicked(
                        postId,
                        commentItem.commentId ?: "", // Provide a default empty string if null
                        uniqueId,
                        isLiked
                    )
                }

                replyButton.setOnClickListener {
                    listener.onReplyAddClicked(postId, commentItem.commentId ?: "", uniqueId)
                }

                // Each reply is copied with its map key as replyId, though only the list size is
                // used below.
                val replies = commentItem.replies?.map { (id, reply) ->
                    reply.copy(replyId = id)
                } ?: emptyList()

                // Update reply button visibility
                replyCount.visibility = if (replies.isNotEmpty()) View.VISIBLE else View.GONE
                replyCount.text = if (replies.size > 1) "View Replies" else "View Reply"

                // The reply count opens the same reply flow as the reply button.
                replyCount.setOnClickListener {
                    listener.onReplyAddClicked(postId, commentItem.commentId ?: "", uniqueId)
                }

                more.setOnClickListener {
                    listener.onCommentMoreClicked(commentItem)
                }

                // Open the commenter's profile
                userName.setOnClickListener {
                    // A comment without a uid makes the name and avatar taps do nothing.
                    commentItem.uid?.let { userId ->
                        listener.onUserProfileCommentClicked(userId)
                    }
                }

                userImage.setOnClickListener {
                    commentItem.uid?.let { userId ->
                        listener.onUserProfileCommentClicked(userId)
                    }
                }
            }
        }
    }

    /**
     * A single view type exists, so every row uses the comment layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            ItemCommunityCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostCommentViewHolder(view)
    }


    /**
     * Used for full binds, including the case where the payload list is empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as PostCommentViewHolder).bind(item)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is used and it is cast to Bundle, so any other payload type
        // throws. With no payloads, super falls back to the two-argument full bind.
        if (payloads.isNotEmpty()) {
            val payloadBundle = payloads[0] as Bundle
            val item = getItem(position)
            (holder as PostCommentViewHolder).partialBind(item, payloadBundle)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
