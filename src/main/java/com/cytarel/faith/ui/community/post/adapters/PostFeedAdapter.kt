/*
 * Binds community feed posts to the rows of a RecyclerView, inflating each row from
 * ItemPostFeedBinding and sending every tap to an OnPostItemListener supplied by the host.
 * ListAdapter diffs submitted lists with DIffPostFeedCallBack. A bind with no payloads runs the
 * full bind, which lays out the row by the post's type: a text-and-media post, a shared-content
 * post or a poll. A bind with a Bundle payload runs bindPayload, which refreshes only the parts
 * named in the bundle. Each holder owns the PostMediaAdapter behind its media pager and releases
 * that adapter's player when recycled. The adapter tracks fully bound holders so the host can
 * release all their players at once.
 */
package com.cytarel.faith.ui.community.post.adapters

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.ItemPostFeedBinding
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.CommunityPollOptions
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.util.AppUtils

/**
 * Rows change no model data themselves. Even the like icon's image changes only when a new model
 * is bound, so the host must submit an updated list for any tap to show.
 */
class PostFeedAdapter(
    private val listener: OnPostItemListener

) : ListAdapter<PostUIModel, RecyclerView.ViewHolder>(DIffPostFeedCallBack) {


    /**
     * Holders that have had a full bind and have not yet been recycled. Being a set, a rebound
     * holder is stored once. Payload binds don't add here, and releaseAllMediaPlayers walks this
     * set.
     */
    private val activeHolders = mutableSetOf<PostDataViewHolder>()

    /**
     * Callbacks for the user actions in a row. Where the post id is null, onPostItemClicked and
     * onLikedUsersListClicked receive an empty string, while the poll callbacks are not called at
     * all.
     */
    interface OnPostItemListener {
        // isLiked is the state the tap asks for, which is the negation of the bound model's flag,
        // not the state already shown.
        fun onLikeClicked(postItem: PostUIModel, isLiked: Boolean)
        fun onLikedUsersListClicked(postId: String)
        fun onMoreButtonClicked(postItem: PostUIModel)
        fun onPostItemClicked(postId: String,postItem: PostUIModel)
        fun onImageClicked(url: String)

        fun onPollOptionSelected(postId: String,optionId: String)
        fun onPollClearVoteClicked(postId: String)
        // Receives the post's uid after toLong; nothing is called when uid is null.
        fun onUserDetailsClicked(userId:Long)
        fun onSharedContentClicked(postData: PostDataCommunity)
    }
    /**
     * viewType is ignored: every row inflates the same layout, and each bind shows or hides
     * sections per post.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemPostFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostDataViewHolder(view)
    }
    /**
     * Full bind. The row view's tag holds the bound model so code holding only the view can read
     * it. The cast holds because onCreateViewHolder returns only PostDataViewHolder. The holder is
     * then tracked in activeHolders for releaseAllMediaPlayers.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.tag = item
        val postDataHolder = holder as PostDataViewHolder
        postDataHolder.bind(item)
        postDataHolder.bind(getItem(position))
        activeHolders.add(postDataHolder)
    }
    /**
     * Inner so its handlers can reach the adapter's listener. Views are reused across posts, so
     * the Post and content branches first reset the visibility of each section they manage.
     */
    inner class PostDataViewHolder(private val binding: ItemPostFeedBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced whenever a post with media is bound or media changes; releaseMediaPlayers and
         * the mediaChanged path release its player.
         */
        private var mediaAdapter: PostMediaAdapter? = null
        /**
         * Rebuilt on every poll bind.
         */
        private var pollOptionsAdapter: PollOptionsAdapter? = null

        /**
         * Sets the parts common to all posts, then branches on postData.type by exact,
         * case-sensitive match against "Post", "content" and "Poll". Any other type gets only the
         * common parts. The click handlers capture this postItem, so they report the model from
         * the latest full bind even after payload updates.
         */
        fun bind(postItem: PostUIModel) {

            // Like and comment state go through the same helpers the payload path uses, so both
            // paths draw them alike.
            updateLikeUI(postItem.isLikedByCurrentUser, postItem.postData.lc)
            updateCommentUI(postItem.postData.cc, postItem.postData.cDis)
            binding.userName.text = postItem.creatorName ?: ""
            binding.userImage.load(postItem.creatorProfile)
            binding.createdTime.text = AppUtils.getTimeAgo(postItem.postData.crt)
            binding.likes.setOnClickListener {
                listener.onLikedUsersListClicked(postItem.postData.postId ?: "")
            }
            binding.more.setOnClickListener {
               listener.onMoreButtonClicked(postItem)
            }
            binding.postContent.setOnClickListener {
                listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
            }
            binding.userName.setOnClickListener {
                postItem.postData.uid?.let { uid ->
                    listener.onUserDetailsClicked(uid.toLong())
                }

            }
            binding.userImage.setOnClickListener {
                postItem.postData.uid?.let { uid ->
                    listener.onUserDetailsClicked(uid.toLong())
                }
            }

            // Only a cDis value of exactly 1 disables comments; null or any other value keeps them
            // shown. Example: with cDis = 0 the comment icon shows, with cc as its count.
            val isCommentsDisabled = postItem.postData.cDis?.toInt() == 1

            if (isCommentsDisabled) {
                binding.comment.visibility = View.GONE
                binding.commentCount.visibility = View.GONE
            } else {
                binding.comment.visibility = View.VISIBLE
                binding.commentCount.visibility = View.VISIBLE
                binding.commentCount.text = postItem.postData.cc.toString()
            }

            binding.comment.setOnClickListener {
                listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)

            }

            // Common click handlers for all post types
           binding.likeIcon.setOnClickListener {
                // The icon stays disabled for 500 ms after a tap, so repeat taps within that
                // window send no further like callbacks.
                binding.likeIcon.isEnabled = false
                val isNowLiked = !postItem.isLikedByCurrentUser
                listener.onLikeClicked(postItem, isNowLiked)
                binding.likeIcon.postDelayed({ binding.likeIcon.isEnabled = true }, 500)
            }

            // Text-and-media post. maxLines is reset so a holder reused from a truncated post
            // starts without the 10-line cap. The code below then truncates the text again if it
            // runs past 10 lines.
            if(postItem.postData.type == "Post"){
                binding.pollSection.root.visibility =  View.GONE
                binding.postContent.visibility =  View.VISIBLE
                binding.postImage.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
                binding.contentShareByAdmin.root.visibility = View.GONE
                binding.gifImage.visibility = View.GONE
                binding.showMore.visibility = View.GONE
                binding.postDesc.maxLines = Int.MAX_VALUE

                postItem.postData.content?.let {

                    AppUtils.displayMarkdownContent(binding.postDesc,it)
                    // Clear clickable links
                    AppUtils.stripClickableLinksButKeepStyle(binding.postDesc)
                    // Deferred with post because the TextView has a layout only after a layout
                    // pass. If layout is still null, the text counts as not truncated. Example:
                    // text laying out to 14 lines is capped at 10 with an ending ellipsis and
                    // "show more" shown; 8 lines stay whole.
                    binding.postDesc.post {
                        val layout = binding.postDesc.layout
                        val isTruncated = layout != null && layout.lineCount > 10
                        if (isTruncated) {
                            // Apply truncation
                            binding.postDesc.maxLines = 10
                            binding.postDesc.ellipsize = TextUtils.TruncateAt.END
                            binding.showMore.visibility = View.VISIBLE
                        } else {
                            // No truncation
                            binding.showMore.visibility = View.GONE
                        }

                        // Only attempt GIF processing if post not truncated
                        val isTablet = AppUtils.isTablet(binding.root.context)
                        val gif = postItem.postData.gif
                        // A GIF shows only when the text was not truncated and its URL is
                        // non-blank. A missing width or height becomes -2 and is never doubled;
                        // known sizes double on tablets. Example: 200×150 becomes 400×300 on a
                        // tablet, and a missing height stays -2 beside a width of 400.
                        if (!isTruncated && gif != null && !gif.url.isNullOrBlank()) {
                            binding.gifImage.visibility = View.VISIBLE
                            var width = gif.width?.toInt() ?: -2
                            var height = gif.height?.toInt() ?: -2
                            val params = binding.gifImage.layoutParams
                            if (width != -2 && isTablet) width *= 2
                            params.width = width
                            params.height = if (height != -2) {
                                if (isTablet) height * 2 else height
                            } else -2
                            binding.gifImage.layoutParams = params

                            // Glide decodes the URL as an animated GIF and shows the placeholder
                            // drawable while loading and on failure.
                            Glide.with(binding.gifImage.context)
                                .asGif()
                                .load(gif.url)
                                .placeholder(R.drawable.media_image_placeholder)
                                .error(R.drawable.media_image_placeholder)
                                .into(binding.gifImage)

                            binding.gifImage.setOnClickListener {
                                // Tapping the GIF passes its URL, not the post, to the host.
                                listener.onImageClicked(gif.url)
                            }
                        } else {
                            binding.gifImage.visibility = View.GONE
                        }
                    }


                    // Handle "Show more" click
                    binding.showMore.setOnClickListener {
                        listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                    }
                    binding.postDesc.setOnClickListener {
                        listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                    }



                }

                // Media keys are ordered by the number after the "md" prefix, not as strings: md1,
                // md2, md10 rather than md1, md10, md2. A key with no number sorts as
                // Int.MAX_VALUE, after the numbered ones. A null map gives an empty list, which
                // hides the media block.
                postItem.postData.media.let { mediaMap ->
                    val sortedMediaList = mediaMap
                        ?.toSortedMap(compareBy { it.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE })
                        ?.values?.toList() ?: emptyList()

                    if (sortedMediaList.isNotEmpty()) {
                        // Tapping any media item opens the whole post; the item list and position
                        // are not passed on.
                        mediaAdapter = PostMediaAdapter(object : PostMediaAdapter.MediaClickListener {
                            override fun onImageClicked(
                                mediaItems: List<CommunityMedia>,
                                position: Int
                            ) {
                                listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                            }
                        })
                        binding.viewPagerMedia.adapter = mediaAdapter
                        mediaAdapter?.submitList(sortedMediaList)
                        binding.postImage.visibility = View.VISIBLE
                        // Tabs appear only for two or more items. The empty configure lambda
                        // leaves them unlabelled, so they just mark the pager's current page.
                        if (sortedMediaList.size > 1) {
                            binding.tabLayout.visibility = View.VISIBLE
                            TabLayoutMediator(binding.tabLayout, binding.viewPagerMedia) { _, _ -> }.attach()
                        } else {
                            binding.tabLayout.visibility = View.GONE
                        }
                    } else {
                        binding.postImage.visibility = View.GONE
                    }
                }



            }else if(postItem.postData.type == "content"){
                binding.pollSection.root.visibility =  View.GONE
                binding.postContent.visibility =  View.VISIBLE
                binding.postImage.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
                binding.contentShareByAdmin.root.visibility = View.GONE
                binding.gifImage.visibility = View.GONE
                binding.showMore.visibility = View.GONE
                binding.postDesc.maxLines = Int.MAX_VALUE

                postItem.postData.content?.let {

                    AppUtils.displayMarkdownContent(binding.postDesc,it)
                    // Clear clickable links
                    AppUtils.stripClickableLinksButKeepStyle(binding.postDesc)
                    binding.postDesc.post {
                        val layout = binding.postDesc.layout
                        val isTruncated = layout != null && layout.lineCount > 10
                        if (isTruncated) {
                            // Apply truncation
                            binding.postDesc.maxLines = 10
                            binding.postDesc.ellipsize = TextUtils.TruncateAt.END
                            binding.showMore.visibility = View.VISIBLE
                        } else {
                            // No truncation
                            binding.showMore.visibility = View.GONE
                        }

                        // Only attempt GIF processing if post not truncated
                        val isTablet = AppUtils.isTablet(binding.root.context)
                        val gif = postItem.postData.gif
                        if (!isTruncated && gif != null && !gif.url.isNullOrBlank()) {
                            binding.gifImage.visibility = View.VISIBLE
                            var width = gif.width?.toInt() ?: -2
                            var height = gif.height?.toInt() ?: -2
                            val params = binding.gifImage.layoutParams
                            if (width != -2 && isTablet) width *= 2
                            params.width = width
                            params.height = if (height != -2) {
                                if (isTablet) height * 2 else height
                            } else -2
                            binding.gifImage.layoutParams = params

                            Glide.with(binding.gifImage.context)
                                .asGif()
                                .load(gif.url)
                                .placeholder(R.drawable.media_image_placeholder)
                                .error(R.drawable.media_image_placeholder)
                                .into(binding.gifImage)

                        } else {
                            binding.gifImage.visibility = View.GONE
                        }
                    }


                    // Handle "Show more" click
                    binding.showMore.setOnClickListener {
                        listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                    }
                    binding.postDesc.setOnClickListener {
                        listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                    }

                }

                postItem.postData.media.let { mediaMap ->
                    val sortedMediaList = mediaMap
                        ?.toSortedMap(compareBy { it.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE })
                        ?.values?.toList() ?: emptyList()

                    if (sortedMediaList.isNotEmpty()) {
                        mediaAdapter = PostMediaAdapter(object : PostMediaAdapter.MediaClickListener {
                            override fun onImageClicked(
                                mediaItems: List<CommunityMedia>,
                                position: Int
                            ) {
                                listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                            }
                        })
                        binding.viewPagerMedia.adapter = mediaAdapter
                        mediaAdapter?.submitList(sortedMediaList)
                        binding.postImage.visibility = View.VISIBLE
                        if (sortedMediaList.size > 1) {
                            binding.tabLayout.visibility = View.VISIBLE
                            TabLayoutMediator(binding.tabLayout, binding.viewPagerMedia) { _, _ -> }.attach()
                        } else {
                            binding.tabLayout.visibility = View.GONE
                        }
                    } else {
                        binding.postImage.visibility = View.GONE
                    }
                }

                // When sc is null the card stays hidden from the reset above. Tapping the card
                // passes the whole postData to onSharedContentClicked.
                postItem.postData.sc?.let {
                    binding.contentShareByAdmin.root.visibility = View.VISIBLE
                    binding.contentShareByAdmin.thumbnailImage.load(it.tmb)
                    // Set title and description
                    binding.contentShareByAdmin.titleText.text = it.title
                    binding.contentShareByAdmin.descriptionText.text = it.desc
                    binding.contentShareByAdmin.playButton.visibility = View.VISIBLE

                    binding.contentShareByAdmin.root.setOnClickListener {
                        listener.onSharedContentClicked(postItem.postData)
                    }
                }

            }else if(postItem.postData.type == "Poll"){
                // The poll section replaces the text block, and tapping anywhere on it opens the
                // post.
                binding.pollSection.root.visibility =  View.VISIBLE
                binding.postContent.visibility =  View.GONE
                binding.pollSection.root.setOnClickListener {
                    listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                }
                binding.pollSection.question.text = postItem.postData.poll?.ques

                // Set initial total votes count
                val totalVotes = postItem.postData.poll?.opts?.values?.sumOf { option ->
                    option.votes?.count { it.value == 1 } ?: 0
                } ?: 0
                // The total counts, across all options, the vote entries equal to 1; other values
                // are not counted. Example: opt1 votes {a:1, b:0} and opt2 {c:1} give 2, shown as
                // "2 votes", while exactly 1 shows "1 vote".
                binding.pollSection.totalVotes.text = "$totalVotes ${if (totalVotes > 1) "votes" else "vote"}"

                // Holds the current user's id as a string, the key looked up in each option's
                // votes map. The first option whose entry for that key is 1 becomes
                // selectedOptionId, or null if none. That result decides whether the clear-vote
                // button shows.
                val currentUserVotedOptionId = SharedPreferenceUtility.userId.toString()
                val selectedOptionId = postItem.postData.poll?.opts?.entries?.find { (_, option) ->
                    option.votes?.get(currentUserVotedOptionId) == 1
                }?.key

                binding.pollSection.clearVoteButton.visibility =  if (selectedOptionId != null) View.VISIBLE else View.GONE
                // Clear the current user's vote
                binding.pollSection.clearVoteButton.setOnClickListener {
                    // The clear request is sent only when the post has an id.
                    postItem.postData.postId?.let { postId ->
                        listener.onPollClearVoteClicked(postId)
                    }
                }

                // Set up options RecyclerView with ordering
                val orderedOptions = postItem.postData.poll?.opts?.entries
                    ?.map { entry -> entry.key to entry.value }
                    ?.sortedWith(compareBy { (key, _) ->
                        key.removePrefix("opt").toIntOrNull() ?: Int.MAX_VALUE
                    })
                    ?: emptyList()


                // Options are ordered by the number after "opt": opt1, opt2, opt10. Keys without a
                // number go last, keeping map order, since sortedWith is stable. Option taps and
                // clear-vote taps inside the list both go to the host listener with the post id.
                pollOptionsAdapter = PollOptionsAdapter(
                    totalVotes = totalVotes,
                    selectedOptionId = selectedOptionId,
                    object : PollOptionsAdapter.OnOptionClickListener {
                        override fun onOptionClicked(
                            optionId: String,
                            optionItem: CommunityPollOptions
                        ) {
                            postItem.postData.postId?.let { postId ->
                                listener.onPollOptionSelected(postId,optionId)
                            }
                        }

                        override fun onClearVoteClicked() {
                            postItem.postData.postId?.let { postId ->
                                listener.onPollClearVoteClicked(postId)
                            }
                        }
                    }
                )
                // Set the options RecyclerView
                binding.pollSection.optionsRecyclerView.adapter = pollOptionsAdapter
                pollOptionsAdapter?.updateTotalVotes(totalVotes)
                pollOptionsAdapter?.updateSelectedOption(selectedOptionId)
                pollOptionsAdapter?.submitList(orderedOptions)

            }
        }

        // Partial rebinding for payload updates
        fun bindPayload(postItem: PostUIModel, payloads: List<Any>) {
            // Only the first payload is read, and only if it is a Bundle; otherwise nothing
            // updates. Each bundle key refreshes one part from the new postItem, and unknown keys
            // are ignored. Click handlers keep the model from the last full bind.
            val bundle = payloads[0] as? Bundle ?: return
            bundle.keySet().forEach { key ->
                when (key) {
                    "isLiked", "likeCount" -> {
                        // Both like keys run the same refresh, so a bundle holding both just
                        // repaints twice with the same result.
                        updateLikeUI(postItem.isLikedByCurrentUser, postItem.postData.lc)
                    }
                    "commentCount" -> {
                        updateCommentUI(postItem.postData.cc, postItem.postData.cDis)
                    }
                    "creatorName" -> {
                        binding.userName.text = postItem.creatorName
                    }
                    "creatorProfile" -> {
                        binding.userImage.load(postItem.creatorProfile)
                    }
                    "contentChanged" -> {
                        // A null content leaves the previous text in place. Truncation, "show
                        // more" and the GIF are not recomputed on this path.
                        postItem.postData.content?.let {
                            AppUtils.displayMarkdownContent(binding.postDesc,it)
                        }
                        AppUtils.stripClickableLinksButKeepStyle(binding.postDesc)
                    }
                    "mediaChanged" -> {
                        // Unlike the full bind, this path always installs a new adapter, even for
                        // an empty list, and sets pager and tab visibility from the new item
                        // count.
                        val mediaMap = postItem.postData.media
                        val sortedMediaList = mediaMap
                            ?.toSortedMap(compareBy { it.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE })
                            ?.values?.toList() ?: emptyList()

                        // The field's previous player is released, and the field then holds this
                        // adapter so recycling releases its player.
                        this@PostDataViewHolder.mediaAdapter?.releasePlayer()
                        val mediaAdapter = PostMediaAdapter(object : PostMediaAdapter.MediaClickListener {
                            override fun onImageClicked(mediaItems: List<CommunityMedia>, position: Int) {
                                listener.onPostItemClicked(postItem.postData.postId ?: "",postItem)
                            }
                        })
                        binding.viewPagerMedia.adapter = mediaAdapter
                        mediaAdapter.submitList(sortedMediaList)
                        this@PostDataViewHolder.mediaAdapter = mediaAdapter

                        binding.postImage.visibility = if (sortedMediaList.isNotEmpty()) View.VISIBLE else View.GONE
                        binding.tabLayout.visibility = if (sortedMediaList.size > 1) View.VISIBLE else View.GONE
                        if (sortedMediaList.size > 1) {
                            TabLayoutMediator(binding.tabLayout, binding.viewPagerMedia) { _, _ -> }.attach()
                        }
                    }
                    "scChanged" -> {
                        // A null sc hides the card here, which the full bind never does. No click
                        // listener is set, so the card keeps whichever one the last full bind set.
                        postItem.postData.sc?.let {
                            binding.contentShareByAdmin.root.visibility = View.VISIBLE
                            binding.contentShareByAdmin.thumbnailImage.load(it.tmb)
                            binding.contentShareByAdmin.titleText.text = it.title
                            binding.contentShareByAdmin.descriptionText.text = it.desc
                            binding.contentShareByAdmin.playButton.visibility = View.VISIBLE
                        } ?: run {
                            binding.contentShareByAdmin.root.visibility = View.GONE
                        }
                    }
                }
            }
        }

        /**
         * A null count reads as 0, which hides the likes row and its divider. Counts above 1 take
         * the plural: 1 gives "1 like" and 3 gives "3 likes".
         */
        private fun updateLikeUI(isLiked: Boolean, likeCount: Long?) {
            binding.likeIcon.setImageResource(
                if (isLiked) R.drawable.liked else R.drawable.unliked
            )

            val count = likeCount ?: 0L
            binding.likes.visibility = if (count == 0L) View.GONE else View.VISIBLE
            binding.divider1.visibility = if (count == 0L) View.GONE else View.VISIBLE

            binding.likesCount.text = "$count ${if (count > 1) "likes" else "like"}"
        }


        /**
         * Same rule as the full bind: only disable equal to 1 hides the comment views. The count
         * text is set even when hidden, and a null count shows "0".
         */
        private fun updateCommentUI(count: Long?, disable: Long?) {
            val isCommentsDisabled = disable?.toInt() == 1

            binding.comment.visibility = if (isCommentsDisabled) View.GONE else View.VISIBLE
            binding.commentCount.visibility = if (isCommentsDisabled) View.GONE else View.VISIBLE

            val commentCount = count ?: 0
            binding.commentCount.text = commentCount.toString()
        }

        // Clean up
        fun releaseMediaPlayers() {
            // Releases only the current media adapter's player; nothing happens if no media
            // adapter was ever created.
            mediaAdapter?.releasePlayer()
        }


    }

    /**
     * The player is released before the holder is reused for another post. The holder also leaves
     * activeHolders, so releaseAllMediaPlayers won't reach it again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PostDataViewHolder) {
            holder.releaseMediaPlayers()
            activeHolders.remove(holder)
        }
        super.onViewRecycled(holder)
    }

    /**
     * An empty payload list means a full rebind through the two-argument overload. Otherwise the
     * current item and the payloads go to bindPayload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            (holder as PostDataViewHolder).bindPayload(item, payloads)
        }
    }

    /**
     * Releases the player of every holder that was fully bound and not yet recycled, then forgets
     * them all. Holders are tracked again on their next full bind.
     */
    fun releaseAllMediaPlayers() {
        activeHolders.forEach { it.releaseMediaPlayers() }
        activeHolders.clear()
    }

}
