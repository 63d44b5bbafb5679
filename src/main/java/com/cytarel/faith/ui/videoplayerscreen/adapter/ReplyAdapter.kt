/*
 * Binds Reply items to rows that show an avatar, a name, the text, a relative time, a like count,
 * a like icon and an optional attached image. The list passed to the constructor or to updateList
 * is the list the adapter works on. add, addAll, remove, clearAll and updateData change it in
 * place and notify the RecyclerView. Taps on the like button and long presses on a row go to the
 * ItemClickListener as binding positions, and the caller carries out the action. Timestamps in
 * seconds are turned into relative-time text by convert_date_to_count.
 */
package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.TypefacedTextViewBold
import com.cytarel.faith.customviews.TypefacedTextViewLight
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.util.AppUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.util.concurrent.TimeUnit

class ReplyAdapter(
    private val context: Context,
    itemClickListener: ItemClickListener,
    private var replyList: MutableList<Reply>
) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder?>() {
    /**
     * Set from the constructor argument in init. Each view holder reaches it through its reference
     * to the enclosing adapter.
     */
    private val itemClickListener: ItemClickListener

    init {
        this.itemClickListener = itemClickListener
    }

    inner class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnLongClickListener {
        var ciProfile: CircleImageView = itemView.findViewById<CircleImageView>(R.id.profile_image)
        var tvCommentTime: TypefacedTextViewLight =
            itemView.findViewById<TypefacedTextViewLight>(R.id.commentTime)
        var tvName: TypefacedTextViewBold = itemView.findViewById<TypefacedTextViewBold>(R.id.tv_name)
        var tvCommentText: TypefacedTextViewRegular = itemView.findViewById<TypefacedTextViewRegular>(R.id.commentText)
        var btLike: ImageView = itemView.findViewById<ImageView>(R.id.likeButton)
        var likeCount: TypefacedTextViewLight = itemView.findViewById<TypefacedTextViewLight>(R.id.likesCount)
        var image: ImageView = itemView.findViewById<ImageView>(R.id.image)

        init {
            // bindingAdapterPosition is read at tap time, so it reflects any moves or removals
            // made since the row was bound.
            btLike.setOnClickListener(View.OnClickListener { view: View? ->
                itemClickListener.btLikeClick(
                    bindingAdapterPosition
                )
            })
            itemView.setOnLongClickListener(this)
        }

        /**
         * Returning true consumes the long press, so no ordinary click follows it.
         */
        override fun onLongClick(view: View?): Boolean {
            itemClickListener.itemLongClick(bindingAdapterPosition)
            return true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_reply, parent, false)
        return ReplyViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        // The layout direction is set again on every bind from the stored language code.
        AppUtils.updateLayoutDirectionForTextView(
            holder.tvCommentText,
            SharedPreferenceUtility.language_short_code
        )
        // The text and name views are only written when the value is present. When it is null the
        // view is left untouched.
        if (replyList.get(position).comment_text != null) {
            holder.tvCommentText.setText(replyList.get(position).comment_text)
        }
        if (replyList.get(position).name != null) {
            holder.tvName.setText(replyList.get(position).name)
        }
        if (replyList.get(position).created_at != null) {
            val convert_DateToCount = convert_date_to_count(replyList.get(position).created_at!!)
            holder.tvCommentTime.setText(convert_DateToCount)
        }
        // Only a like count of exactly 0 hides the label. Any other value, null included, is shown
        // as its string form, e.g. 5 becomes "5".
        if (replyList.get(position)?.likes != null && replyList.get(position)?.likes == 0) {
            holder.likeCount.setVisibility(View.GONE)
        } else {
            holder.likeCount.setVisibility(View.VISIBLE)
            Log.d("reply likes", replyList.get(position).likes.toString() + "")
            holder.likeCount.setText(replyList.get(position).likes.toString() + "")
        }


        // The user id is compared as a string against the keys of liked_users. The map is copied
        // before it is scanned.
        val userId = SharedPreferenceUtility.userId.toString() + ""
        var userLiked: MutableMap<String, Int> =
            mutableMapOf()
        if (replyList.get(position)!!.liked_users != null) userLiked =
            replyList.get(position)!!.liked_users!!.toMutableMap()

        var hasKey = false
        var value = 0

        if (userLiked != null) {
            // The loop keeps scanning after a match, but since map keys are unique at most one
            // entry can match.
            for ((key, value1) in userLiked) {
                if (key == userId) {
                    hasKey = true
                    value = value1!!
                }
            }
        }

        // A stored value of 1 shows the liked icon, and 0 or no entry shows the unliked icon. Any
        // other stored value, e.g. 2, matches no branch, and the icon is left unchanged.
        if (hasKey && value == 1) {
            holder.btLike.setImageDrawable(context.getDrawable(R.drawable.liked))
        } else if (hasKey && value == 0) {
            holder.btLike.setImageDrawable(context.getDrawable(R.drawable.unliked))
        } else if (!hasKey && value == 0) {
            holder.btLike.setImageDrawable(context.getDrawable(R.drawable.unliked))
        }

        // The avatar is requested only when userImage is non-null, and it is cropped to a circle.
        // A placeholder shows while it loads and a separate fallback drawable on error.
        if (replyList.get(position).userImage != null) {
            Glide
                .with(context)
                .load(replyList.get(position).userImage)
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_account)
                .circleCrop()
                .into(holder.ciProfile)
        }

        // The attached image is shown only when its url is non-blank. The try block covers
        // exceptions thrown while the Glide request is being started.
        if (replyList.get(position)!!.image != null && !replyList.get(position)?.image?.url.isNullOrBlank()) {
            try {
                Glide
                    .with(context)
                    .load(replyList.get(position)?.image?.url)
                    .into(holder.image)
                holder.image.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                // a failed image load leaves the view as it is
            }
        } else holder.image.setVisibility(View.GONE)
    }

    fun clearAll() {
        replyList.clear()
        notifyDataSetChanged()
    }

    /**
     * The model is found by equals. Only the first match is removed, and a model that is not in
     * the list is ignored.
     */
    fun remove(model: Reply) {
        val model_index = replyList.indexOf(model)
        if (model_index > -1) {
            replyList.removeAt(model_index)
            notifyItemRemoved(model_index)
        }
    }

    /**
     * True when no replies are held, e.g. right after clearAll.
     */
    val isEmpty: Boolean
        get() = getItemCount() == 0

    /**
     * Adopts the caller's list object itself, so later add, remove and clearAll calls also change
     * that list.
     */
    fun updateList(replies: MutableList<Reply>) {
        replyList = replies
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return replyList!!.size
    }

    fun addAll(replyResults: MutableList<Reply?>) {
        for (result in replyResults) {
            result?.let { add(it) }
        }
    }

    /**
     * Replaces the adapter's data with the non-null entries of [newData].
     * @param newData
     */
    fun updateData(newData: MutableList<Reply?>) {
        // Unlike updateList, this keeps the current list object and refills it in place.
        replyList!!.clear()
        replyList!!.addAll(newData.filterNotNull().toMutableList())
        notifyDataSetChanged()
    }

    /**
     * Appends at the end and reports the insert at the last index.
     */
    fun add(r: Reply) {
        replyList!!.add(r)
        notifyItemInserted(replyList!!.size - 1)
    }

    interface ItemClickListener {
        fun itemLongClick(adapterPosition: Int)
        fun btLikeClick(adapterPosition: Int)
    }

    /**
     * Takes a Unix time in seconds and sorts the time elapsed since then into buckets, each
     * truncated by integer division. For example, 90 s gives 1 minute, and 10 days (864000 s)
     * falls in the week bucket as 10 / 7 = 1 week. 40 days gives 40 / 30 = 1 month, and 400 days
     * gives 400 / 365 = 1 year.
     */
    fun convert_date_to_count(timestampInSeconds: Long): String {
        val currentTimestamp = System.currentTimeMillis() / 1000
        val timeDifferenceInSeconds = currentTimestamp - timestampInSeconds

        return when {
            // A timestamp in the future gives a negative difference and also lands here.
            timeDifferenceInSeconds < 1 -> LanguageChanges.just_now.toString()
            // Unlike the other buckets, this suffix is fixed text, not a LanguageChanges string.
            timeDifferenceInSeconds < 60 -> "$timeDifferenceInSeconds seconds ago"
            timeDifferenceInSeconds < 60 * 60 -> {
                val minutes = TimeUnit.SECONDS.toMinutes(timeDifferenceInSeconds)
                "$minutes ${LanguageChanges.minutes_ago}"
            }
            timeDifferenceInSeconds < 60 * 60 * 24 -> {
                val hours = TimeUnit.SECONDS.toHours(timeDifferenceInSeconds)
                "$hours ${LanguageChanges.hours_ago}"
            }
            timeDifferenceInSeconds < 60 * 60 * 24 * 7 -> {
                val days = TimeUnit.SECONDS.toDays(timeDifferenceInSeconds)
                "$days ${LanguageChanges.days_ago}"
            }
            // The week bucket ends at 30 days, and the month bucket ends at 365 days.
            timeDifferenceInSeconds < 60 * 60 * 24 * 30 -> {
                val weeks = TimeUnit.SECONDS.toDays(timeDifferenceInSeconds) / 7
                "$weeks ${LanguageChanges.weeks_ago}"
            }
            timeDifferenceInSeconds < 60 * 60 * 24 * 365 -> {
                val months = TimeUnit.SECONDS.toDays(timeDifferenceInSeconds) / 30
                "$months ${LanguageChanges.month_ago}"
            }
            else -> {
                val years = TimeUnit.SECONDS.toDays(timeDifferenceInSeconds) / 365
                "$years ${LanguageChanges.years_ago}"
            }
        }
    }
}
