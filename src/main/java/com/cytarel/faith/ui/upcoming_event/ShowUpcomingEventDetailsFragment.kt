/*
 * Shows one event's details and decides which actions to offer, based on the event's state and on
 * the user's subscriptions. onViewCreated takes an optional "eventId" argument, shows a blocking
 * progress dialog and calls loadChannelEventDetails. That method fetches the details on the IO
 * dispatcher and hands them to populateHome on the main thread. populateHome sets `type` and fills
 * in the thumbnail, title, schedule and description. For a paid LIVE or UPCOMING event, it also
 * lists the subscription tags and calls loadChannelDetails. From there, getUserSubscriptions
 * stores the user's subscription ids in TemplateApplication.sub_id, and checkPremium and
 * videoSubscriptionChecking compare them with the event's ids to set the visibility of the
 * subscribe button, the tag list and the ended prompt. Any failed request ends in
 * displayErrorLayout.
 */
package com.cytarel.faith.ui.upcoming_event

import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.databinding.FragmentUpcomingDetailsBinding
import com.cytarel.faith.models.EventDetailsModel
import com.cytarel.faith.models.LiveEventDetailsModel
import com.cytarel.faith.models.LiveEventSubscriptionDetailsModel
import com.cytarel.faith.models.UpcomingEventSubscriptionDetailsModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps its state in mutable fields that the coroutine callbacks read and write on the main
 * thread. The visibility logic in checkPremium and videoSubscriptionChecking reads `type`, so
 * populateHome must set it before those run, and the call chain ensures this.
 */
class ShowUpcomingEventDetailsFragment : Fragment() {

    //DataBinding
    lateinit var binding: FragmentUpcomingDetailsBinding

    //Responses
    private var showid_response = 0
    /**
     * Assigned nowhere in this class; it keeps its initial null.
     */
    private var showTitletext: String? = null
    private var descriptiontext: String? = null
    private var videoURL: String? = null
    private var selectedVideoModel: VideoDetailsModel? = null
    /**
     * Copied from the forcibleLogout field of the user-subscriptions response in
     * getUserSubscriptions.
     */
    internal var isForcibleLogout = false
    /**
     * Starts empty and is replaced by the "eventId" argument when that is non-empty. After a
     * successful details response it is overwritten with the server's event_id, so later requests
     * and navigation bundles use the server's value.
     */
    internal var eventId = ""

    /**
     * Plain getter for selectedVideoModel; nothing in this class reads the field itself.
     */
    fun getSelectedVideoModel(): VideoDetailsModel? {
        return selectedVideoModel
    }

    /**
     * Plain setter paired with getSelectedVideoModel.
     */
    fun setSelectedVideoModel(selectedVideoModel: VideoDetailsModel?) {
        this.selectedVideoModel = selectedVideoModel
    }


    //Layouts
    private var viewTransparent: View? = null
    /**
     * Declared for the details layout; this class works through `binding` and never assigns it.
     */
    private var rl_details_parent: RelativeLayout? = null
    private var iv_back_show: ImageView? = null
    private var ll_toolbar_show: LinearLayout? = null
    private var vw_gradient_bottom: View? = null
    private var sv_scroll: NestedScrollView? = null

    //Flag
    private var mHasSubscribed: Boolean = false
    /**
     * Assigned nowhere in this class, so it keeps false.
     */
    private var mDoesThisShowIsFreeVideo: Boolean = false
    /**
     * Assigned nowhere in this class; it stays 0.
     */
    private var event_id = 0
    /**
     * Sent as text under "videoId" in the login bundle built by goToLoginScreen.
     */
    private var videoId = 0


    //VideoSubscriptionModelLists
    private var videoSubscriptionModelList: List<LiveEventSubscriptionDetailsModel>? = null
    /**
     * Created once in onViewCreated and only appended to. Each run of videoSubscriptionChecking
     * therefore adds to the ids stored by earlier runs before the list is saved to preferences.
     */
    private var subscriptionItemList: ArrayList<String>? = null

    //Progress Dialog
    internal lateinit var progressDialog: ProgressDialog
    /**
     * Sent under "videoTitle" in the login bundle; this class never changes it from "".
     */
    private var videoTitle = ""
    /**
     * Holds the trimmed event_name shown in tvShow, or "" when the name is missing or empty.
     */
    private var showTitle = ""

    /**
     * Log tag string; the Log calls here pass literal tags instead.
     */
    private val TAG = "TAG"
    /**
     * Event state copied from the details response: "LIVE", "ENDED" or "UPCOMING". When the data
     * or its type is null, toString() yields "null", which matches no named branch in the when
     * blocks.
     */
    private var type = ""
    /**
     * Receives the first entry of TemplateApplication.sub_id when subscription is mandatory and
     * none of the user's ids match the event's.
     */
    private var subId = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates without attaching (attachToRoot false) because the fragment manager adds the
        // returned root to the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_upcoming_details,
            container,
            false
        )

        // The returned root must be the binding's root so that every binding.* reference later in
        // this class points at the displayed views.
        return binding.root
    }

    /**
     * Wires the screen before any request runs, then starts the loading chain with
     * loadChannelEventDetails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Casts the host to MainActivity; hosting this fragment in any other activity throws
        // ClassCastException here.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.makeHometoolbarBarGone()

        // The keyword table is initialized first so the LanguageChanges labels read just below
        // hold the current language's text.
        LanguageChanges.initializeLanguageKeywords()

        // Sets the ended-event message and the button labels from the localized keyword table.
        binding.tvMsg.text = LanguageChanges.the_event_ended_message
        binding.tvOkEnded.text = LanguageChanges.ok
        binding.tvSubscribe.text = LanguageChanges.subscribe
        // The back arrow clears the shared affiliate value before delegating to the activity's
        // back handling.
        binding.ivBackShow.setOnClickListener {
            // Empties the shared affiliate value before leaving the screen.
            TemplateApplication.affiliateValue = ""
            (requireActivity() as MainActivity).onBackPressed()
        }

        // The dialog is lateinit, so it is created here before showProgressDialog and before any
        // coroutine can reach hideProgressDialog.
        progressDialog = ProgressDialog(
            requireContext(),
            R.style.MyTheme
        )
        // Stays up until populateHome, a successful loadChannelDetails or displayErrorLayout hides
        // it.
        showProgressDialog()
        // Gives both lists a fresh empty instance for this view, so the first
        // videoSubscriptionChecking starts from nothing.
        videoSubscriptionModelList =
            ArrayList<LiveEventSubscriptionDetailsModel>()
        subscriptionItemList = ArrayList()
        // Hides the error layout so that only displayErrorLayout reveals it.
        binding.llError.visibility = View.GONE
        //Intializing loading dialog for this session
        progressDialog.setCancelable(false)
        // Debug log line only.
        Log.d("AppLogger:", "affiliate rest")
        // The argument is optional: a missing or empty value leaves eventId as it was.
        val argEventId = arguments?.getString("eventId")

        if(!argEventId.isNullOrEmpty())
        {
            // The smart cast from the isNullOrEmpty check lets the nullable argument be assigned
            // to the non-null field.
            eventId = argEventId
        }

        // Starts the request chain described in the overview; it needs eventId set just above.
        loadChannelEventDetails()
        // Whatever the button's label, a tap opens the live event player with the current eventId,
        // which may by now be the server's value.
        binding.tvSubscribe.setOnClickListener{
            // The player receives the id under the key "eventId".
            val eventDetails=Bundle().apply {
                putString("eventId",eventId)
            }
            // Looks up the NavController of the activity's fragmentContainerView host.
            val navController = Navigation.findNavController(
                requireActivity(),
                R.id.fragmentContainerView
            )
            // Opens the live event player with the eventId bundle.
            navController.navigate(
                R.id.action_showUpcomingEventFragment_to_channelLiveEventPlayerFragment,eventDetails
            )
        }
        // Dismisses the ended-event prompt and picks the next screen. Guests go to login only when
        // registration is mandatory, and otherwise just clear the affiliate value. Signed-in users
        // go to the show details for showid_response.
        binding.tvOkEnded.setOnClickListener {
            // The prompt is hidden before any navigation happens.
            binding.endedEventPrompt.visibility=View.GONE
            // Compared with true because the preference getter may return null.
            if (SharedPreferenceUtility.getGuest() == true) {

                //Free watching will be switched off,if registration mandatory field flag returns true
                if (SharedPreferenceUtility.isRegistration_mandatory_flag() == true) {
                    // Sends the guest to login with page context "home".
                    goToLoginScreen("home")
                } else {
                    // Guests without mandatory registration only have the affiliate value cleared
                    // and stay on this screen.
                    TemplateApplication.affiliateValue = ""
                }
            } else {

                // Stores the show id in preferences as text as well as passing it in the
                // navigation action. It is 0 if no details response has been received yet.
                SharedPreferenceUtility.setShowId(
                    showid_response.toString()
                )
                // Builds the generated navigation action toward the show details screen.
                val action = ShowUpcomingEventDetailsFragmentDirections.actionShowUpcomingEventFragmentToShowDetailsFragment()
                // Passes the show id received with the event details.
                action.setShowId(showid_response)
                // Navigates through the NavController found from this fragment's view.
                Navigation.findNavController(requireView()).navigate(action)

            }
        }
        // In right-to-left languages the back arrow is mirrored horizontally so it points the
        // right way.
        if(SharedPreferenceUtility.isSelectedLanguageRTL() == true){
            // A scaleX of -1 flips the arrow image horizontally.
            binding.ivBackShow.scaleX = -1f
        }
        // Aligns the schedule, description and title text direction with the selected language
        // code.
        AppUtils.updateLayoutDirectionForTextView(binding.tvScheduleTime, SharedPreferenceUtility.getLanguage_short_code())
        // Same direction update, for the description view.
        AppUtils.updateLayoutDirectionForTextView(binding.tvDescription, SharedPreferenceUtility.getLanguage_short_code())
        // Same direction update, for the title view.
        AppUtils.updateLayoutDirectionForTextView(binding.tvShow, SharedPreferenceUtility.getLanguage_short_code())

    }
    /**
     * Guests are sent to login only when registration is mandatory; non-guests have the affiliate
     * value cleared.
     */
    private fun checkIfRegistrationMandatory() {
        // Debug log line only.
        Log.d("AppLogger:","check registration")
        // Compared with true because the guest flag getter may return null.
        if (SharedPreferenceUtility.getGuest() == true) {

            //Free watching will be switched off,if registration mandatory field flag returns true
            if (SharedPreferenceUtility.isRegistration_mandatory_flag() == true) {
                // Sends the guest to login with page context "home".
                goToLoginScreen("home")
            }
        } else {
            // Only the non-guest branch clears the affiliate value.
            TemplateApplication.affiliateValue = ""
        }
    }

    /**
     * Second request in the chain, reached from populateHome for paid events. It fetches the
     * selected event with the current eventId and either reloads the details for a free event or
     * moves on to the user's subscriptions.
     */
    private fun loadChannelDetails() {

        // A new API service is created for each call.
        val service = ApiClient.create()
        // The request runs on the IO dispatcher, and every view change is switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // Debug log line only.
            Log.d("AppLogger:","load channel details")

            // A thrown exception (for example a network failure) shows the error layout and ends
            // the coroutine.
            val response = try {
                // Builds the selected-event request from the access token, the stored user, device
                // and channel values, and eventId.
                service.getSelectedEvent(
                    header = GlobalAccessUtils.accessToken,
                    uid = SharedPreferenceUtility.getUserId(),
                    country_code = SharedPreferenceUtility.getCountryCode(),
                    publisher_id = SharedPreferenceUtility.getPublisher_id(),
                    device_type = "android-phone",
                    device_id = SharedPreferenceUtility.getAdvertisingId(),
                    ip_address = SharedPreferenceUtility.getIpAddress(),
                    channelid = SharedPreferenceUtility.getChannelId(),
                    event_id = eventId,
                    version = "8.322.1",
                    useragent = SharedPreferenceUtility.getUserAgent()
                )
            } catch (e: Exception) {
                // The error layout is shown on the main thread because it changes views.
                withContext(Dispatchers.Main) { displayErrorLayout() }
                // Ends the coroutine after a failed request, so the response checks below never
                // run.
                return@launch
            }
            // Only a non-null, successful response reaches the branch below.
            if (response != null && response.isSuccessful) {
                // Reads the parsed body of the response.
                val channelDetails = response.body()
                // Requires a body and a non-null event model before continuing; anything else
                // shows the error layout.
                if (channelDetails != null && channelDetails.selectedVideoModelList != null && channelDetails.selectedVideoModelList?.equals("") == false) {
                    //Success
                    withContext(Dispatchers.Main) {
                        // free_event comes back as a string.
                        val freeEvent: String? = channelDetails.selectedVideoModelList?.free_event

                        // Dismisses the progress dialog only if it is still showing.
                        if(progressDialog.isShowing)
                            // Closes the dialog before either branch runs.
                            progressDialog.dismiss()

                        // Only the exact string "true" counts as free; null or any other value
                        // goes down the subscription path.
                        if(freeEvent=="true"){
                            // Reloads the details. populateHome calls loadChannelDetails again
                            // only when that response's free_event is not "true".
                            loadChannelEventDetails()
                        }
                        else{
                            // Passes the event model on so checkPremium can read its flags and
                            // subscription list after the user's ids are loaded.
                            getUserSubscriptions(channelDetails.selectedVideoModelList)
                        }
                    }
                } else withContext(Dispatchers.Main) { displayErrorLayout() }
            }
        }
    }

    /**
     * Fetches the user's subscriptions and publishes their ids as strings in
     * TemplateApplication.sub_id. It then runs checkPremium on the main thread with the event
     * model it was given.
     */
    fun getUserSubscriptions(tHome: LiveEventDetailsModel?){
        // A new API service is created for this call.
        val apiService = ApiClient.create()
        // The request runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            //call the response from ApiService
            val response = try {
                // Builds the user-subscriptions request from the same stored user, device and
                // channel values, without an event id.
                apiService.getUserSubscriptions(
                header = GlobalAccessUtils.accessToken,
                uid = SharedPreferenceUtility.getUserId(),
                country_code = SharedPreferenceUtility.getCountryCode(),
                publisher_id = SharedPreferenceUtility.getPublisher_id(),
                device_type = "android-phone",
                device_id = SharedPreferenceUtility.getAdvertisingId(),
                ip_address = SharedPreferenceUtility.getIpAddress(),
                channelid = SharedPreferenceUtility.getChannelId(),
                version = "8.322.1",
                useragent = SharedPreferenceUtility.getUserAgent()
                )
            } catch (e: Exception) {
                // A thrown exception shows the error layout on the main thread.
                withContext(Dispatchers.Main) { displayErrorLayout() }
                // Ends the coroutine after a failed request.
                return@launch
            }
            // Debug log line only.
            Log.d("AppLogger:","getSubscriptions")
            //extract the data from response
            if (response != null && response.isSuccessful) {
                // Reads the parsed subscriptions body.
                val userPackageDetailsModel = response.body()
                // The subscription entries are the body's data list.
                val userSubscriptionDetailsModelLists =
                    userPackageDetailsModel!!.data
                // Collects the user's subscription ids as strings.
                val userSubscriptionItemList = ArrayList<String>()
                // Stores the forced-logout flag from the response.
                isForcibleLogout = userPackageDetailsModel.forcibleLogout
                //collect the ids of the user's subscriptions
                if (userPackageDetailsModel!!.data.size != 0) {
                    // Each entry's sub_id is added in order.
                    for (subscriptionDetailsModel in userSubscriptionDetailsModelLists!!) {
                        // Converts each sub_id to a string.
                        userSubscriptionItemList.add(subscriptionDetailsModel.sub_id.toString())
                    }
                }
                // Replaces the shared list even when it is empty; an empty list sends
                // videoSubscriptionChecking to its "no subscriptions" branch.
                TemplateApplication.sub_id = userSubscriptionItemList
                // View decisions are made on the main thread.
                withContext(Dispatchers.Main){
                    // Decides what the screen offers from the event model and the ids just stored.
                    checkPremium(tHome)
                }

            }
        }
    }

    /**
     * The flags are converted with toString() and compared with "1". If any of premium, pay-per or
     * rental equals "1", the event goes through the subscription match. For example, premium_flag
     * 0 and rental_flag 1 take the first branch. Otherwise visibility depends only on `type` and
     * on whether TemplateApplication.sub_name is empty.
     */
    fun checkPremium(tHome: LiveEventDetailsModel?){
        // Debug log line only.
        Log.d("AppLogger:","check premium")
        // Reads the premium flag as text, or null when the model or flag is missing.
        val premiumFlag: String? =tHome?.premium_flag?.toString()
        // Reads the pay-per flag as text.
        val payperFlag: String?=tHome?.payper_flag?.toString()
        // Reads the rental flag as text.
        val rentalFlag: String?=tHome?.rental_flag?.toString()

        // Any one of the three flags equal to "1" is enough to require a subscription match.
        if ((!premiumFlag.isNullOrEmpty() && premiumFlag == "1") || (!payperFlag.isNullOrEmpty() && payperFlag=="1") || (!rentalFlag.isNullOrEmpty() && rentalFlag=="1")) {
            // Uses the event's subscription list for the match.
            videoSubscriptionModelList=tHome?.selectedVideoModelList
            // Compares the event's subscription ids with the user's.
            videoSubscriptionChecking(videoSubscriptionModelList!!)
        } else {
            // With a non-empty sub_name, a LIVE event only gets its label changed to play_now; the
            // button's visibility stays as populateHome left it.
            if(TemplateApplication.sub_name.isNotEmpty())
            {
                // Picks the controls to show from the event state.
                when(type){
                    "LIVE"-> {
                        // LIVE sets the button label to play_now.
                        binding.tvSubscribe.text = LanguageChanges.play_now
                        // LIVE hides the ended prompt.
                        binding.endedEventPrompt.visibility = View.GONE
                    }
                    "ENDED" -> {
                        // ENDED hides the subscribe button and the tag list.
                        binding.tvSubscribe.visibility = View.GONE
                        binding.subscriptionListingTag.visibility = View.GONE
                        // ENDED shows the ended prompt instead.
                        binding.endedEventPrompt.visibility = View.VISIBLE

                    }
                    else -> {
                        // Any other state hides all three controls.
                        binding.tvSubscribe.visibility = View.GONE
                        binding.subscriptionListingTag.visibility = View.GONE
                        binding.endedEventPrompt.visibility = View.GONE
                    }
                }
            }
            else
            {
                // With an empty sub_name, LIVE explicitly shows the button as play_now, ENDED
                // shows the prompt, and every other state hides all three controls.
                when(type){
                    "LIVE"-> {
                        // LIVE shows the subscribe button.
                        binding.tvSubscribe.visibility = View.VISIBLE

                        // Debug log line only.
                        Log.d("App logger","visibility")
                        // Labels the button play_now.
                        binding.tvSubscribe.text = LanguageChanges.play_now
                        // Keeps the ended prompt hidden for a live event.
                        binding.endedEventPrompt.visibility=View.GONE
                        // Hides the tag list for a live event.
                        binding.subscriptionListingTag.visibility = View.GONE
                    }
                    "ENDED" -> {
                        // ENDED hides the subscribe button.
                        binding.tvSubscribe.visibility = View.GONE
                        // ENDED shows the ended prompt.
                        binding.endedEventPrompt.visibility = View.VISIBLE
                        // ENDED hides the tag list.
                        binding.subscriptionListingTag.visibility = View.GONE
                    }
                    "UPCOMING"->{
                        // UPCOMING hides all three controls.
                        binding.tvSubscribe.visibility = View.GONE
                        binding.endedEventPrompt.visibility = View.GONE
                        binding.subscriptionListingTag.visibility = View.GONE
                    }
                    else -> {
                        // Any other state also hides all three controls.
                        binding.tvSubscribe.visibility = View.GONE
                        binding.endedEventPrompt.visibility = View.GONE
                        binding.subscriptionListingTag.visibility = View.GONE
                    }
                }
            }

        }
    }

    /*
     *checking user has subscription and show data
     * */
    private fun videoSubscriptionChecking(`videosubscriptionResponseModel`: List<LiveEventSubscriptionDetailsModel>) {
        // An empty event subscription list only shows a toast and leaves the views untouched.
        // Otherwise the event's ids are saved to preferences and matched against
        // TemplateApplication.sub_id to set the button, tag list and ended prompt.
        if (`videosubscriptionResponseModel`.size != 0) {
            // Keeps the given list in the field so the matching loop below reads it.
            videoSubscriptionModelList=videosubscriptionResponseModel
            // Non-empty list: its ids are collected and saved.
            if (videoSubscriptionModelList!!.size != 0) {
                // Walks the event's subscription entries.
                for (subscriptionDetailsModel in videoSubscriptionModelList!!) {
                    // Reads each entry's subscription id.
                    val subscription_id=subscriptionDetailsModel.subscription_id
                    // Null ids are skipped, so they are never matched or saved.
                    if(subscription_id!=null)
                    {
                        // Appends to the list that earlier runs filled, as noted on the field.
                        subscriptionItemList!!.add(subscription_id)
                    }
                }
                //Inserting the subscriptions lists the SubscriptionItemIdList preferance...
                SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)
            }
            // The user has at least one subscription id to match.
            if (TemplateApplication.sub_id.size != 0) {
                // Starts false; any matching pair sets it to true, and no later step resets it.
                var user_already_subscribed =
                    false //When this value remains false even after looping all user subscriptions means we have to ask him to subscribe(in case of
                //*** Subscription mandatory feature)
                for (subscriptionDetailsModel in videoSubscriptionModelList!!) {
                    // Inner loop over the user's subscription ids.
                    for (user_subscription in TemplateApplication.sub_id) {
                        //Check if the user has this subscription
                        if (subscriptionDetailsModel.subscription_id == user_subscription) {
                            // Records the match.
                            user_already_subscribed = true
                            // The break leaves only the inner loop; the outer loop continues,
                            // which cannot undo the true value.
                            break
                        }
                    }
                }
                //Check if the user already subscribed the subscription
                if (user_already_subscribed) {



                    // In the LIVE case the tag list keeps whatever visibility populateHome gave
                    // it.
                    when(type){
                        "LIVE"-> {
                            // LIVE shows the subscribe button.
                            binding.tvSubscribe.visibility = View.VISIBLE

                            // Debug log line only.
                            Log.d("App logger","visibility2")
                            // Hides the ended prompt.
                            binding.endedEventPrompt.visibility=View.GONE
                            // Labels the button play_now.
                            binding.tvSubscribe.text = LanguageChanges.play_now
                        }
                        "ENDED" -> {
                            // ENDED hides the button.
                            binding.tvSubscribe.visibility = View.GONE
                            // ENDED shows the ended prompt.
                            binding.endedEventPrompt.visibility = View.VISIBLE
                            // ENDED hides the tag list.
                            binding.subscriptionListingTag.visibility = View.GONE
                        }
                        "UPCOMING"->{
                            // UPCOMING hides all three controls.
                            binding.tvSubscribe.visibility = View.GONE
                            binding.endedEventPrompt.visibility = View.GONE
                            binding.subscriptionListingTag.visibility = View.GONE
                        }
                        else -> {
                            // Any other state hides all three controls.
                            binding.tvSubscribe.visibility = View.GONE
                            binding.endedEventPrompt.visibility = View.GONE
                            binding.subscriptionListingTag.visibility = View.GONE
                        }
                    }


                } else {
                    // No match while subscription is mandatory: every state except ENDED shows the
                    // button together with the tag list of purchasable subscriptions, without
                    // changing the button's label.
                    if (SharedPreferenceUtility.isSubscription_mandatory_flag() == true) {
                        // Takes the first user id; sub_id is known to be non-empty at this point.
                        subId=TemplateApplication.sub_id.get(0)
                        // Saves the accumulated event ids to preferences again.
                        SharedPreferenceUtility.setSubscriptionItemIdList(subscriptionItemList)

                        // Ended events show the prompt instead of the purchase controls.
                        if(type=="ENDED"){
                            // Hides the subscribe button.
                            binding.tvSubscribe.visibility=View.GONE
                            // Shows the ended prompt.
                            binding.endedEventPrompt.visibility = View.VISIBLE
                            // Hides the tag list.
                            binding.subscriptionListingTag.visibility = View.GONE

                        }
                        else{
                            // Shows the subscribe button.
                            binding.tvSubscribe.visibility = View.VISIBLE
                            // Debug log line only.
                            Log.d("App logger","visibility3")
                            // Hides the ended prompt.
                            binding.endedEventPrompt.visibility=View.GONE

                            // Shows the tag list of purchasable subscriptions.
                            binding.subscriptionListingTag.visibility = View.VISIBLE
                        }

                    } else {

                        // No match and subscription not mandatory: LIVE plays directly, and
                        // UPCOMING shows the button with the tag list.
                        when(type){
                            "LIVE"-> {
                                // LIVE shows the subscribe button.
                                binding.tvSubscribe.visibility = View.VISIBLE

                                // Debug log line only.
                                Log.d("App logger","visibility4")
                                // Hides the ended prompt.
                                binding.endedEventPrompt.visibility=View.GONE
                                // Labels the button play_now.
                                binding.tvSubscribe.text = LanguageChanges.play_now
                            }
                            "ENDED" -> {
                                // ENDED hides the button.
                                binding.tvSubscribe.visibility = View.GONE
                                // ENDED shows the ended prompt.
                                binding.endedEventPrompt.visibility = View.VISIBLE
                                // ENDED hides the tag list.
                                binding.subscriptionListingTag.visibility = View.GONE
                            }
                            "UPCOMING"->{
                                // UPCOMING shows the subscribe button.
                                binding.tvSubscribe.visibility = View.VISIBLE

                                // Debug log line only.
                                Log.d("App logger","visibility5")
                                // Shows the tag list.
                                binding.subscriptionListingTag.visibility = View.VISIBLE
                                // Hides the ended prompt.
                                binding.endedEventPrompt.visibility = View.GONE
                            }
                            else -> {
                                // Any other state hides all three controls.
                                binding.tvSubscribe.visibility = View.GONE
                                binding.subscriptionListingTag.visibility = View.GONE
                                binding.endedEventPrompt.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                // The user has no subscriptions at all. Mandatory subscription shows the purchase
                // controls except for ENDED; otherwise LIVE plays and every other state hides the
                // purchase controls.
                if (SharedPreferenceUtility.isSubscription_mandatory_flag() == true) {
                    // Ended events show only the prompt.
                    if(type=="ENDED"){
                        // Hides the subscribe button.
                        binding.tvSubscribe.visibility=View.GONE
                        // Hides the tag list.
                        binding.subscriptionListingTag.visibility=View.GONE
                        // Shows the ended prompt.
                        binding.endedEventPrompt.visibility = View.VISIBLE

                    }
                    else{
                        // Shows the subscribe button.
                        binding.tvSubscribe.visibility = View.VISIBLE

                        // Debug log line only.
                        Log.d("App logger","visibility6")
                        // Shows the tag list.
                        binding.subscriptionListingTag.visibility = View.VISIBLE
                        // Hides the ended prompt.
                        binding.endedEventPrompt.visibility=View.GONE
                    }

                } else {

                    // Picks the controls from the event state.
                    when(type){
                        "LIVE"-> {
                            // LIVE shows the subscribe button.
                            binding.tvSubscribe.visibility = View.VISIBLE

                            // Debug log line only.
                            Log.d("App logger","visibility7")
                            // Hides the ended prompt.
                            binding.endedEventPrompt.visibility=View.GONE
                            // Labels the button play_now.
                            binding.tvSubscribe.text = LanguageChanges.play_now
                        }
                        "ENDED" -> {
                            // ENDED hides the button.
                            binding.tvSubscribe.visibility = View.GONE
                            // ENDED hides the tag list.
                            binding.subscriptionListingTag.visibility = View.GONE
                            // ENDED shows the ended prompt.
                            binding.endedEventPrompt.visibility = View.VISIBLE
                        }
                        "UPCOMING"->{
                            // UPCOMING hides all three controls.
                            binding.tvSubscribe.visibility = View.GONE
                            binding.subscriptionListingTag.visibility = View.GONE
                            binding.endedEventPrompt.visibility = View.GONE
                        }
                        else -> {
                            // Any other state hides all three controls.
                            binding.tvSubscribe.visibility = View.GONE
                            binding.subscriptionListingTag.visibility = View.GONE
                            binding.endedEventPrompt.visibility = View.GONE
                        }
                    }

                }
            }
        } else {
            // Reached only when the event's subscription list is empty.
            Toast.makeText(
                requireActivity(),
                "Unable to fetch data now. Please try again",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Closes the loading dialog and opens the live-event subscription screen. The bundle keys are
     * "EventID" and "Context" (value "upcoming"), which differ in case from the "eventId" key used
     * for the player.
     */
    fun goToPremiumContent(){
        // Dismisses the dialog only if it is showing.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        // Builds the bundle for the subscription screen.
        val contentDetailsPremiumBundle = Bundle().apply {
            putString("EventID", eventId)
            putString("Context", "upcoming")
        }
        // Looks up the activity's NavController.
        val navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        )
        // Opens the live-event subscription screen.
        navController.navigate(
            R.id.action_showUpcomingEventFragment_to_subscriptionLiveEventFragment,
            contentDetailsPremiumBundle
        )
    }


    /**
     * Shows a non-cancelable custom dialog with a single "Ok" button whose handler does nothing,
     * so tapping it only closes the dialog.
     */
    fun alert(message: String?) {
        // Builds the dialog with the message, a single "Ok" button and an empty second label.
        val dialog = CustomAlertDialog(requireActivity(), "ok",
            message, "Ok", "", null, null,
            object : CustomAlertDialog.OnOkClick {
                // The neutral click handler is empty.
                override fun onOkClickNeutral() {}
            }, null)
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close the dialog.
        dialog.setCancelable(false)
        // Shows the dialog.
        dialog.show()
    }

    /**
     * First request in the chain. It fetches the event details for eventId and, on the main
     * thread, stores the show and event ids before populateHome renders them. A thrown exception,
     * a failed response or a missing body or model all show the error layout.
     */
    internal fun loadChannelEventDetails() {

        // A new API service is created for this call.
        val service = ApiClient.create()
        // The request runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            // Debug log line only.
            Log.d("AppLogger:","affliate reset")

            // A thrown exception shows the error layout and ends the coroutine.
            val response = try {
                // Builds the event-details request from the stored user, device and channel values
                // and eventId.
                service.getSelectedEventDetails(
                    header = GlobalAccessUtils.accessToken,
                    uid = SharedPreferenceUtility.getUserId(),
                    country_code = SharedPreferenceUtility.getCountryCode(),
                    publisher_id = SharedPreferenceUtility.getPublisher_id(),
                    device_type = "android-phone",
                    device_id = SharedPreferenceUtility.getAdvertisingId(),
                    ip_address = SharedPreferenceUtility.getIpAddress(),
                    channelid = SharedPreferenceUtility.getChannelId(),
                    event_id = eventId,
                    version = "8.322.1",
                    useragent = SharedPreferenceUtility.getUserAgent()
                )
            } catch (e: Exception) {
                // Shows the error layout on the main thread.
                withContext(Dispatchers.Main) { displayErrorLayout() }
                // Ends the coroutine after a failed request.
                return@launch
            }
            // Only a successful response is examined further; anything else shows the error
            // layout.
            if (response != null && response.isSuccessful) {
                // Debug log of the whole response body.
                Log.d("AppLogger:", "eventdetails ${response.body()}")
                // Reads the parsed details body.
                val getEventDetails = response.body()
                // Requires a body and a non-null event model; anything else shows the error
                // layout.
                if (getEventDetails != null && getEventDetails.selectedVideoModelList != null && getEventDetails.selectedVideoModelList?.equals("") == false) {
                    //Success
                    withContext(Dispatchers.Main) {
                        // Updated before populateHome so that loadChannelDetails, the OK button
                        // and the player navigation all use the server's ids.
                        showid_response = getEventDetails.selectedVideoModelList.show_id
                        // Replaces eventId with the server's event_id as text.
                        eventId = getEventDetails.selectedVideoModelList.event_id.toString()
                        // Renders the event and decides which controls to show.
                        populateHome(getEventDetails.selectedVideoModelList)
                    }
                } else withContext(Dispatchers.Main) { displayErrorLayout() }
            } else withContext(Dispatchers.Main) { displayErrorLayout() }
        }
    }

    //Bind the channel details fetched from API response
    internal fun populateHome(data: EventDetailsModel?) {
        // Debug log line only.
        Log.d("AppLogger:","populate home")
        // The dialog is hidden first, so the free and ended paths, which make no further request,
        // are not left blocked.
        hideProgressDialog()

        // Must be set before loadChannelDetails starts, because checkPremium reads it later.
        type=data?.type.toString()

        // Types other than the three named ones leave the controls as the layout defined them.
        when(type){
            "LIVE"-> {
                // LIVE shows the subscribe button.
                binding.tvSubscribe.visibility = View.VISIBLE
                // Debug log line only.
                Log.d("App logger","visibility9")


                // The event's subscription entries, or null when none are given.
                val subscriptions=data?.selectedVideoModelList

                // A free live event plays directly without any subscription request.
                if(data?.free_event=="true"){
                    // Labels the button play_now.
                    binding.tvSubscribe.text = LanguageChanges.play_now
                    // Hides the tag list.
                    binding.subscriptionListingTag.visibility = View.GONE
                    // Hides the ended prompt.
                    binding.endedEventPrompt.visibility=View.GONE
                }
                else{
                    // A paid event with a subscription list shows its tags, then fetches the event
                    // and the user's subscriptions to settle the controls.
                    if(subscriptions!=null){
                        // Hides the ended prompt.
                        binding.endedEventPrompt.visibility=View.GONE
                        // Shows the subscription names as tags when required.
                        listSubscriptionNamesAndPrices(subscriptions)
                        // Continues the chain to settle the controls.
                        loadChannelDetails()
                    }
                    else{
                        // A paid event without a subscription list plays directly.
                        binding.tvSubscribe.text = LanguageChanges.play_now
                        // Hides the tag list.
                        binding.subscriptionListingTag.visibility = View.GONE
                        // Hides the ended prompt.
                        binding.endedEventPrompt.visibility=View.GONE
                    }
                }


            }
            "ENDED" -> {
                // Debug log line only.
                Log.d("AppLogger","ended event visibility")
                // An ended event shows only the prompt and makes no further request.
                binding.subscriptionListingTag.visibility = View.GONE
                // Hides the subscribe button.
                binding.tvSubscribe.visibility = View.GONE
                // Shows the ended prompt.
                binding.endedEventPrompt.visibility = View.VISIBLE
            }
            "UPCOMING"->{
                // The event's subscription entries, or null when none are given.
                val subscriptions=data?.selectedVideoModelList

                // A free upcoming event has nothing to play yet, so all three controls are hidden.
                if(data?.free_event=="true"){
                    // Hides the tag list.
                    binding.subscriptionListingTag.visibility = View.GONE
                    // Hides the subscribe button.
                    binding.tvSubscribe.visibility = View.GONE
                    // Hides the ended prompt.
                    binding.endedEventPrompt.visibility=View.GONE
                }
                else{
                    // Same paid path as LIVE: list the tags, then check the user's subscriptions.
                    if(subscriptions!=null){
                        // Hides the ended prompt.
                        binding.endedEventPrompt.visibility=View.GONE
                        // Shows the subscription names as tags when required.
                        listSubscriptionNamesAndPrices(subscriptions)
                        // Continues the chain to settle the controls.
                        loadChannelDetails()
                    }
                    else{
                        // A paid upcoming event without a subscription list hides all three
                        // controls.
                        binding.subscriptionListingTag.visibility = View.GONE
                        binding.tvSubscribe.visibility = View.GONE
                        binding.endedEventPrompt.visibility=View.GONE
                    }
                }

            }
        }

        //set the thumbnail for show type(to bind the thumbnail in detail page)
        binding.ivShow.visibility = View.VISIBLE
        // Portrait thumbnail URL, or null.
        val thumbnail = data?.thumbnail
        // Landscape thumbnail URL, or null.
        val thumbnail_350_200 = data?.thumbnail_350_200
        // A transparent outline is shown only when both thumbnail URLs are missing or empty.
        if (thumbnail.isNullOrEmpty() && thumbnail_350_200.isNullOrEmpty()) {
            // Sets the transparent outline drawable.
            binding.ivShow.setImageDrawable(
                ResourcesCompat.getDrawable(
                    getResources(),
                    R.drawable.bg_outline_transparent,
                    null
                )
            )
        } else {
            // The check is case-sensitive. Only "PORTRAIT" loads `thumbnail`; any other value
            // loads thumbnail_350_200. If the chosen URL is empty while the other is set, Glide
            // shows the error placeholder.
            if (SharedPreferenceUtility.getThumbnail_orientation()
                    .equals("PORTRAIT", ignoreCase = false)
            ) {
                // Loads the portrait thumbnail, with the category placeholder during loading and
                // on error.
                Glide.with(this)
                    .load(data?.thumbnail)
                    .apply(RequestOptions().error(R.drawable.ic_placeholder_category))
                    .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_category))
                    .into(binding.ivShow)
            } else {
                // Loads the landscape thumbnail, with the same placeholder and error drawables.
                Glide.with(this)
                    .load(data?.thumbnail_350_200)
                    .apply(RequestOptions().error(R.drawable.ic_placeholder_category))
                    .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_category))
                    .into(binding.ivShow)
            }
        }



        //set the title for show type
        val eventName = data?.event_name
        // The title is trimmed and kept in showTitle; a missing or empty name hides the view.
        if (!eventName.isNullOrEmpty()) {
            // Shows the title view.
            binding.tvShow.visibility = View.VISIBLE
            // Stores the trimmed name.
            showTitle = eventName.trim()
            // Displays the trimmed name.
            binding.tvShow.text =showTitle
        } else {
            // Hides the title view.
            binding.tvShow.visibility = View.GONE
            // Clears the stored title.
            showTitle = ""
        }

        // Schedule string from the details response, or null.
        val scheduleTime = data?.schedule_time

        // Parse the UTC timestamp
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        // Parsing with the UTC zone makes the trailing 'Z' timestamp correct before it is
        // converted to local time.
        utcFormat.timeZone = TimeZone.getTimeZone("UTC") // Assuming the timestamp is in UTC

        try {
            // A null or malformed schedule string throws here; the catch below only logs it, so
            // tvScheduleTime keeps its previous visibility and text.
            val date = utcFormat.parse(scheduleTime)

            // Convert to the device's local timezone
            val localFormat = SimpleDateFormat("MMM dd yyyy , hh:mm aa")
            // Uses the device's default time zone for display.
            localFormat.timeZone = TimeZone.getDefault() // Use the device's default timezone

            // Formats the parsed instant in local time.
            val localTime = localFormat.format(date)


            // An empty or missing schedule hides the schedule view.
            if (!scheduleTime.isNullOrEmpty()) {
                // Shows the schedule view.
                binding.tvScheduleTime.visibility = View.VISIBLE
                // Displays the local time.
                binding.tvScheduleTime.text = localTime

            } else {
                // Hides the schedule view.
                binding.tvScheduleTime.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Parse failures are only logged.
            e.printStackTrace()
        }


        //Setting description
        val description = data?.description
        // An empty or missing description hides the view.
        if (!description.isNullOrEmpty()) {
            // Shows the description view.
            binding.tvDescription.visibility = View.VISIBLE
            // The full text is set before truncation, because truncateDescription measures the
            // laid-out lines of this text.
            binding.tvDescription.text = description
            // Shortens the text after the next layout pass.
            truncateDescription(description)
        } else {
            // Hides the description view.
            binding.tvDescription.visibility = View.GONE
        }

    }

    /**
     * Waits for the next layout pass. If the text wraps past five lines, it keeps the text up to
     * six characters before the end of the fifth line and adds a space and a coloured "...More"
     * link; a tap restores fullDescription. For example, if the fifth line ends at character 300,
     * the first 294 characters remain.
     */
    private fun truncateDescription(fullDescription: String) {
        // Stores the original text in the view's tag only the first time.
        if (binding.tvDescription.getTag() == null) {
            // Saves the current text as the tag.
            binding.tvDescription.setTag(binding.tvDescription.getText())
        }
        // Registers a one-time layout listener on the description view.
        binding.tvDescription.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Unregistering at once makes the listener run once, so setting the shortened
                    // text cannot trigger it again.
                    binding!!.tvDescription!!.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                    // Texts of five lines or fewer are left untouched.
                    if (binding.tvDescription.layout.lineCount>5) {
                        // getLineEnd(4) is the end offset of the fifth line.
                        val lineEndIndex: Int = binding!!.tvDescription!!.getLayout().getLineEnd(4)
                        // Cuts six characters before that offset and adds a space.
                        val text: String =
                            binding!!.tvDescription!!.getText()
                                .subSequence(0, lineEndIndex - 6)
                                .toString() + " "
                        // Html.fromHtml renders the font tag so that "...More" appears in the
                        // given colour.
                        binding!!.tvDescription!!.setText(
                            Html.fromHtml(
                                text + "<font color='#efb42b'>...More</font>"
                            )
                        )
                        // Keeps the description view visible.
                        binding.tvDescription.visibility = View.VISIBLE
                        // A tap restores the full text without re-truncating, because the layout
                        // listener has already been removed.
                        binding.tvDescription.setOnClickListener(View.OnClickListener { view ->
                            binding!!.tvDescription!!.text = fullDescription
                            binding.tvDescription.visibility = View.VISIBLE
                        })
                    }
                }
            })
    }

    /**
     * Shows each entry's subscription_text as a tag only when subscription is mandatory and
     * mHasSubscribed is false; otherwise the tag list is hidden.
     */
    private fun listSubscriptionNamesAndPrices(subscriptionDetailsModel: List<UpcomingEventSubscriptionDetailsModel>) {
        // Checks both the mandatory flag and the subscribed flag.
        if(SharedPreferenceUtility.isSubscription_mandatory_flag() == true && !mHasSubscribed){
            // Number of entries to turn into tags.
            val tagsSize = subscriptionDetailsModel.size
            // Holds the tag texts in order.
            val listTags = ArrayList<String>()
            // Walks the entries by index.
            for (i in 0 until tagsSize) {
                // Adds each entry's subscription text.
                listTags.add(subscriptionDetailsModel[i].subscription_text!!)
            }
            // Hands the texts to the tag view.
            binding.subscriptionListingTag.setTags(listTags)
        }else{
            // Hides the tag list.
            binding.subscriptionListingTag.visibility = View.GONE
        }
    }

    //Show Progress
    fun showProgressDialog() {
        // Shows the loading dialog; it is created in onViewCreated before the first call.
        if (progressDialog != null) progressDialog!!.show()
    }

    /**
     * Not a Fragment callback; it only closes the progress dialog.
     */
    fun onBackPressed() {
        // Closes the dialog if it is showing.
        hideProgressDialog()
    }
    /**
     * Dismisses only when the dialog is showing, so repeated calls do nothing.
     */
    fun hideProgressDialog() {
        // Checks that the dialog is showing before dismissing it.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Closes the loading dialog and opens login with the page context, videoId as text and
     * videoTitle in the bundle.
     */
    fun goToLoginScreen(pageContext: String) {


        // Closes the dialog before leaving the screen.
        hideProgressDialog()
        // Builds the login bundle.
        val loginBundle = Bundle().apply {
            // The page context tells the login screen where the user came from.
            putString("PageContext", pageContext)
            // videoId is sent as text.
            putString("videoId", videoId.toString())
            // Sends the current video title.
            putString("videoTitle", videoTitle)
        }

        // Looks up the activity's NavController.
        val navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        )
        // Opens the login screen.
        navController.navigate(
            R.id.action_showUpcomingEventFragment_to_loginFragment,
            loginBundle
        )
    }


    /**
     * Shared failure path for all three requests. It hides the dialog and shows the error layout;
     * every other view keeps its current state.
     */
    internal fun displayErrorLayout() {
        // Closes the loading dialog.
        hideProgressDialog()
        // Reveals the error layout that onViewCreated hid.
        binding.llError.visibility = View.VISIBLE
    }

}
