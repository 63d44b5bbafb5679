package com.cytarel.faith.ui.videoplayerscreen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.customviews.ContinueWatchingAlertClass
import com.cytarel.faith.customviews.WithoutAdsAlert
import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReplyAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.ReportBottomSheet
import com.cytarel.faith.ui.videoplayerscreen.models.Reply
import com.cytarel.faith.webservice.ApiClient
import com.google.firebase.database.FirebaseDatabase
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayerFragment : Fragment(), LifecycleObserver {
    var replyAdapter: ReplyAdapter? = null
    private var selectedVideoModel: VideoDetailsModel? = null
    var replyList = mutableListOf<Reply>()

    private fun replyAdapterSetting() {
        replyAdapter =
            ReplyAdapter(requireContext(), object : ReplyAdapter.ItemClickListener {
                override fun itemLongClick(position: Int) {
                    ReportBottomSheet(ReportItemClickListener(position)).apply {
                        arguments = Bundle().apply {
                            // The report sheet gets the author of the long-pressed reply, so
                            // position must be valid in replyList.
                            putString("userId", replyList[position].user_id.toString())
                        }
                        show(this@VideoPlayerFragment.parentFragmentManager, tag)
                    }
                }

                // Toggles the current user's like on the reply, locally and in the database
                override fun btLikeClick(position: Int) {
                    val currentUser = SharedPreferenceUtility.userId.toString()
                    val databaseRef = FirebaseDatabase.getInstance()

                    var result = false
                    var likedValueConverted = 0
                    var likedIdStored = ""
                    var likeSelectedReply = mutableMapOf<String, Int>()
                    // toMutableMap copies the stored map. Edits go to the copy, which replaces
                    // liked_users after the write.
                    if (replyList[position].liked_users != null) {
                        replyList[position].liked_users?.let {
                            likeSelectedReply = it.toMutableMap()
                        }
                    }
                    likeSelectedReply.let {
                        for ((key, value) in it) {
                            if (key == currentUser) {
                                result = true
                                likedValueConverted = value
                                likedIdStored = key
                            }
                        }
                    }

                    // Path is comments/videoId/selectedCommentID/replies/replyId, so replyIdList
                    // must stay index-aligned with replyList.
                    val myRef =
                        databaseRef.getReference("comments").child(videoId.toString())
                            .child(selectedCommentID)
                            .child("replies").child(replyIdList[position])
                    Log.d("App logger", "db data fetch")
                    // liked_users maps a user id to 1 (liked) or 0 (unliked). Here a liked entry
                    // is flipped to 0 and the count drops by one.
                    if (result && likedValueConverted == 1) {
                        likeSelectedReply[likedIdStored] = 0

                        // A like count already at zero is left as it is
                        if (replyList[position].likes != 0) {
                            val database =
                                replyList[position].likes?.let { replyList[position].likes?.minus(1) }
                            myRef.child("likes").setValue(database)
                            myRef.child("liked_users").setValue(likeSelectedReply)
                            replyList[position].likes =
                                replyList[position].likes?.let { replyList[position].likes?.minus(1) }
                            replyList[position].liked_users = likeSelectedReply
                            Log.d("App logger", "db data update 1")

                            replyAdapter?.notifyItemChanged(position)
                        }
                    } else if (result && likedValueConverted == 0) {
                        likeSelectedReply[currentUser] = 1
                        val databas =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        myRef.child("likes").setValue(databas)
                        myRef.child("liked_users").setValue(likeSelectedReply)
                        replyList[position].likes =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        replyList[position].liked_users = likeSelectedReply
                        Log.d("App logger", "db data update 2")

                        replyAdapter?.notifyItemChanged(position)
                    } else if (!result) {
                        val databaseSS =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        likeSelectedReply[currentUser] = 1
                        myRef.child("likes").setValue(databaseSS)
                        myRef.child("liked_users").setValue(likeSelectedReply)
                        replyList[position].likes =
                            replyList[position].likes?.let { replyList[position].likes?.plus(1) }
                        replyList[position].liked_users = likeSelectedReply

                        replyAdapter?.notifyItemChanged(position)
                    }
                    // Reads the reply node once after the writes, whichever branch ran.
                    myRef.addListenerForSingleValueEvent(ReplyLikeValueListener())
                }
            }, replyList)

        binding.rvReply.isNestedScrollingEnabled = true
        binding.rvReply.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        Log.d("App logger", "reply adapter")
        binding.rvReply.adapter = replyAdapter
        // With no item animator, notifyItemChanged after a like redraws the row in place.
        binding.rvReply.itemAnimator = null
    }

    /**
     * timeStamp is in seconds, not milliseconds. A timestamp in the future gives a negative
     * difference and shows as "just now".
     */
    fun convert_date_to_count(timeStamp: Long): String {
        val currentTime = System.currentTimeMillis() / 1000
        val difference = currentTime - timeStamp
        return if (difference < 1) {
            "${LanguageChanges.just_now} "
        } else if (difference in 1..59) {
            "$difference seconds ago. "
        } else if (difference in 60..3599) {
            // Units are truncated, so 90000 s shows 1 day, 700000 s shows 1 week and 3000000 s (34
            // days) shows 1 month.
            TimeUnit.SECONDS.toMinutes(difference).toString() + " ${LanguageChanges.minutes_ago} "
        } else if (difference in 3600..86399) {
            "${TimeUnit.SECONDS.toHours(difference)} ${LanguageChanges.hours_ago} "
        } else if (difference in 86400..604799) {
            "${TimeUnit.SECONDS.toDays(difference)} ${LanguageChanges.days_ago} "
        } else if (difference in 604800..2419199) {
            "${TimeUnit.SECONDS.toDays(difference).div(7)} ${LanguageChanges.weeks_ago} "
        } else if (difference in 2419200..29030399) {
            "${TimeUnit.SECONDS.toDays(difference).div(30)} ${LanguageChanges.month_ago} "
        } else {
            "${TimeUnit.SECONDS.toDays(difference).div(365)} ${LanguageChanges.years_ago} "
        }
    }


    private fun onItemClicked(data: ShowDetailsModel?) {
        Log.d("VideoProvider", "onItemClicked: VideoPlayerFragment")
        goToShowDetailsFragment(data?.showId)
    }

    fun goToShowDetailsFragment(showId: String?) {
        val navDirection =
            VideoPlayerFragmentDirections.actionVideoPlayerFragmentToShowDetailsFragment()
        // showId must be a numeric, non-null string. Null throws NullPointerException and
        // non-digits throw NumberFormatException before navigating.
        navDirection.showId = showId?.toInt()!!
        Navigation.findNavController(binding.root).navigate(navDirection)
        Navigation.findNavController(binding.root).popBackStack(R.id.videoPlayerFragment, true)
    }

    private fun continueWatching(chosenVideoModel: VideoDetailsModel?, adsFree: Boolean) {
        val cwac = ContinueWatchingAlertClass(
            requireActivity(),
            object : ContinueWatchingAlertClass.OnContinue {
                override fun onBeginingClicked() {
                    // Starting from the beginning clears the saved position before playing.
                    SharedPreferenceUtility.watchedDuration = ""
                    videoPlay(chosenVideoModel, adsFree)
                }

                override fun onContinueClicked() {
                    SharedPreferenceUtility.watchedDuration =
                        chosenVideoModel?.watched_duration.toString()
                    videoPlay(chosenVideoModel, adsFree)
                }

                override fun onCloseClicked() {
                    playerCloseHandling()
                }
            })
        Objects.requireNonNull(cwac.window)?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        // Not cancelable, so the user must pick begin, continue or close.
        cwac.setCancelable(false)
        cwac.show()
    }

    private fun freeVideoSubscription() {
        // requireActivity throws once detached, so the alert is skipped then.
        if (!isAdded) return
        val alert1 = WithoutAdsAlert(
            requireActivity(),
            LanguageChanges.watch_with_ads + " ?",
            LanguageChanges.l_continue.toString(),
            LanguageChanges.subscribe.toString(),
            fun() { onNoClick() },
            fun() { onYesClick() }, false
        )
        alert1.setCancelable(false)
        alert1.show()
    }

    private fun onYesClick() {
        SharedPreferenceUtility.ads = "WithoutAds"
        playVideo(selectedVideoModel, false)
    }

    private fun onNoClick() {
        SharedPreferenceUtility.ads = "WithAds"
        // Null flags count as false, since only == true is tested.
        if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
            when {
                // With registration mandatory, a guest must log in or register before anything
                // plays.
                SharedPreferenceUtility.guest == true -> {
                    showLoginOrRegisterAlert()
                }

                // playVideo gets false when an ad is required and true otherwise.
                SharedPreferenceUtility.ad_required == true -> {
                    playVideo(selectedVideoModel, false)
                }

                else -> {
                    playVideo(selectedVideoModel, true)
                }
            }
        } else {
            when {
                SharedPreferenceUtility.ad_required == true -> {
                    playVideo(selectedVideoModel, false)
                }

                else -> {
                    playVideo(selectedVideoModel, true)
                }
            }
        }
    }

    var videoId: Int = 0
    fun clearAllSavedData() {
        Log.d("TAG_PREMIUM_VIDEO", "sample home: clear")
        logoutApiCall()
    }

    private fun logoutApiCall(): Unit {
        // The progress dialog is shown on the main thread before the request moves to IO.
        showProgressDialog()
        val getData = ApiClient.create()
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            logoutApiCallBlock(
                getData, "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    internal fun getSessionToken(): Unit {
        // Throws if no FCM token is saved. Only its presence is logged, never the value.
        val refreshToken = SharedPreferenceUtility.fcmToken!!
        Log.e("RefreshToken", "refresh token present: ${refreshToken.isNotEmpty()}")
        val api = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            getSessionTokenBlock(
                api, "APP_KEY_PLACEHOLDER",
                "BUNDLE_ID_PLACEHOLDER", "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    internal fun guestRegister(): Unit {
        val getData = SharedPreferenceUtility.advertisingId
        val api = ApiClient.getRestService()
        lifecycleScope.launch(Dispatchers.IO) {
            guestRegisterBlock(
                api, getData, "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    internal fun goToHomeFragment(): Unit {
        // Only guests are sent home, and only while attached, because requireActivity would throw
        // otherwise.
        if (SharedPreferenceUtility.guest == true && isAdded) {
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_videoPlayerFragment_to_homeFragment)
            (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
            (requireActivity() as MainActivity).refreshBottomNavigationMenu()
        }
    }

    fun onOkClickNeutral() {
        clearAllSavedData()
    }

    private fun sessionToken() {
        val appKey = SharedPreferenceUtility.appKey
        val bundleID = SharedPreferenceUtility.bundleID
        val api = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            sessionTokenBlock(
                api, appKey!!, bundleID!!,
                "21.0.0", this@VideoPlayerFragment
            )
        }
    }

    private fun getToken(chosenVideoModel: VideoDetailsModel?, adsFree: Boolean) {
        Log.d("VideoPlayerFragment", "getToken called")
        val apiInterface = ApiClient.create()
        // Unlike the other calls, this runs on Main; getTokenBlock is entered on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            getTokenBlock(apiInterface, this@VideoPlayerFragment, chosenVideoModel, adsFree)
        }
    }

    companion object
}
