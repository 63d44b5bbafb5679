/*
 * Shows a list of comments in a RecyclerView, one row per Comment, with author name and avatar,
 * text, relative post time, like count and like icon, reply count and an optional attached image.
 * The adapter keeps a mutable list and changes it through remove, add, addAll, updateList,
 * updateData and clearAll, and each of these sends the matching RecyclerView notification.
 * onBindViewHolder fills a row from the comment at its position. Each view holder reports taps on
 * the reply count, like and reply controls, and long presses, to the itemClickListener, passing
 * its binding position so the listener can find the comment.
 */
package com.cytarel.faith.ui.videoplayerscreen.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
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
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.util.AppUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.util.concurrent.TimeUnit

class CommentsAdapter(
        private val context: Context,
        private val thisItemClickListener: itemClickListener,
        comment_list: MutableList<Comment>
        ) : RecyclerView.Adapter<CommentsAdapter.MyViewHolder>() {

    /**
     * Holds the same list object passed to the constructor, so every change the adapter makes is
     * also seen by whoever passed that list in.
     */
    private var commentList: MutableList<Comment> = comment_list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.comments_item, parent, false)
        return MyViewHolder(view)
    }

    fun remove(model: Comment) {
        // indexOf compares with equals, so only the first equal comment is removed, and a comment
        // that is not found (-1) leaves the list and the display unchanged.
        val position = commentList.indexOf(model)
        if (position > -1) {
            commentList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** Replaces the whole list with the given items. */
    fun updateList(list: List<Comment>) {
        commentList.clear()
        commentList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Same as updateList, except that null entries are dropped first, so the adapter's list never
     * holds nulls from this path.
     */
    fun updateData(newData: List<Comment?>) {
        commentList.clear()
        commentList.addAll(newData.filterNotNull())
        notifyDataSetChanged()
    }
    fun addAll(commentResults: List<Comment>) {
        // Adds the items one by one through add, so each one gets its own insert notification at
        // the end of the list instead of a full refresh.
        for (result in commentResults) {
            result?.let { add(it) }
        }
    }

    fun add(r: Comment) {
        commentList.add(r)
        // The new item is always appended, so its position is size - 1 after the add.
        notifyItemInserted(commentList.size - 1)
    }

    fun clearAll() {
        commentList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return commentList.size
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        Log.d("CommentAdapterError", "onBindViewHolder: replyList.size: ${commentList.size} position:${position}")

        // The text direction is set from the stored language code before the text is assigned, so
        // comments in right-to-left languages are laid out correctly.
        AppUtils.updateLayoutDirectionForTextView(holder.tv_commentText, SharedPreferenceUtility.language_short_code)

        holder.bt_reply.setText(LanguageChanges.reply)
        // The whole bind runs inside one try block: if any step throws, the error is logged and
        // the views already set keep their values while the rest are left as they were.
        try {

            if (commentList[position]?.comment_text == null || commentList[position]?.comment_text!!.isBlank()  ) {
                holder.tv_commentText.visibility= View.GONE
            } else {
                holder.tv_commentText.visibility = View.VISIBLE
                holder.tv_commentText.text = commentList[position]?.comment_text
                // LinkMovementMethod makes links in the comment text clickable.
                holder.tv_commentText.movementMethod = LinkMovementMethod.getInstance()
            }
            if (commentList[position]?.reply_count == 0){
                holder.tv_replycount.visibility = View.GONE
            }else{
                holder.tv_replycount.visibility = View.VISIBLE
                holder.tv_replycount.text = "${commentList[position]?.reply_count} ${LanguageChanges.replies}"
            }
            // A missing or zero timestamp leaves the time text as it already is; any other value
            // is turned into a relative label.
            if (commentList[position]?.created_at == null || commentList[position]?.created_at == 0L) {

        }else {
             if  (commentList[position]?.created_at != null)  {
                 holder.tv_commentTime.text = convert_date_to_count(commentList[position]?.created_at!!) }
        }
            if (commentList[position]?.likes == 0) {
                holder.like_count.visibility = View.GONE
            }else {
                holder.like_count.visibility = View.VISIBLE
                Log.d("Comments likes",commentList[position]?.likes.toString())
                holder.like_count.text = commentList[position]?.likes.toString()
            }
                val s = SharedPreferenceUtility.userId.toString()
                var liked = false
                var value: Int? = 0
                // liked_users maps user ids, as strings, to a like flag. A missing map is treated
                // as empty, which shows the unliked icon.
                val mutableMap:MutableMap<String, Int> = commentList[position]?.liked_users?.toMutableMap() ?:  mutableMapOf()

                // Look up the current user's like state for this comment
                for ((key, likedValue) in mutableMap) {
                    if ((key == s)) {
                        liked = true
                        value = likedValue
                    }
                }
                // 1 shows the liked icon and 0 the unliked one. When the user has no entry, value
                // stays 0 and the unliked icon is shown. An entry with any other value leaves the
                // icon as it was.
                if (liked && value == 1) {

                    holder.bt_like.setImageDrawable(context.getDrawable(R.drawable.liked))
                } else if (liked && value == 0) {

                    holder.bt_like.setImageDrawable(context.getDrawable(R.drawable.unliked))
                } else if (!liked && value == 0) {

                    holder.bt_like.setImageDrawable(context.getDrawable(R.drawable.unliked))
                }



                Log.d("name",commentList[position]?.name.toString())
                if (commentList[position]?.name != null) {
                    holder.tv_name.text = commentList[position]?.name
                }


            Log.d("Image path",commentList[position]?.userImage.toString())
               if (commentList[position]?.userImage != null) {

                         Glide.with(context)
                                 .load(commentList[position]?.userImage)
                                 .placeholder(R.drawable.ic_profile)
                                 .error(R.drawable.ic_account)
                                 .circleCrop()
                                 .into(holder.ci_profile)
                } else {
                    // Clearing cancels any pending Glide load into this recycled view, so an
                    // earlier row's avatar cannot appear after the placeholder is set.
                    Glide.with(context).clear(holder.ci_profile)
                    holder.ci_profile.setImageResource(R.drawable.ic_profile)
                }
            // A null or blank attachment url hides the image view, and only a non-blank url is
            // loaded and shown.
            if (commentList[position]?.image?.url.isNullOrBlank()) {
                holder.image.visibility = View.GONE
            }else {
                Glide.with(context).load(commentList[position]?.image?.url).into(holder.image)
                holder.image.visibility = View.VISIBLE
            }
        }catch (e: Exception) {
            Log.e("CommentAdapterError","onBindViewHolder: $e")
            e.printStackTrace()
        }
    }

    /**
     * Subtracts the timestamp, in seconds, from the current time in seconds and picks the largest
     * fitting unit. For example, 90 s gives 1 minute, 864000 s (10 days) gives 10 / 7 = 1 week,
     * 3888000 s (45 days) gives 45 / 30 = 1 month, and 400 days gives 1 year. A timestamp in the
     * future gives a negative diff, which falls into the just-now case. Every result ends with a
     * trailing space.
     */
    fun convert_date_to_count(timestampInSeconds: Long): String{
        // Seconds elapsed since the given timestamp
        val diff = System.currentTimeMillis() / 1000 - timestampInSeconds
        return when {
            diff < 1L -> "${LanguageChanges.just_now} "
            diff < 60L -> "$diff seconds ago. "
            diff < 3600L -> "${TimeUnit.SECONDS.toMinutes(diff)} ${LanguageChanges.minutes_ago} "
            diff < 86400L -> "${TimeUnit.SECONDS.toHours(diff)} ${LanguageChanges.hours_ago} "
            diff < 604800L -> "${TimeUnit.SECONDS.toDays(diff)} ${LanguageChanges.days_ago} "
            diff < 2592000L -> "${TimeUnit.SECONDS.toDays(diff) / 7} ${LanguageChanges.weeks_ago} "
            diff < 31536000L -> "${TimeUnit.SECONDS.toDays(diff) / 30} ${LanguageChanges.month_ago} "
            else -> "${TimeUnit.SECONDS.toDays(diff) / 365} ${LanguageChanges.years_ago} "
        }
    }

    /**
     * Each callback receives the row's binding adapter position, which can be
     * RecyclerView.NO_POSITION when the row is no longer bound to the adapter.
     */
    interface itemClickListener {
        fun replyCountClick(adapterPosition: Int)
        fun btLikeClick(adapterPosition: Int)
        fun btreplyClick(adapterPosition: Int)

        fun longClickItem(adapterPosition: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnLongClickListener {
        var tv_commentText: TypefacedTextViewRegular
        var tv_commentTime: TypefacedTextViewLight
        var tv_replycount: TypefacedTextViewLight
        var bt_reply: TypefacedTextViewLight
        var bt_like: ImageView

        var like_count: TypefacedTextViewLight
        var ci_profile: CircleImageView

        var tv_name: TypefacedTextViewBold
        var image:ImageView

        override fun onLongClick(v: View): Boolean {
            thisItemClickListener.longClickItem(bindingAdapterPosition)
            // Returning true consumes the long press, so it does not also count as a normal click.
            return true
        }

        /**
         * Views are looked up once per holder and the listeners are attached here, so binding only
         * updates content and never adds listeners again.
         */
        init {
            tv_commentText = itemView.findViewById(R.id.commentText)
            tv_commentTime = itemView.findViewById(R.id.commentTime)
            tv_replycount = itemView.findViewById(R.id.tv_replycount)
            bt_reply = itemView.findViewById(R.id.replyButton)
            bt_like = itemView.findViewById(R.id.likeButton)
            like_count = itemView.findViewById(R.id.likesCount)
            tv_name = itemView.findViewById(R.id.tv_name)
            ci_profile = itemView.findViewById(R.id.profile_image)
            image = itemView.findViewById(R.id.image)

            tv_replycount.setOnClickListener { thisItemClickListener.replyCountClick(bindingAdapterPosition) }
            bt_like.setOnClickListener {
                thisItemClickListener.btLikeClick(bindingAdapterPosition) }
            bt_reply.setOnClickListener { thisItemClickListener.btreplyClick(bindingAdapterPosition) }
            itemView.setOnLongClickListener(this)
        }
    }
}
