package com.cytarel.faith.ui.liveEvent

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.common.notification.NotificationTriggerActivity
import com.cytarel.faith.customviews.LiveSchedulePopUpClass
import com.cytarel.faith.models.ScheduleUpdatedModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.webservice.ApiClient
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ChannelLiveEventPlayerFragment : Fragment()
{
    private var contextFragment: MainActivity? = null
    var replyList: MutableList<Reply> = ArrayList()
    private var progressDialog: ProgressDialog? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var liveScheduleList: MutableList<ScheduleUpdatedModel>? = null
    private var exo_player_view: PlayerView? = null
    var replyAdapter: ReplyAdapter? = null
    internal var eventId = ""


    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        if (context is Activity)
        {
            // Any attaching Activity that is not MainActivity makes this cast throw.
            contextFragment = context as MainActivity
        }
    }


    override fun onDetach()
    {
        super.onDetach()
        // Dropped on detach so the fragment keeps no reference to a finished activity.
        this.contextFragment = null
    }


    private fun showAlertDialogAndExitApp(message: String) {
        val alertDialog = TemplateApplication.currentContext?.let { it1 ->
            AlertDialog.Builder(
                it1
            )
        }?.create()

        alertDialog?.setTitle("Alert")
        alertDialog?.setMessage(message)
        alertDialog?.setIcon(R.drawable.ic_alert)

        alertDialog?.setButton(
            AlertDialog.BUTTON_NEUTRAL, LanguageChanges.ok_caps
        ) { dialog, which ->
            dialog.dismiss()
            // Brings up the home screen as a new task, then finishes this activity.
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(startMain)
            activity?.finish()
        }
        alertDialog?.show()

    }


    override fun onResume()
    {
        // Must be set before the root check, because the alert dialog is built from
        // currentContext. When it is null, no dialog is shown.
        TemplateApplication.currentContext = context
        if(AppUtils.isDeviceRooted())
        {
            showAlertDialogAndExitApp("This device is rooted. You can't use this app.")
        }

        // Playback resumes even when the rooted-device alert is showing.
        if (exoPlayer != null)
        {
            exoPlayer?.play()
        }
        super.onResume()
    }


    private fun showProgressDialog()
    {
        // The player stays hidden while the progress dialog is up.
        if (exo_player_view != null)
        {
            exo_player_view!!.visibility = View.INVISIBLE
        }

        if (progressDialog != null)
        {
            progressDialog!!.show()
        }
    }



    private fun loadChannelDetails()
    {
        val apiService: ApiClient.UsersService =
            ApiClient.create()

        // The request runs on the IO dispatcher and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            loadChannelDetailsData(apiService, this@ChannelLiveEventPlayerFragment)
        }
    }

    internal fun loadChannelEventDetails()
    {
        val apiService: ApiClient.UsersService =
            ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            loadChannelEventDetailsData(apiService, this@ChannelLiveEventPlayerFragment)
        }
    }

    private fun getAnimationItems(): Array<AnimationItem?>
    {
        return arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )
    }

    private fun replyAdapterSetting()
    {
        replyAdapter = ReplyAdapter(requireContext(),
            object :   ReplyAdapter.ItemClickListener
            {
                override fun itemLongClick(adapterPosition: Int)
                {
                    val reportBottomSheet = ReportBottomSheet(ItemLongClickBottomSheetListener(this@ChannelLiveEventPlayerFragment, adapterPosition))
                    //for send value to bottom sheet
                    val bundle = Bundle()
                    // The reported reply's author is passed to the sheet under the key "userId".
                    bundle.putString(
                        "userId",
                        replyList[adapterPosition].user_id.toString()
                    )

                    reportBottomSheet.arguments = bundle
                    reportBottomSheet.show(parentFragmentManager, reportBottomSheet.tag)


                }
                override fun btLikeClick(adapterPosition: Int)
                {
                    val UserId = SharedPreferenceUtility.getUserId().toString()

                    val database: FirebaseDatabase = FirebaseDatabase.getInstance()

                    var likesBoolean = false
                    var isLikeCount = 0
                    var userId_dbRef = ""

                    var value: Int? = null

                    // Work on a copy so the reply's own map only changes once the update is stored
                    var likesMaps: MutableMap<String, Int> = mutableMapOf()

                    // Each liked_users value is 1 while that user's like stands and 0 once it has
                    // been withdrawn, so a user who unlikes keeps an entry rather than being
                    // removed.
                    if (replyList[adapterPosition].liked_users != null)
                    {
                        likesMaps = replyList[adapterPosition].liked_users!!.toMutableMap()
                    }

                    for ((key1, value1) in likesMaps)
                    {
                        if (key1 == UserId)
                        {
                            likesBoolean = true
                            isLikeCount = value1
                            userId_dbRef = key1

                        }
                    }

                    // The path is comments/event-<eventId>/<selectedCommentID>/replies/<replyId>.
                    // replyIdList must stay index-aligned with replyList for adapterPosition to
                    // pick the same reply in both.
                    val databaseReply = database.getReference("comments")
                        .child("event-$eventId")
                        .child(selectedCommentID)
                        .child("replies")
                        .child(replyIdList[adapterPosition])


                    Log.d("App logger", "db data fetch")

                    val likes = replyList[adapterPosition]?.likes

                    // Three cases: entry at 1 takes the like back, entry at 0 likes again, no
                    // entry adds the user with 1. In each, "likes" is written before
                    // "liked_users", then the local reply is updated and its row redrawn.
                    if (likesBoolean && isLikeCount == 1)
                    {
                        // A count already at 0 is left unchanged, so it never goes below zero.
                        if (likes == null || likes != 0)
                        {
                            value = likes?.minus(1)
                            databaseReply.child("likes").setValue(value)
                            likesMaps[userId_dbRef] = 0
                            databaseReply.child("liked_users").setValue(likesMaps)
                            replyList[adapterPosition]?.likes = value
                            replyList[adapterPosition]?.liked_users = likesMaps
                            replyAdapter?.notifyItemChanged(adapterPosition)
                           

                            Log.d("App logger", "db data update 1")
                        }

                    }
                    else if (likesBoolean && isLikeCount == 0)
                    {
                        value = likes?.plus(1)
                        databaseReply.child("likes").setValue(value)

                        likesMaps[userId_dbRef] = 1
                        databaseReply.child("liked_users").setValue(likesMaps)

                        replyList[adapterPosition]?.likes = value
                        replyList[adapterPosition]?.liked_users = likesMaps

                        replyAdapter?.notifyItemChanged(adapterPosition)
                      
                        Log.d("App logger", "db data update 2")
                    }
                    else if (!likesBoolean)
                    {
                        value = likes?.plus(1)
                        databaseReply.child("likes").setValue(value)

                        likesMaps[UserId] = 1
                        databaseReply.child("liked_users").setValue(likesMaps)

                        replyList[adapterPosition].likes = value
                        replyList[adapterPosition].liked_users = likesMaps
                        replyAdapter?.notifyItemChanged(adapterPosition)
                    }
                    databaseReply.addListenerForSingleValueEvent(LikeValueEventListener())
                }


            },replyList)

        binding.rvReply.isNestedScrollingEnabled = true
        binding.rvReply.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        Log.d("App logger", "reply adapter")
        binding.rvReply.adapter = replyAdapter
        // With no item animator, each notifyItemChanged after a like redraws the row in place
        // without a change animation.
        binding.rvReply.itemAnimator = null
    }

    /**
     * A timestamp in the future gives a negative difference and falls into the "just now" case.
     * Every result ends with a trailing space.
     */
    fun convert_date_to_count(timestampInSeconds: Long): String {
        val now = System.currentTimeMillis() / 1000
        val difference = now - timestampInSeconds

        return when {
            difference < 1 -> LanguageChanges.just_now + " "
            difference < 60 -> "$difference seconds ago. "
            difference < 3600 -> "${TimeUnit.SECONDS.toMinutes(difference)} ${LanguageChanges.minutes_ago} "
            difference < 86400 -> "${TimeUnit.SECONDS.toHours(difference)} ${LanguageChanges.hours_ago} "
            difference < 604800 -> "${TimeUnit.SECONDS.toDays(difference)} ${LanguageChanges.days_ago} "
            // Weeks cover 7 to 27 days. For example, 20 days is 20 / 7 = 2 weeks.
            difference < 2419200 -> "${TimeUnit.SECONDS.toDays(difference) / 7} ${LanguageChanges.weeks_ago} "
            // This band ends at 336 days and counts 30-day months. For example, 300 days gives 10.
            difference < 29030400 -> "${TimeUnit.SECONDS.toDays(difference) / 30} ${LanguageChanges.month_ago} "
            else -> "${TimeUnit.SECONDS.toDays(difference) / 365} ${LanguageChanges.years_ago} "
        }
    }

    private fun onScheduleClicked2(adapterPosition: Int)
    {
        // Throws if liveScheduleList has not been loaded yet.
        val liveScheduleDailog = LiveSchedulePopUpClass(TemplateApplication.currentContext!!,liveScheduleList!![adapterPosition],
            notificationOn = { isSelect -> notificationOn2(isSelect)},
            notificationOff = { isSelect -> notificationOff2(isSelect) }
            )


        contextFragment?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        liveScheduleDailog.show() // show liveScheduleDailog

    }



    fun notificationOn2(scheduleUpdatedModel: ScheduleUpdatedModel?)
    {
        // Any of epoch, channel_id or uniqueid being null throws here, before a notification is
        // scheduled.
        val eventEpoch = scheduleUpdatedModel?.epoch!!.toLong()

        // A null title becomes the text "null".
        val notificationMsg = scheduleUpdatedModel.video_title.toString()
        val channelId = scheduleUpdatedModel.channel_id!!
        val uniqeid = scheduleUpdatedModel.uniqueid!!

        NotificationTriggerActivity.sendNotifications(eventEpoch,notificationMsg,channelId,uniqeid,contextFragment)

        // The id is appended without checking for an existing entry, so the same id can appear
        // more than once.
        val notificationIds = SharedPreferenceUtility.getNotificationIds()
        notificationIds?.add(uniqeid)
        SharedPreferenceUtility.setNotificationIds(notificationIds)
    }

    fun notificationOff2(scheduleUpdatedModel: ScheduleUpdatedModel?)
    {
        val uniqeid = scheduleUpdatedModel?.uniqueid!!
        NotificationTriggerActivity.clearNotification(uniqeid,contextFragment)

        val notificationIds = SharedPreferenceUtility.getNotificationIds()

        // Only the first matching id is removed. When no stored list exists, index is null and the
        // absent list is still written back.
        val index = notificationIds?.indexOf(uniqeid)
        if(index == null || index != -1)
        {
            if (index != null)
            {
                notificationIds?.removeAt(index)
            }

            SharedPreferenceUtility.setNotificationIds(notificationIds)
        }

    }
}
