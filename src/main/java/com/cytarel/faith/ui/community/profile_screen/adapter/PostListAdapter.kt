/*
 * Shows a list of community posts in a RecyclerView, drawing each PostUIModel as a text post, a
 * content post that may carry a shared-content card, or a poll. ListAdapter diffs the lists it is
 * given. A full bind goes through PostListViewHolder.bind, while a change whose first payload is a
 * Bundle goes through bindPayload, which redraws only the fields named by the Bundle keys. Taps
 * are passed to OnPostListItemClicked, and the adapter never changes post data itself. Each row
 * builds its own media pager adapter and poll options adapter, and activeHolders tracks bound rows
 * so their media players can be released on recycle or all at once.
 */
package com.cytarel.faith.ui.community.profile_screen.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.ItemCommunityProfilePostsBinding
import com.cytarel.faith.ui.community.dto.CommunityMedia
import com.cytarel.faith.ui.community.dto.CommunityPollOptions
import com.cytarel.faith.ui.community.dto.PostDataCommunity
import com.cytarel.faith.ui.community.dto.PostUIModel
import com.cytarel.faith.ui.community.post.adapters.PollOptionsAdapter
import com.cytarel.faith.ui.community.post.adapters.PostMediaAdapter
import com.cytarel.faith.util.AppUtils

/**
 * Rows are PostUIModel items compared by DiffPostListCallBack. The listener is captured by every
 * view holder, so all click handlers report to the same object.
 */
class PostListAdapter(
    private val listener: OnPostListItemClicked
) : ListAdapter<PostUIModel, RecyclerView.ViewHolder>(DiffPostListCallBack) {

    /**
     * Callbacks for taps on a row. The adapter only forwards them, so a new like, vote or comment
     * count shows only after an updated list or payload reaches the adapter.
     */
    interface OnPostListItemClicked {
        /**
         * isLiked is the state the user is asking for, which is the opposite of the current
         * isLikedByCurrentUser value.
         */
        fun onLikeClicked(postItem: PostUIModel, isLiked: Boolean)
        fun onLikedUsersListClicked(postId: String)
        fun onPostItemClicked(postId: String, postItem: PostUIModel)
        fun onMoreButtonClicked(postItem: PostUIModel)
        fun onSharedContentClicked(postData: PostDataCommunity)
        /**
         * position is the index the user tapped inside mediaItems, which is the post's media list
         * sorted by md number.
         */
        fun onMediaImageClicked(postItem: PostUIModel, mediaItems: List<CommunityMedia>, position: Int)
        fun onPollOptionSelected(postId: String, optionId: String)
        fun onPollClearVoteClicked(postId: String)
    }

    /**
     * Holds holders bound since their last recycle. A holder is added on each full bind and
     * removed in onViewRecycled, and because this is a set, rebinding the same holder does not add
     * it twice.
     */
    val activeHolders = mutableSetOf<PostListViewHolder>()

    /**
     * Every row uses the same layout and holder type, so viewType is ignored. The binding is
     * inflated with attachToRoot set to false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostListViewHolder(
            ItemCommunityProfilePostsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    /**
     * Full bind, used for new rows and for changes without a Bundle payload. The model is stored
     * as the row view's tag so code holding only the view can read the bound post.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.tag = item
        (holder as PostListViewHolder).bind(item)
        holder.bind(getItem(position))
        // Tracking the holder here lets releaseAllMediaPlayers reach its media adapter later.
        activeHolders.add(holder)
    }

    /**
     * Partial bind. Only payloads[0] is read, and a Bundle there names the changed fields, so the
     * rest of the row keeps what the last full bind set. Anything else falls back to super, which
     * for RecyclerView.Adapter calls the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A Bundle payload carries the keys of the fields that changed
        if (payloads.isNotEmpty() && payloads[0] is Bundle) {
            (holder as PostListViewHolder).bindPayload(getItem(position), payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The class is inner so its click handlers can reach the adapter's listener. It keeps the
     * child adapters it created so later payloads and pause or release calls act on the ones
     * currently shown.
     */
    inner class PostListViewHolder(private val binding: ItemCommunityProfilePostsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Replaced whenever a Post or content bind finds media, and on every mediaChanged payload.
         * Pause and release act only on the latest adapter and do nothing while it is null.
         */
        private var mediaAdapter: PostMediaAdapter? = null

        /**
         * Rebuilt on each Poll bind and attached to the options list.
         */
        private var pollOptionsAdapter: PollOptionsAdapter? = null

        /**
         * Used by the like_status_changed payload and follows the same rules as the like block in
         * bind. A count of 0 hides the likes row and its divider, 1 gives "1 like" and 5 gives "5
         * likes".
         */
        fun updateLikeStatus(isLiked: Boolean, likeCount: Long) {
            binding.likeIcon.setImageResource(if (isLiked) R.drawable.liked else R.drawable.unliked)
            if (likeCount != 0L) {
                binding.likes.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                if (likeCount > 1) {
                    binding.likesCount.text = "$likeCount likes"
                } else {
                    binding.likesCount.text = "$likeCount like"
                }
            } else {
                binding.likes.visibility = View.GONE
                binding.divider1.visibility = View.GONE
            }
        }

        /**
         * Sets the row from postItem. Because holders are recycled, sections are hidden and text
         * limits are reset before they are filled, so a row reused from another post does not keep
         * that post's state.
         */
        fun bind(postItem: PostUIModel) {
            // User Info
            binding.userName.text = postItem.creatorName ?: ""
            binding.userImage.load(postItem?.creatorProfile)
            // Like Status
            binding.likeIcon.setImageResource(if (postItem.isLikedByCurrentUser) R.drawable.liked else R.drawable.unliked)

            binding.createdTime.text = AppUtils.getTimeAgo(postItem.postData.crt)

            // A count of 0 hides the summary and divider. The text is singular only for exactly 1,
            // so 3 shows "3 likes".
            if (postItem.postData.lc != 0L) {
                binding.likes.isVisible = true
                binding.divider1.visibility = View.VISIBLE
                if (postItem.postData.lc > 1) {
                    binding.likesCount.text =
                        "${postItem.postData.lc} likes"
                } else {
                    binding.likesCount.text =
                        "${postItem.postData.lc} like"
                }
            } else {
                binding.likes.isVisible = false
                binding.divider1.visibility = View.GONE
            }

            // Tapping the summary asks for the list of users who liked the post, and a null postId
            // is sent as an empty string.
            binding.likes.setOnClickListener {
                listener.onLikedUsersListClicked(postItem.postData.postId.orEmpty())
            }
            // More Options
            binding.more.setOnClickListener { listener.onMoreButtonClicked(postItem) }

            // Comment Button Visibility
            binding.run {
                // A cDis of 1 hides the comment button and count. Any other value, including null,
                // shows both with cc as the count.
                if (postItem.postData.cDis?.toInt() == 1) {
                    comment.isVisible = false
                    commentCount.isVisible = false
                } else {
                    comment.isVisible = true
                    commentCount.isVisible = true
                    commentCount.text = postItem.postData.cc.toString()
                }
                // Comment taps open the post through onPostItemClicked, the same callback used for
                // tapping the content.
                binding.comment.setOnClickListener {
                    listener.onPostItemClicked(
                        postItem?.postData?.postId ?: "",
                        postItem = postItem
                    )
                }
            }

            // Like Click
            binding.likeIcon.setOnClickListener {
                // Sends the toggled state. The icon is not changed here and updates only when a
                // rebind or a like_status_changed payload arrives.
                listener.onLikeClicked(postItem, !postItem.isLikedByCurrentUser)
            }

            // Whole Content Click
            binding.postContent.setOnClickListener {
                listener.onPostItemClicked(postItem?.postData?.postId ?: "", postItem = postItem)
            }

            // type picks the layout: "Post" is text and media, "content" adds the shared-content
            // card, and "Poll" shows the poll section. Any other value, including null, matches no
            // branch, so the sections keep what the previous bind of this holder left.
            when (postItem?.postData?.type) {
                // POST
                "Post" -> {
                    // A Post row hides the poll and shared-content sections, and the media block
                    // and indicators stay hidden until media is found below.
                    binding.pollSection.root.isVisible = false
                    // Hide unused sections
                    binding.postContent.isVisible = true
                    binding.postImage.isVisible = false
                    binding.tabLayout.isVisible = false
                    binding.contentShareByAdmin.root.isVisible = false


                    // Post Text
                    binding.postDesc.text = ""
                    // Clears any 10-line limit and ellipsis left by a long post bound earlier, so
                    // this text is measured at full length.
                    binding.postDesc.maxLines = Int.MAX_VALUE
                    binding.postDesc.ellipsize = null
                    binding.showMore.isVisible = false
                    binding.gifImage.isVisible = false
                    // Null content leaves the description empty and skips the show-more and GIF
                    // handling entirely.
                    postItem.postData.content?.let {
                        AppUtils.displayMarkdownContent(binding.postDesc, it)
                        AppUtils.stripClickableLinksButKeepStyle(binding.postDesc)

                        // post() defers the check until after the next layout pass, when
                        // postDesc.layout holds the real line count. If the layout is still null,
                        // the text is treated as 10 lines or fewer.
                        binding.postDesc.post {
                            val isEllipsized =
                                binding.postDesc.layout != null && binding.postDesc.layout.lineCount > 10

                            // More than 10 lines clips the text to 10 and shows the show-more
                            // link. For example, a 14-line text is cut to 10 lines ending in an
                            // ellipsis.
                            if (isEllipsized) {
                                binding.postDesc.maxLines = 10
                                binding.postDesc.ellipsize = TextUtils.TruncateAt.END
                                binding.showMore.isVisible = true
                            } else {
                                binding.showMore.isVisible = false
                            }

                            val context = binding.root.context
                            val isTablet = AppUtils.isTablet(context)
                            // === GIF Display Logic ===
                            val gif = postItem.postData.gif



                            // The GIF appears only for text of 10 lines or fewer with a non-blank
                            // URL, so a long post shows show-more instead of a GIF.
                            if (!isEllipsized && gif != null && !gif.url.isNullOrBlank()) {


                                binding.gifImage.isVisible = true

                                // A missing size falls back to WRAP_CONTENT, and a known size is
                                // used directly as a pixel value in the layout params.
                                val baseWidth = gif.width?.toInt() ?: WRAP_CONTENT
                                val baseHeight = gif.height?.toInt() ?: WRAP_CONTENT

                                // Tablets double only known sizes, so a 200 by 150 GIF becomes 400
                                // by 300. A WRAP_CONTENT side is left as it is instead of being
                                // doubled into another negative number.
                                val finalWidth =
                                    if (isTablet && baseWidth != WRAP_CONTENT) baseWidth * 2 else baseWidth
                                val finalHeight =
                                    if (isTablet && baseHeight != WRAP_CONTENT) baseHeight * 2 else baseHeight

                                val layoutParams = binding.gifImage.layoutParams
                                layoutParams.width = finalWidth
                                layoutParams.height = finalHeight
                                // Reassigning layoutParams makes the view request a new layout
                                // with the changed size.
                                binding.gifImage.layoutParams = layoutParams

                                // Glide loads the URL as an animated GIF and shows the placeholder
                                // drawable while loading and on failure.
                                Glide.with(binding.gifImage.context)
                                    .asGif()
                                    .load(gif.url)
                                    .placeholder(R.drawable.media_image_placeholder)
                                    .error(R.drawable.media_image_placeholder)
                                    .into(binding.gifImage)
                            } else {
                                // Hide GIF if not needed
                                binding.gifImage.isVisible = false
                            }
                        }
                        // Show-more opens the full post through the same callback used for tapping
                        // the content.
                        binding.showMore.setOnClickListener {
                            listener.onPostItemClicked(
                                postItem?.postData?.postId ?: "",
                                postItem = postItem
                            )
                        }
                    }
                    // Post Media
                    val mediaList =
                        postItem.postData.media?.toSortedMap(compareBy<String> { key ->
                            key.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE
                        })?.values?.toList()
                            ?: emptyList()

                    // Media keys are ordered by the number after "md", so md2 comes before md10
                    // and keys without a number go last. A null or empty map hides the media
                    // block.
                    if (mediaList.isNotEmpty()) {

                        // A new PostMediaAdapter is made for each bind and stored in mediaAdapter,
                        // so pause and release reach the pager currently shown. Image taps pass
                        // this post and the tapped index to the listener.
                        mediaAdapter = PostMediaAdapter(object :
                            PostMediaAdapter.MediaClickListener {
                            override fun onImageClicked(
                                mediaItems: List<CommunityMedia>,
                                clickedPosition: Int
                            ) {
                                listener.onMediaImageClicked(
                                    postItem = postItem,
                                    mediaItems,
                                    clickedPosition
                                )
                            }
                        })
                        binding.viewPagerMedia.adapter = mediaAdapter
                        mediaAdapter?.submitList(mediaList)
                        binding.postImage.isVisible = true

                        // Setup ViewPager2 and TabLayout for indicators
                        if (mediaList.size > 1) {
                            // Indicator tabs appear only for two or more items. TabLayoutMediator
                            // creates one tab per pager page and keeps the selected tab in step
                            // with swipes, and the configuration lambda is empty because the tabs
                            // carry no text.
                            binding.tabLayout.isVisible = true
                            TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewPagerMedia
                            ) { tab, position ->
                                // Tabs are just indicators
                            }.attach()
                        } else {
                            binding.tabLayout.isVisible = false
                        }
                    } else {
                        binding.postImage.isVisible = false
                    }
                }

                "content" -> {
                    // Hide unused sections
                    binding.pollSection.root.isVisible = false
                    // The content branch repeats the Post steps for text, GIF and media, then may
                    // add the shared-content card. A change to one branch's handling needs the
                    // same change in the other.
                    binding.postContent.isVisible = true
                    binding.postImage.isVisible = false
                    binding.tabLayout.isVisible = false
                    binding.contentShareByAdmin.root.isVisible = false

                    // Post Text
                    binding.postDesc.text = ""
                    binding.postDesc.maxLines = Int.MAX_VALUE
                    binding.postDesc.ellipsize = null
                    binding.showMore.isVisible = false
                    binding.gifImage.isVisible = false
                    postItem.postData.content?.let {
                        AppUtils.displayMarkdownContent(binding.postDesc, it)
                        AppUtils.stripClickableLinksButKeepStyle(binding.postDesc)

                        binding.postDesc.post {
                            val isEllipsized =
                                binding.postDesc.layout != null && binding.postDesc.layout.lineCount > 10

                            if (isEllipsized) {
                                binding.postDesc.maxLines = 10
                                binding.postDesc.ellipsize = TextUtils.TruncateAt.END
                                binding.showMore.isVisible = true
                            } else {
                                binding.showMore.isVisible = false
                            }

                            val context = binding.root.context
                            val isTablet = AppUtils.isTablet(context)
                            // === GIF Display Logic ===
                            val gif = postItem.postData.gif
                            if (!isEllipsized && gif != null && !gif.url.isNullOrBlank()) {

                                binding.gifImage.isVisible = true

                                val baseWidth = gif.width?.toInt() ?: WRAP_CONTENT
                                val baseHeight = gif.height?.toInt() ?: WRAP_CONTENT

                                val finalWidth =
                                    if (isTablet && baseWidth != WRAP_CONTENT) baseWidth * 2 else baseWidth
                                val finalHeight =
                                    if (isTablet && baseHeight != WRAP_CONTENT) baseHeight * 2 else baseHeight

                                val layoutParams = binding.gifImage.layoutParams
                                layoutParams.width = finalWidth
                                layoutParams.height = finalHeight
                                binding.gifImage.layoutParams = layoutParams

                                Glide.with(binding.gifImage.context)
                                    .asGif()
                                    .load(gif.url)
                                    .placeholder(R.drawable.media_image_placeholder)
                                    .error(R.drawable.media_image_placeholder)
                                    .into(binding.gifImage)
                            } else {
                                // Hide GIF if not needed
                                binding.gifImage.isVisible = false
                            }
                        }
                        binding.showMore.setOnClickListener {
                            listener.onPostItemClicked(
                                postItem?.postData?.postId ?: "",
                                postItem = postItem
                            )
                        }
                    }
                    // Post Media
                    val mediaList =
                        postItem.postData.media?.toSortedMap(compareBy<String> { key ->
                            key.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE
                        })?.values?.toList()
                            ?: emptyList()

                    if (mediaList.isNotEmpty()) {

                        mediaAdapter = PostMediaAdapter(object :
                            PostMediaAdapter.MediaClickListener {
                            override fun onImageClicked(
                                mediaItems: List<CommunityMedia>,
                                clickedPosition: Int
                            ) {
                                listener.onMediaImageClicked(
                                    postItem = postItem,
                                    mediaItems,
                                    clickedPosition
                                )
                            }
                        })
                        binding.viewPagerMedia.adapter = mediaAdapter
                        mediaAdapter?.submitList(mediaList)
                        binding.postImage.isVisible = true

                        // Setup ViewPager2 and TabLayout for indicators
                        if (mediaList.size > 1) {
                            binding.tabLayout.isVisible = true
                            TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewPagerMedia
                            ) { tab, position ->
                                // Tabs are just indicators
                            }.attach()
                        } else {
                            binding.tabLayout.isVisible = false
                        }
                    } else {
                        binding.postImage.isVisible = false
                    }
                    // Shared Content
                    val sharedContent = postItem.postData.sc
                    // The card is shown and wired only when sc is present, and with sc null it
                    // stays hidden from the reset above. Tapping it passes the whole postData, not
                    // just the shared content.
                    if (sharedContent != null) {
                        binding.contentShareByAdmin.root.isVisible = true
                        binding.contentShareByAdmin.apply {
                            thumbnailImage.load(sharedContent.tmb)
                            titleText.text = sharedContent.title
                            descriptionText.text = sharedContent.desc
                            playButton.isVisible = true
                        }
                        binding.contentShareByAdmin.root.setOnClickListener {
                            listener.onSharedContentClicked(postItem.postData)
                        }
                    }
                }

                "Poll" -> {
                    // Show Poll Section
                    binding.pollSection.root.isVisible = true;
                    // Tapping anywhere on the poll section opens the post.
                    binding.pollSection.root.setOnClickListener {
                        listener.onPostItemClicked(
                            postItem = postItem,
                            postId = postItem.postData.postId.orEmpty()
                        )
                    }
                    // Poll rows hide postContent and show the poll section in its place.
                    binding.postContent.isVisible = false

                    binding.pollSection.question.text = postItem.postData.poll?.ques
                    // The total counts only vote entries whose value is 1, across all options.
                    // Options with votes {a:1, b:1} and {c:1, d:0} give 3, shown as "3 votes",
                    // while 0 and 1 both take the singular " vote".
                    var totalVotes = 0
                    postItem.postData.poll?.opts?.forEach { (optionId, optionData) ->
                        totalVotes += optionData.votes?.values?.count { it.toInt() == 1 } ?: 0
                    }
                    binding.pollSection.totalVotes.text =
                        "$totalVotes" + if (totalVotes > 1) " votes" else " vote"

                    // Determine if current user has voted
                    var selectedOptionId: String? = null
                    // The user's option is the first one whose votes map holds 1 under this user's
                    // id. If none does, selectedOptionId stays null and the clear-vote button is
                    // hidden.
                    val currentUserId = SharedPreferenceUtility.getUserId().toString()
                    postItem.postData.poll?.opts?.entries?.find {
                        it.value.votes?.get(
                            currentUserId
                        ) == 1
                    }
                        ?.let {
                            selectedOptionId = it.key
                        }

                    // Show/hide clear vote button
                    binding.pollSection.clearVoteButton.isVisible = selectedOptionId != null
                    // Clearing a vote needs a postId, so with a null postId the tap sends nothing.
                    binding.pollSection.clearVoteButton.setOnClickListener {
                        postItem.postData.postId?.let {
                            listener.onPollClearVoteClicked(
                                it
                            )
                        }
                    }

                    // Setup and submit options to adapter
                    val optionsList = postItem.postData.poll?.opts?.entries
                        ?.map { it.key to it.value } // Create a list of Pairs (id, data)
                        ?.sortedBy { (optionId, _) -> // Sort based on the 'optionId'
                            optionId.removePrefix("opt").toIntOrNull() ?: Int.MAX_VALUE
                        } ?: emptyList()

                    // The options above are sorted by the number after "opt", so opt2 comes before
                    // opt10 and ids without a number go last. sortedBy is stable, so ties keep map
                    // order, and a new options adapter gets the total and the selection it needs
                    // to draw results.
                    pollOptionsAdapter = com.cytarel.faith.ui.community.post.adapters.PollOptionsAdapter(
                        totalVotes = totalVotes,
                        selectedOptionId = selectedOptionId,
                        object : PollOptionsAdapter.OnOptionClickListener {
                            override fun onOptionClicked(
                                optionId: String,
                                optionItem: CommunityPollOptions
                            ) {
                                // Reports the tapped option id for this post, and nothing is sent
                                // without a postId.
                                postItem.postData.postId?.let {
                                    listener.onPollOptionSelected(
                                        it,
                                        optionId
                                    )
                                }
                            }

                            override fun onClearVoteClicked() {
                                postItem.postData.postId?.let {
                                    listener.onPollClearVoteClicked(
                                        it
                                    )
                                }
                            }
                        }
                    )
                    binding.pollSection.optionsRecyclerView.adapter = pollOptionsAdapter

                    pollOptionsAdapter?.updateTotalVotes(totalVotes)
                    pollOptionsAdapter?.updateSelectedOption(selectedOptionId)

                    // The list is submitted last, so the adapter already holds the total and the
                    // selection when it draws the options.
                    pollOptionsAdapter?.submitList(optionsList)
                }
            }
        }

        /**
         * Applies a partial update from a Bundle whose keys name the changed fields. The Bundle's
         * values are never read, because the data always comes from postItem, and unknown keys are
         * ignored. Several keys in one Bundle are applied one after another.
         */
        fun bindPayload(postItem: PostUIModel, payloads: List<Any>) {
            // A first payload that is not a Bundle returns without changes, although
            // onBindViewHolder already checks this before calling.
            val bundle = payloads[0] as? Bundle ?: return

            for (key in bundle.keySet()) {
                when (key) {
                    "creatorProfile" -> {
                        binding.userImage.load(postItem?.creatorProfile)
                    }

                    "creatorName" -> {
                        binding.userName.text = postItem.creatorName
                    }

                    "contentChanged" -> {
                        // Only the text is redrawn, and the 10-line limit, show-more link and GIF
                        // keep what the last full bind set. Null content leaves the old text in
                        // place.
                        val postText = postItem.postData.content
                        if (postText != null) {
                            AppUtils.displayMarkdownContent(binding.postDesc, postText)
                            AppUtils.stripClickableLinksButKeepStyle(binding.postDesc)
                        }
                    }


                    "mediaChanged" -> {
                        // This uses the same md-number ordering as bind. The new adapter is kept
                        // in the mediaAdapter field.
                        val mediaList =
                            postItem.postData.media?.toSortedMap(compareBy<String> { key ->
                                key.removePrefix("md").toIntOrNull() ?: Int.MAX_VALUE
                            })?.values?.toList()
                                ?: emptyList()
                        // Unlike bind, the adapter is replaced and visibility is set even for an
                        // empty list, which hides the media block. Tabs show for two or more
                        // items.
                        mediaAdapter = PostMediaAdapter(object :
                            PostMediaAdapter.MediaClickListener {
                            override fun onImageClicked(
                                mediaItems: List<CommunityMedia>,
                                clickedPosition: Int
                            ) {
                                listener.onMediaImageClicked(
                                    postItem = postItem,
                                    mediaItems,
                                    clickedPosition
                                )
                            }
                        })
                        binding.viewPagerMedia.adapter = mediaAdapter
                        mediaAdapter?.submitList(mediaList)
                        binding.postImage.isVisible = mediaList.isNotEmpty()
                        binding.tabLayout.isVisible = mediaList.size > 1

                        // Setup ViewPager2 and TabLayout for indicators
                        if (mediaList.size > 1) {
                            // A new mediator is attached to the pager holding the new adapter, so
                            // the indicators match the new item count.
                            TabLayoutMediator(
                                binding.tabLayout,
                                binding.viewPagerMedia
                            ) { tab, position ->
                                // Tabs are just indicators
                            }.attach()
                        }
                    }

                    "scChanged" -> {
                        // Here a null sc hides the card, so removing shared content from a post
                        // clears it from the row.
                        val sharedContent = postItem.postData.sc
                        if (sharedContent != null) {
                            binding.contentShareByAdmin.root.isVisible = true
                            binding.contentShareByAdmin.apply {
                                thumbnailImage.load(sharedContent.tmb)
                                titleText.text = sharedContent.title
                                descriptionText.text = sharedContent.desc
                                playButton.isVisible = true
                            }

                        } else {
                            binding.contentShareByAdmin.root.isVisible = false
                        }
                    }

                    "like_status_changed" -> {
                        // Redraws both the icon and the count from the model, using the same rules
                        // as bind.
                        updateLikeStatus(postItem.isLikedByCurrentUser, postItem.postData.lc)
                    }

                    "commentCount" -> {
                        // Goes through updateCommentUI, which checks cDis again, so a payload can
                        // also hide or show comments.
                        updateCommentUI(postItem.postData.cc, postItem.postData.cDis)
                    }

                }
            }
        }

        /**
         * A cDis of 1 hides the comment button and count. Otherwise both are shown and a null
         * count appears as 0.
         */
        private fun updateCommentUI(commentCount: Long?, isCommentDisabled: Long?) {
            if (isCommentDisabled?.toInt() == 1) {
                binding.comment.visibility = View.GONE
                binding.commentCount.visibility = View.GONE
            } else {
                binding.comment.visibility = View.VISIBLE
                binding.commentCount.visibility = View.VISIBLE
                binding.commentCount.text = commentCount?.toString() ?: "0"
            }
        }

        /**
         * Release and pause act only on the media adapter from the latest bind, and do nothing if
         * media was never bound.
         */
        fun releaseMediaPlayers() {
            mediaAdapter?.releasePlayer()
        }

        fun pauseMediaPlayers() {
            mediaAdapter?.pauseVideo()
        }

    }

    /**
     * Runs when a row is set aside for reuse. Its player is released before the holder is bound to
     * another post, and it leaves activeHolders so releaseAllMediaPlayers no longer reaches it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PostListViewHolder) {
            holder.releaseMediaPlayers()
            activeHolders.remove(holder)
        }
        super.onViewRecycled(holder)
    }


    /**
     * Releases the players of all holders bound and not yet recycled, then clears the set. Rows
     * still on screen stay as they are but are not tracked until their next full bind.
     */
    fun releaseAllMediaPlayers() {
        activeHolders.forEach { it.releaseMediaPlayers() }
        activeHolders.clear()
    }


}
