/*
 * Shows the detail page for one show and routes the user from it to playback, trailers, login,
 * subscription plans, category and tag browsing, or another show. The show id comes from the
 * navigation arguments, or falls back to the last stored show name. The activity-scoped
 * ShowDetailsViewModel acts as a cache keyed by loadedShowId, so returning to the same show
 * re-renders from memory instead of refetching. Network work runs on the IO dispatcher through
 * helper objects that are handed this fragment; setShowDetails2 and
 * watchNowOrSubscribeButtonVisibilityLogic then fill in the banner, metadata, like, watch-list and
 * rating state, the tags, the episode or season lists, the cast, crew and awards, and the play
 * label. Every play click ends in checkIfRegistrationMandatory, which picks the player, the plan
 * list or the login screen from the subscription flags.
 */
package com.cytarel.faith.ui.showdetailscreen

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.FacebookSdk
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.SessionExpiredDialogClass
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.databinding.FragmentShowdetailsBinding
import com.cytarel.faith.models.AwardsDetailsModel
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.models.ShowMetaDataModel
import com.cytarel.faith.models.ShowSeasonDetailsModel
import com.cytarel.faith.models.ShowVideoDetailsModel
import com.cytarel.faith.models.UserRatingResponseModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.models.VideoSubscriptionModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.showdetailscreen.adapters.Awards_adapter
import com.cytarel.faith.ui.showdetailscreen.adapters.CastCrewAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.Cast_Image_Adapter
import com.cytarel.faith.ui.showdetailscreen.adapters.CrewAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.Crew_Image_Adapter
import com.cytarel.faith.ui.showdetailscreen.adapters.CustomSpinnerAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.SeasonList_adapter
import com.cytarel.faith.ui.showdetailscreen.adapters.ShowEpisodesAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.ShowNonSeasonAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.ShowSeasonAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.SimilarShowsListingAdapter
import com.cytarel.faith.ui.showdetailscreen.models.Subscriptions
import com.cytarel.faith.ui.view_model.ShowDetailsViewModel
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.gujun.android.taggroup.TagGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the selection state the clicks share: videoId and videoTitle are the current play target,
 * and the like, watch-list and rating fields mirror the ViewModel so that a cached re-render
 * restores what the user last toggled. binding and progressDialog are lateinit, so no method that
 * touches them may run before onCreateView and onViewCreated, respectively.
 */
class ShowDetailsFragment : Fragment() {
    /**
     * Set in onCreateView; every UI method in this class reads views through it.
     */
    lateinit var binding: FragmentShowdetailsBinding
    /**
     * Created in onViewCreated, so showProgressDialog and hideProgressDialog throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var progressDialog: ProgressDialog
    private var seasonList_adapter: SeasonList_adapter? = null
    var showSeasonAdapter: ShowSeasonAdapter? = null
    private var showEpisodesAdapter: ShowEpisodesAdapter? = null
    private var showNonSeasonAdapter: ShowNonSeasonAdapter? = null
    private var similarShowsListingAdapter: SimilarShowsListingAdapter? = null

    private var tagTheme: TagGroup? = null
    /**
     * Holds its empty default; the plan-selection path passes its subscription JSON as a parameter
     * of goToPremiumContent instead of storing it here.
     */
    private var subId: String? = ""

    private var ll_share: LinearLayout? = null
    private var tv_rating: TypefacedTextViewRegular? = null
    /**
     * Local copy of the watch-list state; each toggle writes it together with
     * showDetailsViewModel.watchFlag so the two never disagree.
     */
    var isAddToWatchLaterClicked = false
    /**
     * Local copy of the like state, kept in step with showDetailsViewModel.likeFlag by the like
     * click handler and by setShowDetails2.
     */
    var isAddToLike = false

    /**
     * Play target for the Watch button. setShowDetails2 sets it to the default video, and the
     * episode and season list clicks overwrite it before calling checkIfRegistrationMandatory.
     */
    private var videoId: Int = 0
    /**
     * Title that goes with videoId; it is passed to the player, the plan list and the login
     * screen.
     */
    private var videoTitle: String = ""
    private var videoURL: String? = null
    /**
     * Read from the "source" argument; the value "banner" forces a fresh fetch in onViewCreated
     * even when the same show is already cached.
     */
    private var source: String = ""
    /**
     * Trailer path chosen by the visibility logic; it stays empty when no teaser is enabled, and
     * goToTrailerPlayer sends whatever it holds.
     */
    private var trailer: String = ""
    /**
     * The trimmed synopsis before line breaks are flattened; shareShow sends this version rather
     * than descriptiontext.
     */
    private var showDescriptionShare: String? = null

    private var sv_scroll: NestedScrollView? = null
    private var flShowMetaData: FrameLayout? = null
    private var iv_back_show: ImageView? = null
    private var vw_gradient_bottom: View? = null
    /**
     * Trimmed show name, or empty when the show has none; used as the title in the shared text.
     */
    private var showTitle: String = ""
    private var showTitletext: String? = ""
    private var showStarringtext: String? = ""
    /**
     * Synopsis with CRLF pairs replaced by spaces; setShowDetails2 sets it in both branches, so it
     * is non-null by the time its non-null assertion runs.
     */
    private var descriptiontext: String? = ""
    private var rl_details_parent: RelativeLayout? = null
    private var ll_toolbar_show: LinearLayout? = null
    /**
     * The show id as a string; it is sent with like, watch-list and rating requests and is
     * compared with loadedShowId to decide whether the cache can be used.
     */
    var showId = ""
    private var awards_adapter: Awards_adapter? = null

    private var mShowDetails: ShowVideoDetailsModel? = null

    //for season videos
    var mShowDetailsMetaInfoData: ShowSeasonDetailsModel? = null

    var mShowDetailsMetaInfoDataIfSeasonExists: ShowVideoDetailsModel? = null

    var mDoesThisShowHasSeasons = false
    /**
     * Copied from SharedPreferenceUtility.ai_type when that is non-empty, and written back when
     * the Watch button is pressed.
     */
    var aiType: String? = ""
    private var castAdapter: CastCrewAdapter? = null
    private var castImageAdapter: Cast_Image_Adapter? = null
    private var crew_adapter: CrewAdapter? = null
    private var crewImageAdapter: Crew_Image_Adapter? = null
    private var awards: RelativeLayout? = null
    /**
     * Scoped to the activity, so its cached show survives leaving and re-entering this screen;
     * loadedShowId names the show the cache belongs to.
     */
    val showDetailsViewModel: ShowDetailsViewModel by activityViewModels()

    private var viewTransparent: View? = null

    var selectedVideoModel: VideoDetailsModel? = null
    var isForcibleLogout = false

    var mDoesThisShowIsFreeVideo = true
    /**
     * Receives each non-null subscription_id in videoSubscriptionCheckingForSeasonVideoClick and
     * is then saved through SharedPreferenceUtility.setSubscriptionItemIdList; nothing in this
     * class clears it.
     */
    var mSubscriptionItemList: ArrayList<String> = ArrayList<String>()
    private var subscriptionItemList: ArrayList<String>? = null
    private var shareContent: String? = null

    /**
     * Built in onViewCreated and attached to the rating bar only while the user has not rated the
     * show, so a locked rating never posts again.
     */
    private var onRatingBarChangeListener: RatingBar.OnRatingBarChangeListener? = null
   private var tv_my_list: TextView?=null

    private val TAG = "TAG"
    /**
     * Public prefix placed before the title and synopsis in shareShow; inside this class it only
     * has its empty default.
     */
    var sharetext:String=""
    /**
     * Parsed with toInt() in goToPremiumContent, so it must hold digits before a plan tag is
     * tapped or a NumberFormatException is thrown.
     */
    var subscribe_videoId: String = ""
    var subscribe_videoTitle: String = ""
    private var vanityUrl: String = ""

    /**
     * Set in setShowDetails2 when the first entry has exactly one nested video; this class does
     * not read it anywhere else.
     */
    private var isMovie = false

    /**
     * Hides the home toolbar before inflating, because this screen draws its own back arrow and
     * banner; the layout is inflated unattached so the fragment manager can attach it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        // Data binding gives typed access to every view id in fragment_showdetails through
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_showdetails, container, false)
        return binding.root
    }

    /** The screen has its own toolbar, so the home toolbar stays hidden each time it resumes. */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
    }

    /**
     * Order matters here: labels and click handlers are set first, the progress dialog is created
     * and shown, the show id is resolved, and only then is the cache-or-fetch decision made,
     * because that decision may call setShowDetails2, which needs the handlers and the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Assign all language changes
        binding.tvMyList.text = LanguageChanges.my_list
        binding.tvShare.text = LanguageChanges.share
        binding.tvTrailer.text = LanguageChanges.trailer
        binding.tvLike.text = LanguageChanges.like
        binding.tvSynop.text = LanguageChanges.synopsis
        binding.tvSimilar.text = LanguageChanges.you_may_also_like
        binding.tvTags.text = LanguageChanges.tags
        binding.tvOurTake.text = LanguageChanges.programmers_note
        binding.tvCast.text = LanguageChanges.cast
        binding.tvCastCrew.text = LanguageChanges.cast
        binding.tvCrew.text = LanguageChanges.crew
        binding.ivAwards.text = LanguageChanges.awards_and_festivals
        binding.yourRatings.text = LanguageChanges.your_ratings
        binding.directTitleTxt.text = LanguageChanges.director
        // An empty stored ai_type leaves the field at its own value, so a blank preference never
        // overwrites it.
        if (SharedPreferenceUtility.ai_type != "") {
            aiType = SharedPreferenceUtility.ai_type
        }
        binding.ivBackShow.setOnClickListener {
            (requireActivity() as MainActivity).onBackPressed()
        }
        // The dialog stays up until a render or error path calls hideProgressDialog;
        // setCancelable(false) below stops the user from dismissing it by hand.
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        showProgressDialog()
        binding.llError.visibility = View.GONE
        binding.flShowMetaData.visibility = View.VISIBLE
        // Stays disabled until setShowDetails2 knows the watch-list state, so an early tap cannot
        // send a toggle for unknown state.
        binding.llMyList.isEnabled = false

        progressDialog.setCancelable(false)
        TemplateApplication.setAffiliateValue("")
        // Bundle.getInt returns 0 for a missing key, so a missing or zero showId argument takes
        // the fallback branch, which uses the show name stored by the last render. For example,
        // arguments with showId = 42 give showId "42" and source read from "source".
        if (arguments?.getInt("showId").toString() == "" || (arguments != null && arguments?.getInt("showId") == 0)) {
            if (SharedPreferenceUtility.showName != "") {
                Log.e("showId2", showId)
                TemplateApplication.setAffiliateValue("")
                showId = SharedPreferenceUtility.showName.toString()
            } else {
                Log.e("showId3", showId)
                // Removes every '+' and then trims leading and trailing characters up to and
                // including space, so "A+B " becomes "AB".
                if (showId.contains("+")) {
                    showId = showId.replace("+", "").trim { it <= ' ' }
                }
            }
        } else {
            Log.e("showId1", showId)
            showId = arguments?.getInt("showId").toString()
            source = arguments?.getString("source").toString()
        }

        //Adding background color to button
        binding.playCardWatch.setCardBackgroundColor(
            Color.parseColor(
                SharedPreferenceUtility.button_selection_color
            )
        )
        binding.playCardTrailer.setOnClickListener {
            goToTrailerPlayer()
        }
        binding.playCardWatch.setOnClickListener {
            // Writes the screen's ai_type back to shared preferences before the play decision, so
            // a later screen reads the value for this show.
            SharedPreferenceUtility.ai_type = aiType
            checkIfRegistrationMandatory()
        }

        binding.llShare.setOnClickListener {
            // The guest flag is force-unwrapped, so SharedPreferenceUtility.guest must be set
            // before any of these buttons is tapped. Guests get the login prompt with context
            // "home" instead of sharing.
            if (SharedPreferenceUtility.guest!!) {
                showLoginOrRegisterAlert(
                    LanguageChanges.login_register_message.toString(),
                    "home"
                )
            } else {
                shareShow()
            }
        }
        // The icon and flags change before the request is sent, and the callback receives the same
        // flag. The ViewModel copy is updated too, so a cached re-render shows the toggled state
        // rather than the one the server first returned.
        binding.llLike.setOnClickListener {
            if (SharedPreferenceUtility.guest!!) {
                showLoginOrRegisterAlert(
                    LanguageChanges.login_register_message.toString(),
                    "home"
                )
            } else if (isAddToLike) {
                isAddToLike = false
                showDetailsViewModel.likeFlag = false
                binding.ivLike.setImageResource(R.drawable.ic_like_new)
                binding.ivLike.setColorFilter(
                    requireActivity().resources.getColor(R.color.white),
                    PorterDuff.Mode.SRC_ATOP
                )
                likeOrDislike(0)
            } else {
                isAddToLike = true
                showDetailsViewModel.likeFlag = true
                binding.ivLike.setImageResource(R.drawable.ic_like_fill)
                binding.ivLike.setColorFilter(Color.parseColor(SharedPreferenceUtility.button_selection_color), PorterDuff.Mode.SRC_ATOP)
                likeOrDislike(1)
            }


        }
        // Runs only while the bar is editable. A guest's stars are recoloured to starColor and the
        // login prompt opens; for a user the float rating is truncated to an Int, so 3.5 stars
        // posts 3.
        onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, v, b ->
            if (SharedPreferenceUtility.guest!!) {
                setRatingBarStyle(binding.ratingBar, false)
                showLoginOrRegisterAlert(LanguageChanges.login_register_message.toString(), "home")
            } else {
                Log.d("App logger", "rating" + binding.ratingBar.rating)
                userRatingset(
                    binding.ratingBar.rating.toInt(),
                    showId
                )
            }
        }

        // Same optimistic pattern as the like button: 1 adds the show to the watch list and 0
        // removes it, and the icon swaps between the add and remove drawables.
        binding.llMyList.setOnClickListener {
            if (SharedPreferenceUtility.guest!!) {
                showLoginOrRegisterAlert(
                    LanguageChanges.login_register_message.toString(),
                    "home"
                )
            } else if (isAddToWatchLaterClicked) {
                isAddToWatchLaterClicked = false
                showDetailsViewModel.watchFlag = false
                binding.ivMyList.setImageResource(R.drawable.ic_add_mylist)
                binding.ivMyList.setColorFilter(resources.getColor(R.color.white))
                addOrRemoveFromWatchList(0)
            } else {
                isAddToWatchLaterClicked = true
                showDetailsViewModel.watchFlag = true
                binding.ivMyList.setImageResource(R.drawable.ic_remove_mylist)
                binding.ivMyList.setColorFilter(
                    Color.parseColor(SharedPreferenceUtility.button_selection_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                addOrRemoveFromWatchList(1)
            }
        }

        binding.ivArrowDropdown.visibility = View.GONE
        // Started before the details fetch and run on the IO dispatcher; the plan-state flags that
        // watchNowOrSubscribeButtonVisibilityLogic reads live in SharedPreferenceUtility and
        // TemplateApplication.
        checkUserSubscription()
        val newShowId = this.showId
        // A forced refresh comes from a banner source or from needsFetch, and it wins over the
        // cache even when loadedShowId matches.
        val isFromBanner = source == "banner" || SharedPreferenceUtility.needsFetch

        if (isFromBanner) {
            // Banner click or forced refresh - reset data for new show
            showDetailsViewModel.clearData()
            // loadedShowId is recorded before the request starts, so a re-entry while the request
            // is still running takes the "same show but not loaded" branch instead of clearing the
            // cache again.
            showDetailsViewModel.loadedShowId = newShowId
            getShowDetailsApiCall(newShowId)
            // needsFetch is one-shot: once consumed, the next visit to this show may use the
            // cache.
            SharedPreferenceUtility.needsFetch = false
        } else if (showDetailsViewModel.loadedShowId != newShowId) {
            // Different show - clear old data and load new show
            showDetailsViewModel.clearData()
            showDetailsViewModel.loadedShowId = newShowId
            getShowDetailsApiCall(newShowId)
        } else if (showDetailsViewModel.isShowLoaded) {
            // Same show already loaded - use cached data
            setShowDetails2(showDetailsViewModel.showDetail)
            // On a cached render the play label is decided from free_video of the first video
            // entry; a missing list gives null.
            watchNowOrSubscribeButtonVisibilityLogic(showDetailsViewModel.showDetail?.videos?.firstOrNull()?.free_video)
            showDetailsViewModel.isShowLoaded = true
        } else {
            // Same show but data not loaded yet
            getShowDetailsApiCall(newShowId)
        }
        // Each of these text views is laid out right to left or left to right according to the
        // current language short code.
        AppUtils.updateLayoutDirectionForTextView(
            binding.tvSynop,
            SharedPreferenceUtility.language_short_code
        )
        AppUtils.updateLayoutDirectionForTextView(
            binding.tvDescription,
            SharedPreferenceUtility.language_short_code
        )
        AppUtils.updateLayoutDirectionForTextView(
            binding.tvSimilar,
            SharedPreferenceUtility.language_short_code
        )
        AppUtils.updateLayoutDirectionForTextView(
            binding.tvShow,
            SharedPreferenceUtility.language_short_code
        )
        AppUtils.updateLayoutDirectionForTextView(
            binding.tvDirectorShow,
            SharedPreferenceUtility.language_short_code
        )
    }

    /**
     * Tints the whole progress drawable: true gives the rating_bar colour, false gives starColor,
     * which the guest path uses to show the stars as inactive.
     */
    fun setRatingBarStyle(ratingBar: RatingBar, isActivated: Boolean) {
        val colorFilter = if (isActivated) {
            ratingBar.context.resources.getColor(R.color.rating_bar)
        } else {
            ratingBar.context.resources.getColor(R.color.starColor)
        }
        ratingBar.progressDrawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Blacks out the main background and shows a non-cancelable dialog with fixed English text;
     * only its button dismisses it. Nothing in this class calls it.
     */
    fun showCustomAlertDialog() {
        binding.activityMainInference.setBackgroundColor(resources.getColor(R.color.black))
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.custom_alert_dialog_layout, null)
        val dialog_title = dialogView.findViewById<TypefacedTextViewSemiBold>(R.id.dialog_title)
        val dialog_message = dialogView.findViewById<TypefacedTextViewRegular>(R.id.textview_dialog)
        val dialog_button = dialogView.findViewById<Button>(R.id.dialog_button)
        dialog_title.setText("Currently Unavailable")
        dialog_message.setText("This video is currently only available to donors. Contact support for help")
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setCancelable(false)
        val cdd = alertDialogBuilder.create()
        cdd.show()
        dialog_button.setOnClickListener {
            cdd.dismiss()
        }
    }

    /**
     * Under the "Subscribe" label the video's plans are checked first (the plan list when the user
     * holds none of them); otherwise the player opens with the current videoId and videoTitle.
     */
    private fun checkIfRegistrationMandatory() {
        // The label that watchNowOrSubscribeButtonVisibilityLogic set on tvPlay acts as the
        // switch: this branch runs only when its text equals the R.string.subscribe resource.
        if (binding.tvPlay.text.toString() == getString(R.string.subscribe)) {
            getSelectedVideoForSeasonVideoClick(videoId, videoTitle)
        } else {
            goToVideoPlayer(videoId, videoTitle)
        }
    }

    //Check User Subscription
    private fun checkUserSubscription() {
        // Passes the fragment itself to the helper along with the service and a fixed version
        // string, and runs the work on the IO dispatcher.
        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            checkUserSubscription(apiService, "8.322.1", this@ShowDetailsFragment)
        }
    }

    /**
     * Shows the trailer card only when both teaserStatusFlag and teaserFlag are "1", and stores
     * the trimmed teaser path, or "" when blank. A non-empty teaserStatusFlag other than "0" or
     * "1" leaves the card's visibility as it was.
     */
    private fun watchTrailerVisibility() {
        if (showDetailsViewModel.showDetail?.teaserStatusFlag != null && showDetailsViewModel.showDetail?.teaserStatusFlag?.isNotEmpty() == true) {
            if (showDetailsViewModel.showDetail?.teaserStatusFlag.equals("1")) {
                if (showDetailsViewModel.showDetail?.teaserFlag != null && showDetailsViewModel.showDetail?.teaserFlag?.isNotEmpty() == true) {
                    if (showDetailsViewModel.showDetail?.teaserFlag == "1") {
                        binding.playCardTrailer.visibility = View.VISIBLE
                        trailer =
                            if (showDetailsViewModel.showDetail?.teaser != null && showDetailsViewModel.showDetail?.teaser!!.trim().isNotEmpty()) showDetailsViewModel.showDetail?.teaser!!.trim() else ""
                        binding.playCardTrailer.isEnabled = true
                    } else {
                        binding.playCardTrailer.visibility = View.GONE
                    }
                } else {
                    binding.playCardTrailer.visibility = View.GONE
                }
            } else if (showDetailsViewModel.showDetail?.teaserStatusFlag.equals("0")) {
                binding.playCardTrailer.visibility = View.GONE
            }
        } else {
            binding.playCardTrailer.visibility = View.GONE
        }
    }

    //To Get Selected Video Details For Season Video Click
    private fun getSelectedVideoForSeasonVideoClick(videoId: Int, videoTitle: String) {
        // Uses the createBase client, as the show-details and similar-shows calls do, whereas the
        // subscription, premium and logout calls use create.
        val apiService = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            getSelectedVideoForSeasonVideoClick(
                apiService,
                videoId,
                this@ShowDetailsFragment,
                videoTitle
            )
        }
    }

    //Checking the Premium flags
    fun checkPremiumForSeasonVideoClick(
        selectedVideoModel: VideoDetailsModel?,
        videoId: Int,
        videoTitle: String
    ) {
        // Hides the progress dialog before the premium lookup starts. The lookup runs on the IO
        // dispatcher with the same video id and title, which go on to the redirection logic.
        // Nothing in this class calls this method.
        hideProgressDialog()
        val premium_flag: String? = selectedVideoModel?.premium_flag!!
        val payper_flag: String? = selectedVideoModel?.payper_flag!!
        val rental_flag: String? = selectedVideoModel?.rental_flag!!

        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            checkPremiumForSeasonVideoClick(
                apiService,
                selectedVideoModel,
                videoId,
                videoTitle
            )
        }

    }

    //get video subscription list for season video click
    fun videoSubscriptionCheckingForSeasonVideoClick(
        videosubscriptionResponseModel: List<VideoSubscriptionModel>?, freeVideo: String,
        videoId: Int, videoTitle: String
    ) {
        // Clears the stored ads value before the subscription check; each season-video click
        // passes through here.
        SharedPreferenceUtility.ads = ""

        // The list is force-unwrapped, so the caller must pass a non-null list; an empty list
        // skips the matching and only hides the dialog.
        if (videosubscriptionResponseModel!!.isNotEmpty()) {
            TemplateApplication.setVideoSubscriptionModelList(
                videosubscriptionResponseModel
            )
            if (TemplateApplication.getVideoSubscriptionModelList().isNotEmpty()) {
                for (i in TemplateApplication.getVideoSubscriptionModelList()) {
                    if (i.subscription_id != null)
                        mSubscriptionItemList.add(i.subscription_id!!)
                }
                SharedPreferenceUtility.setSubscriptionItemIdList(mSubscriptionItemList)
            }
            val subscriptionList = TemplateApplication.getSub_id() as List<String?>
            // The flag is reset only when the user's id list is non-empty, and any single match
            // sets it. For example, video plans [A, B] and user ids [B] give true; an empty user
            // list keeps the previous value.
            if (subscriptionList.isNotEmpty()) {
                mHasSubscribedForSeasonVideoClick = false
                for (i in TemplateApplication.getVideoSubscriptionModelList()) {
                    for (id in subscriptionList) {
                        if (i.subscription_id == id) {
                            mHasSubscribedForSeasonVideoClick = true
                            // The break leaves only the inner loop; the outer loop keeps scanning,
                            // but nothing sets the flag back to false.
                            break
                        }
                    }
                }
            }
        } else {
            hideProgressDialog()
        }
        videosClickRedirectionsBasedOnSubscriptionAndGuestCaseLogic(
            freeVideo,
            videoId,
            videoTitle
        )
    }

    // Show alert
    fun alert(message: String?) {
        val cdd =
            CustomAlertDialog(
                requireActivity() as Activity?,
                "ok", message, LanguageChanges.ok.toString(), "", null, null,
                AlertDialogOkClick(), null
            )
        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        cdd.setCancelable(false)
        cdd.show()
    }

    // Show LogoutPrompt
    fun logoutPrompt() {
        // The session-expired dialog cannot be dismissed by the user; its logout button is the
        // only way out, and it calls logoutApiCall.
        val sedc = SessionExpiredDialogClass(requireActivity() as Activity, object : SessionExpiredDialogClass.onLogoutClickListener {
            override fun onLogoutClicked() {
                logoutApiCall()
            }
        })
        sedc.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sedc.setCancelable(false)
        sedc.show()
    }

    private fun logoutApiCall() {
        // Shows the progress dialog but does not hide it; hiding is left to whatever handles the
        // logout result.
        showProgressDialog()
        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            LogoutApiCall(apiService,"8.322.1",this@ShowDetailsFragment).invoke()
        }
    }

    //API Call to get Show details
    private fun getShowDetailsApiCall(show_id: String) {
        val apiService = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            // run { invoke() } executes the call object on the IO coroutine with the show id and
            // this fragment.
            ShowDetailsApiCall(apiService,show_id,this@ShowDetailsFragment).run { invoke() }
        }
    }
    /**
     * Set by videoSubscriptionCheckingForSeasonVideoClick and read only by the redirection logic
     * for logged-in users whose sub_id_2 is non-empty.
     */
    private var mHasSubscribedForSeasonVideoClick = false

    // For setting show Details
    fun setShowDetails2(showDetails: ShowMetaDataModel?) {
        if (showDetails?.rating != null) {
            // Stores rating and showName globally; showName is what onViewCreated falls back to
            // the next time this screen opens without a show id.
            SharedPreferenceUtility.rating = (showDetails.rating)
        }
        if (showDetails?.showName != null) {
            SharedPreferenceUtility.showName = (showDetails.showName)
        }
        if (showDetails?.audioLanguageName != null) {
            TemplateApplication.setAudio_language(showDetails?.audioLanguageName!!)
        }
        showDetailsViewModel.showDetail = showDetails
        // The season-episode cache is emptied before it is refilled further down, so a cached
        // re-render does not append the same episodes twice.
        showDetailsViewModel.seasonVideos.clear()
        // The cast-and-crew section is hidden only when the list exists and is empty; a null list
        // leaves it visible.
        if (showDetails != null && showDetails.castDetailsModels != null && showDetails.castDetailsModels!!.isEmpty()) {
            binding.rlCastCrew.visibility = View.GONE
        } else {
            binding.rlCastCrew.visibility = View.VISIBLE
        }
        if (showDetails != null && showDetails.awardsDetailsModels != null && showDetails.awardsDetailsModels!!.isEmpty()) {
            binding.awards.visibility = View.GONE
        } else {
            binding.awards.visibility = View.GONE
        }

        if (showDetails != null) {
            // Picks the default play target. single_video "1" and "2" use the first entry's own id
            // and title; any other value treats entries as seasons and uses the first episode of
            // the first season, videos[0].videos[0].
            if (showDetails.videos != null && showDetails.videos!!.isNotEmpty()) {
                if (showDetails.single_video.equals("1")) {
                    videoTitle = showDetails.videos!![0].videoTitle
                    videoId = showDetails.videos!![0].videoId
                    if (showDetails.teaser != null) {
                        // For single-video shows the teaser is also kept in videoURL, which this
                        // class does not read again.
                        videoURL = showDetails.teaser
                    }
                } else if (showDetails.single_video.equals("2")) {
                    videoTitle = showDetails.videos!![0].videoTitle
                    videoId = showDetails.videos!![0].videoId
                } else {
                    videoTitle = showDetails.videos!![0].videos[0].videoTitle
                    videoId = showDetails.videos!![0].videos[0].videoId
                }
                binding.llPlay.isEnabled = true
            }

            binding.ivShow.visibility = View.VISIBLE

            val logoThumb = showDetails.logoThumb
            val logo = showDetails.logo
            // A show with no logo or thumbnail gets a transparent placeholder. Otherwise PORTRAIT
            // thumbnail orientation loads logo and anything else loads logoThumb, each with its
            // matching gradient overlay.
            if ((logoThumb == null || logoThumb.isEmpty()) && (logo == null || logo.isEmpty())) {
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_outline_transparent, null)
                binding.ivShow.setImageDrawable(drawable)
                binding.vwGradientBottom.setBackgroundResource(R.drawable.gradient_bottom_detail)
            } else {
                if (SharedPreferenceUtility.thumbnail_orientation
                        .equals("PORTRAIT")
                ) {
                    context?.let {
                        Glide.with(it)
                            .load("" + showDetails.logo)
                            .apply(RequestOptions().error(R.drawable.ic_placeholder_category))
                            .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_category))
                            .into(binding.ivShow)
                    }
                    binding.vwGradientBottom.setBackgroundResource(R.drawable.gradient_bottom_detail)
                } else {
                    context?.let {
                        Glide.with(it)
                            .load("" + showDetails.logoThumb)
                            .apply(RequestOptions().error(R.drawable.ic_placeholder_category))
                            .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_category))
                            .into(binding.ivShow)
                    }
                    binding.vwGradientBottom.setBackgroundResource(R.drawable.gradient_bottom_landscape_detail)
                }
            }
            // Recomputes the banner height on tablets each time details are drawn, as well as on
            // configuration changes.
            setBannerAreapositioning()
            if (showDetails.videos == null || showDetails.videos?.size != 0) {
                isMovie = if (showDetails.videos?.get(0)?.videos != null) (showDetails.videos!![0].videos.size == 1) else false
            }

            binding.llYear.visibility = View.VISIBLE
            // Empty or missing names hide the title view and clear showTitle, so shareShow then
            // sends no title.
            if (showDetails.showName != null && showDetails.showName!!.isNotEmpty()) {
                binding.tvShow.visibility = View.VISIBLE
                showTitle = showDetails.showName!!.trim()
                binding.tvShow.text = showTitle
            } else {
                binding.tvShow.visibility = View.GONE
                showTitle = ""
            }
            if (showDetails.director != null && showDetails.director!!.isNotEmpty()) {
                binding.tvDirectorLa.visibility = View.VISIBLE
                showTitletext =
                    showDetails.director!!.trim()
                binding.tvDirectorShow.text = showTitletext
            } else {
                binding.tvDirectorLa.visibility = View.GONE
                showTitletext = ""
            }

            //Showing Starring names
            if (showDetails.showCast != null && showDetails.showCast!!.isNotEmpty()) {
                binding.tvStarringLa.visibility = View.VISIBLE
                showStarringtext =
                    showDetails.showCast!!.trim()
                binding.tvStarringShow.text = showStarringtext
            } else {
                binding.tvStarringLa.visibility = View.GONE
                showStarringtext = ""
            }
            if (showDetails.resolution != null && showDetails.resolution!!.isNotEmpty()) {
                binding.tvResolution.text = showDetails.resolution
                binding.tvResolution.visibility = View.VISIBLE
            } else binding.tvResolution.visibility = View.GONE
            // Example: a synopsis of "Line one\r\nLine two" is shown as "Line one Line two", while
            // the share copy keeps the trimmed original.
            if (showDetails.synopsis != null && showDetails.synopsis!!
                    .isNotEmpty()
            ) {
                var descriptionText =
                    showDetails.synopsis!!.trim()
                showDescriptionShare =
                    showDetails.synopsis!!.trim()
                descriptionText =
                    if (descriptionText.contains("\r\n")) descriptionText.replace("\r\n", " ") else descriptionText
                descriptiontext = descriptionText
            } else descriptiontext = ""
            // Any non-null imdb_rating shows both the score and the count text, for example 120
            // ratings shows as "120 Ratings".
            if (showDetails.imdb_rating != null) {
                binding.llRatings.visibility = View.VISIBLE
                binding.tvImdbRating.text = showDetails.imdb_rating

                binding.tvNoRatings.visibility = View.VISIBLE
                binding.tvNoRatings.text = showDetails.number_of_rating.toString() + " Ratings"
            } else {
                binding.tvNoRatings.visibility = View.GONE
                binding.llRatings.visibility = View.GONE
            }
            // Guests have no saved state, so the like icon is reset to its outline white form and
            // the buttons stay enabled; their click handlers show the login prompt instead.
            if (SharedPreferenceUtility.guest!!) {
                binding.llMyList.isEnabled = true
                binding.ivLike.setImageResource(R.drawable.ic_like_new)
                binding.ivLike.setColorFilter(requireActivity().resources.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
                binding.llLike.isEnabled = true
                binding.llLike.isEnabled = true
            } else {

                // On a cached re-render the ViewModel flags win over the server flags, because
                // they include toggles the user made after the first response.
                if (showDetailsViewModel.isShowLoaded) {
                    isAddToWatchLaterClicked = showDetailsViewModel.watchFlag
                    isAddToLike = showDetailsViewModel.likeFlag
                    if (showDetailsViewModel.watchFlag) {
                        binding.ivMyList.setImageResource(R.drawable.ic_remove_mylist)
                        val value = FacebookSdk.getApplicationContext().resources
                        binding.ivMyList.setColorFilter(
                            Color.parseColor(SharedPreferenceUtility.button_selection_color),
                            PorterDuff.Mode.SRC_ATOP
                        )
                       binding.llMyList.isEnabled = true
                    } else {
                        binding.ivMyList.setImageResource(R.drawable.ic_add_mylist)
                        binding.llMyList.isEnabled = true
                    }
                    binding.llMyList.isEnabled = true
                    if (showDetailsViewModel.likeFlag) {
                        binding.ivLike.setImageResource(R.drawable.ic_like_fill)

                        val value = FacebookSdk.getApplicationContext().resources
                        binding.ivLike.setColorFilter(
                            Color.parseColor(
                                SharedPreferenceUtility.button_selection_color
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                        binding.llLike.isEnabled = true
                    } else {
                        binding.ivLike.setImageResource(R.drawable.ic_like_new)
                        binding.llLike.isEnabled = true
                    }
                    binding.llLike.isEnabled = true
                } else {
                    // On a first render the server's flags seed both the local fields and the
                    // ViewModel; only 1 and 0 are handled, so any other value leaves the icons as
                    // they were.
                    if (showDetails.watchlistFlag == 1) {
                        isAddToWatchLaterClicked = true
                        showDetailsViewModel.watchFlag = true
                        binding.ivMyList.setImageResource(R.drawable.ic_remove_mylist)
                        var value = FacebookSdk.getApplicationContext().resources
                        binding.ivMyList.setColorFilter(
                            Color.parseColor(SharedPreferenceUtility.button_selection_color),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        binding.llMyList.isEnabled = true
                    } else if (showDetails.watchlistFlag == 0) {
                        isAddToWatchLaterClicked = false
                        showDetailsViewModel.watchFlag = false
                        binding.ivMyList.setImageResource(R.drawable.ic_add_mylist)
                        binding.llMyList.isEnabled = true
                    }
                    binding.llMyList.isEnabled = true
                    if (showDetails.likedFlag == 1) {
                        isAddToLike = true
                        showDetailsViewModel.likeFlag = true
                        binding.ivLike.setImageResource(R.drawable.ic_like_fill)
                        val value = FacebookSdk.getApplicationContext().resources
                        binding.ivLike.setColorFilter(
                            Color.parseColor(
                                SharedPreferenceUtility.button_selection_color
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                        binding.ivLike.isEnabled = true
                    } else if (showDetails.likedFlag == 0) {
                        isAddToLike = false
                        showDetailsViewModel.likeFlag = false
                        binding.ivLike.setImageResource(R.drawable.ic_like_new)
                        binding.ivLike.setColorFilter(
                            requireActivity().resources.getColor(R.color.white),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        binding.llLike.isEnabled = true
                    }
                }
            }
            binding.llIcons.visibility = View.VISIBLE
            binding.llMylistAndShare.visibility = View.VISIBLE
            // The listener is removed before the rating is applied, so setting a saved rating on
            // the bar does not post a new rating.
            binding.ratingBar.setOnRatingBarChangeListener(null)

            // A user_rating of 0 or null means not yet rated, so the bar stays editable; any other
            // value is shown locked as an indicator with no listener.
            if (showDetails.user_rating == 0) {
                binding.ratingBar.setIsIndicator(false)
                binding.ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener)
            } else if (showDetails.user_rating != null) {
                binding.ratingBar.setRating(showDetails.user_rating!!.toFloat())
                binding.ratingBar.setIsIndicator(true)
                binding.ratingBar.setOnRatingBarChangeListener(null)
            } else {
                binding.ratingBar.setIsIndicator(false)
                binding.ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener)
            }

            // Share uses INVISIBLE rather than GONE, so it keeps its space in the row when hidden;
            // like and rating collapse completely.
            if (SharedPreferenceUtility.show_share_button == true) {
                binding.llShare.visibility = View.VISIBLE
            } else {
                binding.llShare.visibility = View.INVISIBLE
            }
            if (SharedPreferenceUtility.show_like_button == true) {
                binding.llLike.visibility = View.VISIBLE
            } else {
                binding.llLike.visibility = View.GONE
            }
            if (SharedPreferenceUtility.show_rating_button == true) {
                binding.llRatingbar.visibility = View.VISIBLE
            } else {
                binding.llRatingbar.visibility = View.GONE
            }
            val sharetags: ArrayList<String> = java.util.ArrayList()

            // Every tag except those equal to the last one gets a trailing separator, and RTL
            // languages get their own separator and a reversed order. For example, ["drama",
            // "family", "kids"] becomes ["drama,", "family,", "kids"]. The tag click handler below
            // strips that separator again.
            if (showDetails.video_tags != null && showDetails.video_tags!!.size != 0) {
                val tagsCount = showDetails.video_tags!!.size
                for (j in showDetails.video_tags!!) {

                    if (showDetails.video_tags!![tagsCount - 1] != j) {
                        if (SharedPreferenceUtility.isSelectedLanguageRTL == true) {
                            sharetags.add(j + "\u060c")
                        } else {
                            sharetags.add(j + ",")
                        }
                    } else {
                        sharetags.add(j)
                    }
                }
                val tags: List<String> =
                    if (SharedPreferenceUtility.isSelectedLanguageRTL == true) sharetags.reversed() else sharetags
                binding.tagClick.setTags(tags)

            }





           // The synopsis is shown in full first; truncateDescription then waits for layout and
           // shortens it, and it also decides whether the tags row appears.
           if (descriptiontext!!.isNotEmpty()) {
               binding.tvDescription.text = descriptiontext
               truncateDescription(descriptiontext!!,sharetags)
               binding.tvDescription.visibility = View.VISIBLE
               binding.tvSynop.visibility = View.VISIBLE
           } else {
               binding.tvDescription.visibility = View.GONE
               binding.tvSynop.visibility = View.GONE
           }
           if (showDetails.our_take != null && showDetails.our_take!!.isNotEmpty()) {
               binding.tvOurTakedescription.text = showDetails.our_take
               truncateOurTake(showDetails.our_take!!)
               binding.tvOurTakedescription.visibility = View.VISIBLE
               binding.tvOurTake.visibility = View.VISIBLE
           } else {
               binding.tvOurTakedescription.visibility = View.GONE
               binding.tvOurTake.visibility = View.GONE
           }
           if (showDetails.producer != null && showDetails.producer!!.isNotEmpty()) {
               binding.llProducer.visibility = View.GONE
               binding.tvProducerLabel.visibility = View.GONE
               binding.tvProducer.visibility = View.GONE
               binding.tvProducer.text = showDetails.producer
           } else {
               binding.llProducer.visibility = View.GONE
           }
           if (showDetails.director != null && showDetails.director!!.isNotEmpty()) {
               binding.llDirector.visibility = View.GONE
               binding.tvDirectorLabel.visibility = View.GONE
               binding.llDirector.visibility = View.GONE
               binding.tvDirectorLabel.text = showDetails.director
           } else {
               binding.llDirector.visibility = View.GONE
           }
           // Similar shows are fetched on every render, including cached ones; the result is shown
           // through setSimilarShows.
           getSimilarShowsApiCall()
           // For single-video shows with more than one entry, the list holds the videos
           // themselves. A click here opens the player directly, while the other two lists go
           // through checkIfRegistrationMandatory.
           if (showDetails.single_video.equals("1")) {
               // videos is force-unwrapped on size in all three branches, so the model must carry
               // a non-null list here.
               if (showDetails.videos?.size!! > 0) {
                   if (showDetails.videos!!.size == 1) {
                       videoTitle = showDetails.videos!![0].videoTitle
                       videoId = showDetails.videos!![0].videoId
                       binding.rlSeasonList.visibility = View.GONE
                   } else {
                       binding.rlSeasonList.visibility = View.VISIBLE
                       showEpisodesAdapter = showDetails.videos?.let { it ->
                           ShowEpisodesAdapter(
                               requireActivity() as Context,
                               object : ShowEpisodesAdapter.itemClickListener {
                                   override fun onShowEpisodeClicked(adapterPosition: Int) {
                                       showEpisodesAdapter!!.setSelected(adapterPosition)
                                       videoTitle =
                                           showEpisodesAdapter!!.getItem(adapterPosition).videoTitle
                                       videoId = showEpisodesAdapter!!.getItem(adapterPosition).videoId
                                       goToVideoPlayer(videoId, videoTitle)
                                   }
                               }, it
                           )
                       }
                       binding.rvSeasonList.isNestedScrollingEnabled = false
                       // PORTRAIT thumbnails scroll horizontally and landscape ones stack
                       // vertically; the same rule is repeated for every episode list below.
                       if (SharedPreferenceUtility.thumbnail_orientation
                               .equals("PORTRAIT")
                       ) {
                           binding.rvSeasonList.layoutManager =
                               LinearLayoutManager(
                                   requireActivity(),
                                   LinearLayoutManager.HORIZONTAL,
                                   false
                               )
                       } else {
                           binding.rvSeasonList.layoutManager =
                               LinearLayoutManager(
                                   requireActivity(),
                                   LinearLayoutManager.VERTICAL,
                                   false
                               )
                       }
                       binding.rvSeasonList.adapter = showEpisodesAdapter
                   }
               } else {
                   binding.rlSeasonList.visibility = View.GONE
               }
           } else if (showDetails.single_video.equals("2")) {
               if (showDetails.videos?.size!! > 0) {
                   binding.rlSeasonList.visibility = View.VISIBLE
                   val allNonSeason: MutableList<ShowSeasonDetailsModel> = ArrayList()
                   for (i in showDetails.videos!!.indices) {
                       showDetailsViewModel.nonSeasonVideos.addAll(showDetails.videos!!)
                   }
                   Log.e("SEASON", "" + showDetailsViewModel.nonSeasonVideos)
                   showNonSeasonAdapter = showDetails.videos?.let {
                       ShowNonSeasonAdapter(
                           requireActivity() as Context,
                           object : ShowNonSeasonAdapter.itemClickListener {
                               override fun onShowEpisodeClicked(adapterPosition: Int) {
                                   showNonSeasonAdapter!!.setSelected(adapterPosition)
                                   videoTitle =
                                       showNonSeasonAdapter!!.getItem(adapterPosition).videoTitle
                                   videoId = showNonSeasonAdapter!!.getItem(adapterPosition).videoId
                                   checkIfRegistrationMandatory()
                               }
                           }, showDetails.videos!!
                       )
                   }
                   binding.rvSeasonList.isNestedScrollingEnabled = false
                   if (SharedPreferenceUtility.thumbnail_orientation
                           .equals("PORTRAIT")
                   ) {
                       binding.rvSeasonList.layoutManager =
                           LinearLayoutManager(
                               requireActivity(),
                               LinearLayoutManager.HORIZONTAL,
                               false
                           )
                   } else {
                       binding.rvSeasonList.layoutManager =
                           LinearLayoutManager(
                               requireActivity(),
                               LinearLayoutManager.VERTICAL,
                               false
                           )
                   }
                   binding.rvSeasonList.adapter = showNonSeasonAdapter
               } else {
                   binding.rlSeasonList.visibility = View.GONE
               }
           } else {
               if (showDetails.videos?.size!! > 0) {
                   binding.rlSeasonList.visibility = View.VISIBLE
                   val allSeasons: MutableList<ShowVideoDetailsModel> = ArrayList()
                   for (i in showDetails.videos!!.indices) {
                       showDetailsViewModel.seasonVideos.addAll(showDetails.videos!![i].videos)
                   }
                   Log.e("SEASON", "" + showDetailsViewModel.seasonVideos)
                   showSeasonAdapter = showDetails.videos?.get(0)?.videos?.let {
                       ShowSeasonAdapter(
                           requireActivity() as Context,
                           object : ShowSeasonAdapter.itemClickListener {
                               override fun onShowEpisodeClicked(adapterPosition: Int) {
                                   showSeasonAdapter!!.setSelected(adapterPosition)
                                   videoTitle =
                                       showSeasonAdapter!!.getItem(adapterPosition).videoTitle
                                   videoId = showSeasonAdapter!!.getItem(adapterPosition).videoId
                                   checkIfRegistrationMandatory()
                               }
                           }, it
                       )
                   }
                   binding.rvSeasonList.isNestedScrollingEnabled = false
                   if (SharedPreferenceUtility.thumbnail_orientation
                           .equals("PORTRAIT")
                   ) {
                       binding.rvSeasonList.layoutManager =
                           LinearLayoutManager(
                               requireActivity(),
                               LinearLayoutManager.HORIZONTAL,
                               false
                           )
                   } else {
                       binding.rvSeasonList.layoutManager =
                           LinearLayoutManager(
                               requireActivity(),
                               LinearLayoutManager.VERTICAL,
                               false
                           )
                   }
                   binding.rvSeasonList.adapter = showSeasonAdapter
               } else {
                       binding.rlSeasonList.visibility = View.GONE
                   }
           }


           // categoryDetailsModels is force-unwrapped, so it must be non-null; the category and
           // video-tag click handlers are attached only when there is at least one category.
           if (showDetails.categoryDetailsModels!!.isNotEmpty()) {
               val collectionCapsList = ArrayList<String>()
               for (j in showDetails.categoryDetailsModels!!) {
                   collectionCapsList.add(j.category_name)
               }
               binding.llCategory.visibility = View.VISIBLE
               binding.tvCategory.visibility = View.GONE
               binding.tagTheme.visibility = View.VISIBLE
               binding.tagTheme.setTags(collectionCapsList)

               if (showDetails.video_tags != null) {

                   val tagsize = showDetails.video_tags!!.size

                   // The tapped text may carry the separator added above, so it is matched against
                   // both forms. For example, a tap on "drama," matches the tag "drama", the last
                   // character is cut off, and "drama" is opened in the explore screen as type
                   // "tag".
                   binding.tagClick.setOnTagClickListener { tag ->

                       for (i in showDetails.video_tags!!) {
                           Log.d("click tag", tag.toString())
                           if (showDetails.video_tags!![tagsize - 1] != i) {
                               if (tag == (i + ",") || tag == i + "\u060c") {
                                   Log.d("click tag1", tag.toString())
                                   val bundle = Bundle()
                                   val editedtag = tag!!.substring(0, tag.length - 1)
                                   Log.d("edited tag", tag.toString())
                                   bundle.putString("videotag", editedtag)
                                   bundle.putString("type", "tag")

                                   Navigation.findNavController(
                                       requireActivity(),
                                       R.id.fragmentContainerView
                                   )
                                       .navigate(
                                           R.id.action_showDetailsFragment_to_exploreFragment,
                                           bundle
                                       )
                                   break
                               }
                           } else if (tag == i) {
                               Log.d("click tag2", tag.toString())
                               val bundle = Bundle()
                               Log.d("edited tag", tag.toString())
                               bundle.putString("videotag", tag)
                               bundle.putString("type", "tag")

                               Navigation.findNavController(
                                   requireActivity(),
                                   R.id.fragmentContainerView
                               ).navigate(
                                   R.id.action_showDetailsFragment_to_exploreFragment,
                                   bundle
                               )
                               break
                           }
                       }

                   }
               }
               // The first category whose name equals the tapped text is opened, using its key as
               // the argument and its name as the screen title.
               binding.tagTheme.setOnTagClickListener { tag ->
                   for (j in showDetails.categoryDetailsModels!!) {
                       if (tag == j.category_name) {
                           val navigateToCategoryScreen =
                               ShowDetailsFragmentDirections.actionShowDetailsFragmentToCategoryViewFragment(
                                   j.key.toString()
                               )
                           navigateToCategoryScreen.categoryTitle = j.category_name
                           Navigation.findNavController(binding.root)
                               .navigate(navigateToCategoryScreen)
                           break
                       }
                   }
               }
           } else {
               binding.llCategory.visibility = View.GONE
               binding.tvCategory.visibility = View.GONE
               binding.tagTheme.visibility = View.GONE
           }
           // The season picker exists only when single_video is exactly "0"; entries without a
           // season name are left out of seasonsNamesList.
           if (showDetails.single_video.equals("0") && showDetails.videos!!.size > 0) {
               val seasonsNamesList =
                   ArrayList<String>()
               for (index in showDetails.videos!!.indices) {
                   if (showDetails.videos!![index].season != null) {
                       val season = showDetails.videos!![index].season!!
                       seasonsNamesList.add(season)
                   }
               }

               seasonList_adapter = SeasonList_adapter(
                   requireActivity() as Context,
                   object :
                       SeasonList_adapter.ItemClickListener {
                       // Rebuilds the episode list for a tapped season. The season's name must
                       // appear among the entries, and an episode matches when "Season " plus its
                       // season value equals that name. For example, the name "Season 2" matches
                       // an episode whose season is "2", and that season's episodes come from
                       // videos at the name's index in seasonsNamesList.
                       override fun onItemClicked(adapterPosition: Int) {
                           showProgressDialog()
                           try {
                               var isSeasonFound = false
                               for (model in showDetails.videos!!) {
                                   val season = if (model.season != null) model.season!! else ""
                                   if (seasonsNamesList[adapterPosition] == (season)) {
                                       isSeasonFound = true
                                       break
                                   }
                               }
                               // Rebuild the episode list only when the selected season exists
                               if (isSeasonFound) {
                                   for (index in 0 until showDetailsViewModel.seasonVideos.size) {
                                       val episodeSeason =
                                           if (showDetailsViewModel.seasonVideos[index].season != null) showDetailsViewModel.seasonVideos[index].season!! else "0"
                                       if ("Season $episodeSeason" == seasonsNamesList[adapterPosition]) {
                                           var seasonPosition = 0
                                           val season_position = seasonsNamesList.indexOf(
                                               seasonsNamesList[adapterPosition]
                                           )
                                           // The selected name is taken from seasonsNamesList
                                           // itself, so indexOf finds it; with duplicate names it
                                           // returns the first occurrence.
                                           seasonPosition =
                                               if (season_position == -1) 0 else seasonsNamesList.indexOf(
                                                   seasonsNamesList[adapterPosition]
                                               )
                                           showSeasonAdapter = ShowSeasonAdapter(
                                               requireActivity() as Context,
                                               object : ShowSeasonAdapter.itemClickListener {
                                                   // Episode clicks from a rebuilt season go through
                                                   // onSeasonVideoClicked, which also stores the
                                                   // watched duration before the play check.
                                                   override fun onShowEpisodeClicked(adapterPosition: Int) {
                                                       onSeasonVideoClicked(adapterPosition)
                                                   }
                                               }, showDetails.videos!![seasonPosition].videos
                                           )

                                           binding.rvSeasonList.isNestedScrollingEnabled = false
                                           if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")
                                           ) {
                                               binding.rvSeasonList.layoutManager =
                                                   LinearLayoutManager(
                                                       requireActivity(),
                                                       LinearLayoutManager.HORIZONTAL,
                                                       false
                                                   )
                                           } else {
                                               binding.rvSeasonList.layoutManager =
                                                   LinearLayoutManager(
                                                       requireActivity(),
                                                       LinearLayoutManager.VERTICAL,
                                                       false
                                                   )
                                           }
                                           binding.rvSeasonList.adapter = showSeasonAdapter
                                           showSeasonAdapter!!.notifyDataSetChanged()
                                       }
                                   }
                                   requireActivity().overridePendingTransition(
                                       R.anim.fade_in,
                                       R.anim.fade_out
                                   )
                               }
                           } catch (e: Exception) {
                               println("exception catched showdetail seasons:$e")
                           }
                           hideProgressDialog()
                       }

                   },
                   false, true, SharedPreferenceUtility.screenWidth!!
               )
               binding.rvSeason.isNestedScrollingEnabled = false
               binding.rvSeason.layoutManager = LinearLayoutManager(
                   requireActivity(),
                   LinearLayoutManager.HORIZONTAL,
                   false
               )

               seasonList_adapter!!.clearAll()
               seasonList_adapter!!.addAll(seasonsNamesList)
               seasonList_adapter!!.notifyDataSetChanged()
               // The label shows the first season name, or is hidden when no entry has a season;
               // tapping it opens the bottom-sheet picker.
               val custom_spinner: TextView? = view?.findViewById(R.id.custom_spinner)
               AppUtils.updateLayoutDirectionForTextView(
                   custom_spinner,
                   SharedPreferenceUtility.language_short_code
               )
               if (seasonsNamesList.size != 0) {
                   custom_spinner?.visibility = View.VISIBLE
               } else {
                   custom_spinner?.visibility = View.GONE
               }
               custom_spinner?.text = seasonsNamesList.firstOrNull() ?: ""
               custom_spinner?.setOnClickListener {
                   val bottomSheetDialog =
                       BottomSheetDialog(requireActivity())
                   val view = LayoutInflater.from(context)
                       .inflate(R.layout.custom_bottom_sheet, null)
                   bottomSheetDialog.setContentView(view)
                   val recyclerView = view.findViewById<RecyclerView>(R.id.rv_seasonTitle)
                   val title = view.findViewById<TextView>(R.id.custom_title)
                   title.text = LanguageChanges.seasons
                   AppUtils.updateLayoutDirectionForTextView(
                       title,
                       SharedPreferenceUtility.language_short_code
                   )
                   val customSpinnerAdapter =
                       CustomSpinnerAdapter(
                           seasonsNamesList,
                           { item: String ->
                               val position = seasonsNamesList.indexOf(item)
                               custom_spinner?.text = seasonsNamesList[position]
                               bottomSheetDialog.dismiss()
                               // Unlike the list picker above, this matches the entry's season
                               // value exactly against the name and then loads the episodes at
                               // that name's index in seasonsNamesList.
                               for (model in showDetails.videos!!) {
                                   val season =
                                       if (model.season != null) model.season!! else ""
                                   if (seasonsNamesList[position] == (season)) {
                                       val season_position = seasonsNamesList.indexOf(
                                           seasonsNamesList[position]
                                       )
                                       var seasonPosition =
                                           0
                                       seasonPosition =
                                           if (season_position == -1) 0 else seasonsNamesList.indexOf(
                                               seasonsNamesList[position]
                                           )
                                       showSeasonAdapter = ShowSeasonAdapter(
                                           requireActivity() as Context,
                                           object :
                                               ShowSeasonAdapter.itemClickListener {
                                               override fun onShowEpisodeClicked(adapterPosition: Int) {

                                                   showSeasonAdapter?.setSelected(adapterPosition)
                                                   videoTitle =
                                                       showSeasonAdapter?.getItem(adapterPosition)?.videoTitle.toString()
                                                   // The id is round-tripped through a string; a
                                                   // missing item gives the text "null", which toInt()
                                                   // cannot parse.
                                                   videoId =
                                                       showSeasonAdapter?.getItem(adapterPosition)?.videoId.toString()
                                                       ?.toInt() ?: 0
                                                   checkIfRegistrationMandatory()
                                               }
                                           },
                                           showDetails.videos!![seasonPosition].videos
                                       )
                                       binding.rvSeasonList.isNestedScrollingEnabled =
                                           false
                                       if (SharedPreferenceUtility.thumbnail_orientation
                                               .equals("PORTRAIT")
                                       ) {
                                           binding.rvSeasonList.layoutManager =
                                               LinearLayoutManager(
                                                   requireActivity(),
                                                   LinearLayoutManager.HORIZONTAL,
                                                   false
                                               )
                                       } else {
                                           binding.rvSeasonList.layoutManager =
                                               LinearLayoutManager(
                                                   requireActivity(),
                                                   LinearLayoutManager.VERTICAL,
                                                   false
                                               )
                                       }
                                       binding.rvSeasonList.adapter = showSeasonAdapter
                                       showSeasonAdapter?.notifyDataSetChanged()
                                   }
                               }

                           }
                       )
                   recyclerView.layoutManager = LinearLayoutManager(context)
                   recyclerView.adapter = customSpinnerAdapter
                   bottomSheetDialog.show()
               }
           }

           // The flag picks between image and text adapters. A null cast or crew list does not
           // match the empty check and reaches the non-null assertion, so both lists must be
           // non-null. An empty crew list hides the whole section even when cast was shown.
           if (SharedPreferenceUtility.cast_crew_image_available == true) {
               if (showDetails.castDetailsModels != null && showDetails.castDetailsModels!!.isEmpty()) {
                   binding.rlCastCrew.visibility = View.GONE
               } else {
                   setCastImage(showDetails.castDetailsModels!!)
               }
               if (showDetails.crewDetailsModels != null && showDetails.crewDetailsModels!!.isEmpty()) {
                   binding.rlCastCrew.visibility = View.GONE
               } else {
                   setCrewImage(showDetails.crewDetailsModels!!)
               }
           } else {
               if (showDetails.castDetailsModels != null && showDetails.castDetailsModels!!.isEmpty()) {
                   binding.rlCastCrew.visibility = View.GONE
               } else {
                   setCast(showDetails.castDetailsModels!!)

               }
               if (showDetails.crewDetailsModels != null && showDetails.crewDetailsModels!!.isEmpty()) {
                   binding.rlCastCrew.visibility = View.GONE
               } else {
                   setCrew(showDetails.crewDetailsModels!!)
               }
           }
            // A null awards list skips setAwards, and an empty one hides the section; only a
            // non-empty list makes it visible.
            if (showDetails.awardsDetailsModels != null && showDetails.awardsDetailsModels!!.isEmpty()) {
                binding.awards.visibility = View.GONE
            } else {
                showDetails.awardsDetailsModels?.let { setAwards(it) }
            }
       } else {
           // A null model means the response could not be used: a toast is shown and the metadata
           // is swapped for the error layout.
           Toast.makeText(
               requireActivity(),
               "Error occured. Please try again",
               Toast.LENGTH_SHORT
           ).show()
           displayErrorLayout()
       }
        hideProgressDialog()
    }

    /**
     * Decides between the Watch Now and Subscribe labels. Play is hidden when hidePlayButton is
     * set; Watch Now is always shown when subscription is not mandatory. Under mandatory
     * subscription a free video or an existing subscription gives Watch Now, and anything else
     * gives Subscribe.
     */
    fun watchNowOrSubscribeButtonVisibilityLogic(isFree_video: Boolean?) {
            if (showDetailsViewModel.showDetail?.hidePlayButton == true) {
                binding.playCardWatch.visibility = View.GONE
                binding.llPlay.visibility = View.VISIBLE
                watchTrailerVisibility()
            } else {
                if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
                    // Guests need isFree_video == true, so a null flag shows Subscribe unless
                    // mHasSubscribed is set.
                    if (SharedPreferenceUtility.guest == true) {
                        if (isFree_video == true) {
                            binding.llPlay.visibility = View.VISIBLE
                            binding.playCardWatch.visibility = View.VISIBLE
                            binding.tvPlay.text = LanguageChanges.watch_now
                            watchTrailerVisibility()
                        } else if (SharedPreferenceUtility.mHasSubscribed) {
                            binding.llPlay.visibility = View.VISIBLE
                            binding.playCardWatch.visibility = View.VISIBLE
                            binding.tvPlay.text = LanguageChanges.watch_now
                            watchTrailerVisibility()
                        } else {
                            binding.llPlay.visibility = View.VISIBLE
                            binding.playCardWatch.visibility = View.VISIBLE
                            // In the Subscribe case the trailer card depends only on teaserFlag;
                            // teaserStatusFlag is not consulted, unlike in watchTrailerVisibility.
                            binding.tvPlay.text = LanguageChanges.subscribe
                            if (showDetailsViewModel.showDetail?.teaserFlag != null && showDetailsViewModel.showDetail?.teaserFlag?.isNotEmpty() == true) {
                                if (showDetailsViewModel.showDetail?.teaserFlag == "1") {
                                    binding.playCardTrailer.visibility = View.VISIBLE
                                    trailer =
                                        if (showDetailsViewModel.showDetail?.teaser != null && showDetailsViewModel.showDetail?.teaser!!.trim().isNotEmpty()) showDetailsViewModel.showDetail?.teaser!!.trim() else ""
                                    binding.playCardTrailer.isEnabled = true
                                } else {
                                    binding.playCardTrailer.visibility = View.GONE
                                }
                            } else {
                                binding.playCardTrailer.visibility = View.GONE
                            }
                        }
                    } else {
                        // For logged-in users with a non-empty sub_id_2, only an explicit false
                        // asks about the subscription; true or null gives Watch Now.
                        if (TemplateApplication.sub_id_2 != null && TemplateApplication.sub_id_2.isNotEmpty()) {
                            if (isFree_video == false) {
                                if (SharedPreferenceUtility.mHasSubscribed) {
                                    binding.llPlay.visibility = View.VISIBLE
                                    binding.playCardWatch.visibility = View.VISIBLE
                                    binding.tvPlay.text = LanguageChanges.watch_now
                                    watchTrailerVisibility()
                                } else {
                                    binding.llPlay.visibility = View.VISIBLE
                                    binding.playCardWatch.visibility = View.VISIBLE
                                    binding.tvPlay.text = LanguageChanges.subscribe
                                    if (showDetailsViewModel.showDetail?.teaserFlag != null && showDetailsViewModel.showDetail?.teaserFlag?.isNotEmpty() == true) {
                                        if (showDetailsViewModel.showDetail?.teaserFlag == "1") {
                                            binding.playCardTrailer.visibility = View.VISIBLE
                                            trailer =
                                                if (showDetailsViewModel.showDetail?.teaser != null && showDetailsViewModel.showDetail?.teaser!!.trim().isNotEmpty()) showDetailsViewModel.showDetail?.teaser!!.trim() else ""
                                            binding.playCardTrailer.isEnabled = true
                                        } else {
                                            binding.playCardTrailer.visibility = View.GONE
                                        }
                                    } else {
                                        binding.playCardTrailer.visibility = View.GONE
                                    }
                                }
                            } else {
                                binding.llPlay.visibility = View.VISIBLE
                                binding.playCardWatch.visibility = View.VISIBLE
                                binding.tvPlay.text = LanguageChanges.watch_now
                                watchTrailerVisibility()
                            }
                        } else if (isFree_video == true) {
                            binding.llPlay.visibility = View.VISIBLE
                            binding.playCardWatch.visibility = View.VISIBLE
                            binding.tvPlay.text = LanguageChanges.watch_now
                            watchTrailerVisibility()
                        } else if (SharedPreferenceUtility.mHasSubscribed) {
                            binding.llPlay.visibility = View.VISIBLE
                            binding.playCardWatch.visibility = View.VISIBLE
                            binding.tvPlay.text = LanguageChanges.watch_now
                            watchTrailerVisibility()
                        } else {
                            binding.llPlay.visibility = View.VISIBLE
                            binding.playCardWatch.visibility = View.VISIBLE
                            binding.tvPlay.text = LanguageChanges.subscribe
                            if (showDetailsViewModel.showDetail?.teaserFlag != null && showDetailsViewModel.showDetail?.teaserFlag?.isNotEmpty() == true) {
                                if (showDetailsViewModel.showDetail?.teaserFlag == "1") {
                                    binding.playCardTrailer.visibility = View.VISIBLE
                                    trailer =
                                        if (showDetailsViewModel.showDetail?.teaser != null && showDetailsViewModel.showDetail?.teaser!!.trim().isNotEmpty()) showDetailsViewModel.showDetail?.teaser!!.trim() else ""
                                    binding.playCardTrailer.isEnabled = true
                                } else {
                                    binding.playCardTrailer.visibility = View.GONE
                                }
                            } else {
                                binding.playCardTrailer.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    binding.llPlay.visibility = View.VISIBLE
                    binding.playCardWatch.visibility = View.VISIBLE
                    binding.tvPlay.text = LanguageChanges.watch_now
                    watchTrailerVisibility()
                }
            }

    }

    /**
     * Stores the episode's watched duration for the player, which becomes the text "null" when it
     * is missing. Title and id are force-unwrapped, so the position must be valid in the current
     * adapter.
     */
    fun onSeasonVideoClicked(adapterPosition: Int) {
        showProgressDialog()
        SharedPreferenceUtility.setWatchedDuration(showSeasonAdapter?.getItem(adapterPosition)?.watched_duration.toString())
        showSeasonAdapter?.setSelected(adapterPosition)
        videoTitle = showSeasonAdapter?.getItem(adapterPosition)?.videoTitle!!
        videoId = showSeasonAdapter?.getItem(adapterPosition)?.videoId!!

        println("onSeasonVideoClicked $videoTitle ")
        println("onSeasonVideoClicked $videoId ")
        checkIfRegistrationMandatory()
    }

    //This method is logic for when subscription is mandatory and user clicks on season video - redirection
    //To payment page and video play page-conditional redirection
    private fun videosClickRedirectionsBasedOnSubscriptionAndGuestCaseLogic(
        isFree_videoPre: String,
        videoId: Int, videoTitle: String
    ) {
        // Kotlin's toBoolean is true only for "true" ignoring case, so "1", "" or "yes" all count
        // as not free.
        val is_Free_videoPre =
            isFree_videoPre.toBoolean()

        if (SharedPreferenceUtility.isSubscription_mandatory_flag == true) {
            if (SharedPreferenceUtility.guest == true) {
                if (is_Free_videoPre == true) {
                    goToVideoPlayer(videoId, videoTitle)
                } else {
                    goToSubscriptionListFragment(videoId, videoTitle)
                }
            } else {
                if (TemplateApplication.sub_id_2 != null && TemplateApplication.sub_id_2.isNotEmpty()) {
                    if (mHasSubscribedForSeasonVideoClick) {
                        goToVideoPlayer(videoId, videoTitle)
                    } else {
                        goToSubscriptionListFragment(videoId, videoTitle)
                    }
                } else if (is_Free_videoPre == true) {
                    goToVideoPlayer(videoId, videoTitle)
                } else {
                    goToSubscriptionListFragment(videoId, videoTitle)
                }
            }
        } else {
            if (SharedPreferenceUtility.guest == true) {
                if (is_Free_videoPre == true) {
                    goToVideoPlayer(videoId, videoTitle)
                } else {
                    goToLoginScreen("VideoPlayer")
                }
            } else {
                goToVideoPlayer(videoId, videoTitle)
            }
        }
    }

    /**
     * Shows the plan names as tags only while subscription is mandatory and the user holds none. A
     * tap packs the matching plan's fields into JSON, URL-encodes it as UTF-8, and passes it to
     * goToPremiumContent; every plan whose text equals the tag triggers that call.
     */
    fun listSubscriptionNamesAndPrices(subscriptions: List<Subscriptions>) {
        if (SharedPreferenceUtility.isSubscription_mandatory_flag == true && !SharedPreferenceUtility.mHasSubscribed) {
            binding.subscriptionListingTag.visibility = View.VISIBLE
            val subscriptionList: ArrayList<String> = ArrayList<String>()
            for (i in subscriptions.indices) {
                val subscriptionName = subscriptions[i].subscription_text
                subscriptionList.add(subscriptionName)
            }
            binding.subscriptionListingTag.setTags(subscriptionList)
            binding.subscriptionListingTag.setOnTagClickListener { tag ->
                for (j in subscriptions) {
                    if (tag == j.subscription_text) {
                        val sub_id = j.subscription_id.toString()
                        val subscriptionJson = JsonObject()
                        subscriptionJson.addProperty("subscription_id", sub_id)
                        subscriptionJson.addProperty(
                            "subscription_type",
                            j.subscription_type
                        )
                        subscriptionJson.addProperty(
                            "subscription_type_id",
                            j.subscription_type_id
                        )
                        subscriptionJson.addProperty("price", j.price)
                        subscriptionJson.addProperty(
                            "subscription_name",
                            j.subscription_name
                        )
                        subscriptionJson.addProperty(
                            "paypal_keyword",
                            j.paypal_keyword
                        )
                        subscriptionJson.addProperty("ios_keyword", j.ios_keyword)
                        subscriptionJson.addProperty("symbol", j.symbol)
                        subscriptionJson.addProperty("currency", j.currency)
                        subscriptionJson.addProperty(
                            "subscription_text",
                            j.subscription_text
                        )
                        val subscriptionBundle =
                            subscriptionJson.toString()
                        val encryptedSubscriptionBundle: String = URLEncoder.encode(
                            subscriptionBundle,
                            StandardCharsets.UTF_8.toString()
                        )
                        goToPremiumContent(encryptedSubscriptionBundle)
                    }
                }
            }

        } else {
            binding.subscriptionListingTag.visibility = View.GONE
        }
    }

    //subId is the URL-encoded subscription JSON
    private fun goToPremiumContent(subId: String) {
        //Navigate to the next page
        if (SharedPreferenceUtility.guest == true) {
            showLoginOrRegisterAlert(LanguageChanges.login_register_message.toString(), "VideoPlayer")
        } else {
            if (isAdded) {
                hideProgressDialog()
                SharedPreferenceUtility.setVideoDetails(
                    subscribe_videoTitle,
                    subscribe_videoId
                        .toInt()
                )

                val bundles = Bundle()
                bundles.putString("from", "showDetails")
                bundles.putString("subscriptionId", subId)
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(
                        R.id.action_showDetailsFragment_to_subscriptionFragment,
                        bundles
                   )
            }
        }
    }

    private fun getSimilarShowsApiCall() {
        val apiService = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            SimilarShowsApiCall(apiService,this@ShowDetailsFragment).invoke()
        }
    }

    /**
     * Not called inside this class; it fills the horizontal "You may also like" row. A tap stores
     * the chosen show's id and ai_type and reopens this screen for it through the self action.
     */
    fun setSimilarShows(list: List<ShowDetailsModel>) {
        binding.rlShow.visibility = View.VISIBLE
        similarShowsListingAdapter =
            SimilarShowsListingAdapter(
                requireContext(),
                false,
                true,
                SharedPreferenceUtility.screenWidth!!,
                { position ->
                    SharedPreferenceUtility.showId =
                        similarShowsListingAdapter!!.getItem(position)?.showId.toString()
                    SharedPreferenceUtility.ai_type = similarShowsListingAdapter?.getItem(position)?.ai_type
                    goToShowDetailsFragment(
                        similarShowsListingAdapter!!.getItem(position)?.showId?.toInt()
                    )
                }
            )

        binding.rvShowList.layoutManager =
            LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.rvShowList.adapter = similarShowsListingAdapter

        similarShowsListingAdapter?.let {
            it.clearAll()
            it.addAll(list)
            it.notifyDataSetChanged()
        }
    }


    //User rating
    private fun userRatingset(rating: Int, show_id: String) {
        val postService = ApiClient.getRestService()

        val body = JsonObject()

        body.addProperty("show_id", show_id)

        body.addProperty("rating", rating)
        postService.userRatingShow(
            body,
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.userId!!,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "8.322.1",
            SharedPreferenceUtility.userAgent
        )!!.enqueue(
            object : Callback<UserRatingResponseModel?> {
                //If user rating post success
                override fun onResponse(
                    call: Call<UserRatingResponseModel?>,
                    response: Response<UserRatingResponseModel?>
                ) {
                    if (response.code() == 200) {

                        binding.ratingBar.setIsIndicator(true)
                        binding.ratingBar.rating = response.body()?.rating!!.toFloat()
                        binding.ratingBar.setOnRatingBarChangeListener(null)
                    }

                    Log.d("App logger", "rating success")
                }


                //if Server error
                override fun onFailure(call: Call<UserRatingResponseModel?>, t: Throwable) {
                    // The rating is reset to 0 before the listener is reattached, so this reset
                    // itself does not post again; the user can then rate once more.
                    binding.ratingBar.setIsIndicator(false)
                    binding.ratingBar.rating = 0f
                    binding.ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener)
                    Log.d("App logger", "rating failure")
                    Toast.makeText(
                        TemplateApplication.currentContext,
                        "Can't connect to server. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }


    /**
     * likeFlag is 1 for like and 0 for unlike; LikeDislikeCallback receives the same flag and this
     * fragment to handle the reply.
     */
    private fun likeOrDislike(likeFlag: Int) {
        val apiService = ApiClient.getRestService()
        apiService.likeOrUnlikeShow(
            GlobalAccessUtils.accessToken,
            showId,
            likeFlag,
            SharedPreferenceUtility.userId!!,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "8.322.1",
            SharedPreferenceUtility.userAgent
        )!!.enqueue(
            LikeDislikeCallback(likeFlag,this)
        )
    }

    /**
     * watchlistFlag is 1 to add and 0 to remove; the argument order follows the service's declared
     * signature, with showId coming after the version string.
     */
    private fun addOrRemoveFromWatchList(watchlistFlag: Int) {
        val apiService = ApiClient.getRestService()
        apiService.addToWatchList(
            GlobalAccessUtils.accessToken,
            SharedPreferenceUtility.userId,
            SharedPreferenceUtility.countryCode,
            SharedPreferenceUtility.publisher_id,
            "android-phone",
            SharedPreferenceUtility.advertisingId,
            SharedPreferenceUtility.ipAddress,
            SharedPreferenceUtility.channelId,
            "8.322.1",
            showId,
            watchlistFlag,
            SharedPreferenceUtility.userAgent
        )!!.enqueue(
            AddOrRemoveFromWatchListCallback(watchlistFlag,this)
        )
    }


    /**
     * The alert's negative button opens login with the given context ("home" or "VideoPlayer" in
     * this class). It can be cancelled, and it hides the progress dialog first so the two do not
     * overlap.
     */
    private fun showLoginOrRegisterAlert(message: String, from: String) {
        hideProgressDialog()
        val alertDialog = LoginRegisterAlert(
            requireActivity() as Activity,
            message,
            LanguageChanges.ok.toString(),
            LanguageChanges.cancel.toString(),
            object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                override fun onLoginRegisterNegativeClick() {
                    goToLoginScreen(from)
                }
            },
            LoginRegisterNeutralListener(),
            true
        )
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * Requires progressDialog to be initialised, which happens in onViewCreated.
     */
    fun showProgressDialog() {
        progressDialog.show()
    }

    /**
     * Not a framework override; it only dismisses the progress dialog.
     */
    fun onBackPressed() {
        hideProgressDialog()

    }


    fun hideProgressDialog() {
        // The isShowing check makes repeated calls harmless, which matters because many render
        // paths call it.
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    /**
     * The current videoId and videoTitle fields go along as strings, so login can return to the
     * video that was chosen.
     */
    fun goToLoginScreen(pageContext: String) {
        val bundle = Bundle()
        bundle.putString("PageContext", pageContext)
        bundle.putString("videoId", videoId.toString())
        bundle.putString("videoTitle", videoTitle)
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView).navigate(
            R.id.action_showDetailsFragment_to_loginFragment,
            bundle
        )
    }

    private fun goToShowDetailsFragment(show_id: Int?) {
        val navigateToShowDetail =
            ShowDetailsFragmentDirections.actionShowDetailsFragmentSelf()
        // A null id, for example from a similar show whose id is missing, skips navigation
        // entirely.
        show_id?.let {
            navigateToShowDetail.showId = it
            Navigation.findNavController(binding.root).navigate(navigateToShowDetail)
        }
    }

    /**
     * Opens the subscription list for the video. A guest is sent to login only when registration
     * is mandatory.
     */
    private fun goToSubscriptionListFragment(videoId: Int, videoTitle: String) {
        hideProgressDialog()
        val bundle = Bundle()
        // The plan list reads the id under "VideoId" as an Int, while the login bundle uses
        // "videoId" as a string.
        bundle.putInt("VideoId", videoId)
        bundle.putString("videoTitle", videoTitle)
        if (SharedPreferenceUtility.guest == true) {
            if (SharedPreferenceUtility.isRegistration_mandatory_flag == true) {
                val bundles = Bundle()
                bundles.putString("PageContext", "VideoPlayer")
                bundles.putString("videoId", videoId.toString())
                bundles.putString("videoTitle", videoTitle)
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(
                            R.id.action_showDetailsFragment_to_loginFragment,
                            bundles
                    )
            } else {
                Navigation.findNavController(binding.root)
                    .navigate(R.id.action_showDetailsFragment_to_subscriptionListFragment, bundle)
            }
        } else {
            Navigation.findNavController(binding.root)
                .navigate(R.id.action_showDetailsFragment_to_subscriptionListFragment, bundle)
        }
    }

    /**
     * Joins the prefix, title and synopsis with blank lines. trimIndent then drops a blank first
     * line and removes the indentation the non-blank lines share. FLAG_ACTIVITY_CLEAR_TOP is added
     * to the send intent, and shareContent is cleared once the chooser has started.
     */
    private fun shareShow() {
        val title = if (showTitle.length > 0) showTitle else ""
        val description = if (!showDescriptionShare.isNullOrEmpty()) showDescriptionShare else ""
        shareContent = (sharetext + " \n\n " + title + " \n\n " + description).trimIndent()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(shareIntent)
        shareContent = ""
    }

    /**
     * Sends whatever trailer holds, which is empty when no teaser was enabled, together with the
     * stored video time. Both are given to the constructor and then set again as properties.
     */
    private fun goToTrailerPlayer() {
        Log.d(TAG, "goToTrailerPlayer " + trailer)
        val navigateToTrailerPlayer =
            ShowDetailsFragmentDirections.actionShowDetailsFragmentToTrailerPlayerFragment(
                trailer, SharedPreferenceUtility.video_time.toString())
        navigateToTrailerPlayer.videoURL = trailer
        navigateToTrailerPlayer.videotime = SharedPreferenceUtility.video_time.toString()
        Navigation.findNavController(binding.root).navigate(navigateToTrailerPlayer)
    }

    //show error is Api Calling failed
    fun displayErrorLayout() {
        // Hides the metadata and shows the error layout; onViewCreated reverses this at the start
        // of every visit.
        hideProgressDialog()
        binding.flShowMetaData.visibility = View.GONE
        binding.llError.visibility = View.VISIBLE
    }

    /**
     * Waits for the first layout pass because line counts exist only after layout; the listener
     * removes itself so it runs once per call. Tags are shown at once for short text, but for long
     * text only after the user expands it.
     */
    private fun truncateDescription(fullDescription: String, tags: List<String>){
        if (binding.tvDescription.tag == null) {
            // The view tag keeps the first text set on it; later calls leave it unchanged.
            binding.tvDescription.tag = binding.tvDescription.text
        }
        binding.tvDescription.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tvDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                if (binding.tvDescription.layout.lineCount > 5) {
                    // Show ... at the end of the 5th line
                    val lineEndIndex: Int =
                        binding.tvDescription.layout.getLineEnd(4)
                    // Cuts six characters before the end of the fifth line to leave room for the
                    // "...More" marker. For example, a fifth line ending at index 300 keeps
                    // characters 0 to 293, then a space and the marker.
                    val text = binding.tvDescription.text.subSequence(
                        0,
                        lineEndIndex - 6
                    ).toString() + " "
                    binding.tvDescription.text = Html.fromHtml(
                        text
                                + "<font color='#0B4370'>" + "...More" + "</font>"
                    )
                    binding.tvDescription.visibility = View.VISIBLE
                    // Tapping restores the full text passed in, not the tag copy, and shows the
                    // tags row only when there are tags.
                    binding.tvDescription.setOnClickListener {
                        binding.tvDescription.text = fullDescription
                        binding.tvDescription.visibility = View.VISIBLE
                        if(tags.size > 0){
                            binding.tagClick.visibility=View.VISIBLE
                            binding.tvTags.visibility=View.VISIBLE
                        }else{
                            binding.tagClick.visibility=View.GONE
                            binding.tvTags.visibility=View.GONE
                        }

                    }
                } else {
                    if(tags.size > 0){
                        binding.tagClick.visibility=View.VISIBLE
                        binding.tvTags.visibility=View.VISIBLE
                    }
                    else if (tags.size == 0){
                        binding.tagClick.visibility=View.GONE
                        binding.tvTags.visibility=View.GONE
                    }
                }
            }
        })
    }

    /**
     * Same five-line truncation as the synopsis, without any tags handling; short text is left
     * untouched.
     */
    private fun truncateOurTake(fullDescription: String){
        if (binding.tvOurTakedescription.tag == null) {
            binding.tvOurTakedescription.tag = binding.tvOurTakedescription.text
        }
        binding.tvOurTakedescription.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.tvOurTakedescription.getViewTreeObserver().removeGlobalOnLayoutListener(this)
                if (binding.tvOurTakedescription.layout.lineCount > 5) {
                    // Show ... at the end of the 5th line
                    val lineEndIndex: Int = binding.tvOurTakedescription.layout.getLineEnd(4)
                    val text = binding.tvOurTakedescription.text.subSequence(0, lineEndIndex - 6).toString() + " "
                    binding.tvOurTakedescription.text = Html.fromHtml(text
                                + "<font color='#0B4370'>" + "...More" + "</font>")
                    binding.tvOurTakedescription.visibility = View.VISIBLE
                    binding.tvOurTakedescription.setOnClickListener {
                        binding.tvOurTakedescription.text = fullDescription
                        binding.tvOurTakedescription.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Text cast list, stacked vertically. A click searches for the name.
     */
    private fun setCast(castDetails: List<CastDetailsModel>) {
        // Like the other list setters, this reveals the shared cast-and-crew section, fills a
        // fresh adapter and hides the progress dialog.
        binding.rlCastCrew.visibility = View.VISIBLE
        binding.tvCastCrew.visibility = View.VISIBLE
        castAdapter = CastCrewAdapter(
            requireActivity() as Context,
            CastItemClickListener(castDetails, this),
            true, true, SharedPreferenceUtility.screenWidth!!
        )
        binding.rvCastCrew.isNestedScrollingEnabled = false
        binding.rvCastCrew.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvCastCrew.adapter = castAdapter

        // Clearing before adding keeps the adapter from holding earlier entries if it is reused.
        castAdapter?.let {
            it.clearAll()
            it.addAll(castDetails)
            it.notifyDataSetChanged()
        }
        hideProgressDialog()
    }

    /**
     * Image cast list, scrolled horizontally. A click searches for the name.
     */
    fun setCastImage(list: List<CastDetailsModel>) {
        // Switches the cast list to a horizontal layout manager, because these items are images
        // rather than text rows.
        binding.rlCastCrew.visibility = View.VISIBLE
        binding.tvCastCrew.visibility = View.VISIBLE
        castImageAdapter = Cast_Image_Adapter(
            requireActivity() as Context,
            CastImageItemClickListener(list, this),
            true, true, SharedPreferenceUtility.screenWidth!!
        )
        binding.rvCastCrew.isNestedScrollingEnabled = false
        binding.rvCastCrew.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvCastCrew.adapter = castImageAdapter

        castImageAdapter?.let {
            it.clearAll()
            it.addAll(list)
            it.notifyDataSetChanged()
        }
        hideProgressDialog()
    }

    /**
     * Text crew list, stacked vertically; clicks are handled by CrewItemClickListener with the
     * same list and this fragment.
     */
    private fun setCrew(crewDetails: List<CrewDetailsModel>) {
        binding.rlCastCrew.visibility = View.VISIBLE
        binding.tvCrew.visibility = View.VISIBLE
        crew_adapter = CrewAdapter(
            requireContext(),
            CrewItemClickListener(crewDetails, this),
            true, true, SharedPreferenceUtility.screenWidth!!
        )
        binding.rvCrew.isNestedScrollingEnabled = false
        binding.rvCrew.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvCrew.adapter = crew_adapter

        crew_adapter?.let {
            it.clearAll()
            it.addAll(crewDetails)
            it.notifyDataSetChanged()
        }
        hideProgressDialog()
    }

    /**
     * Image crew list, scrolled horizontally. A click searches for the name.
     */
    private fun setCrewImage(crewImageDetails: List<CrewDetailsModel>) {

        binding.rlCastCrew.visibility = View.VISIBLE
        binding.tvCrew.visibility = View.VISIBLE
        // The image crew adapter takes the context from requireContext, while the cast adapters
        // cast the activity to Context.
        crewImageAdapter = Crew_Image_Adapter(
            requireContext(),
            CrewImageItemClickListener(crewImageDetails, this),
            true, true, SharedPreferenceUtility.screenWidth!!
        )
        binding.rvCrew.isNestedScrollingEnabled = false
        binding.rvCrew.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvCrew.adapter = crewImageAdapter

        crewImageAdapter?.let {
            it.clearAll()
            it.addAll(crewImageDetails)
            it.notifyDataSetChanged()
        }
        hideProgressDialog()
    }

    /**
     * Shows the awards section as a vertical list. A tap stores the award's id in
     * SharedPreferenceUtility.showId and builds a name-and-id bundle; this handler does not
     * navigate.
     */
    private fun setAwards(awardsList: List<AwardsDetailsModel>) {


        binding.awards.visibility = View.VISIBLE
        awards_adapter = Awards_adapter(
            requireContext(),
            object : Awards_adapter.ItemClickListener {
                override fun onItemClicked(adapterPosition: Int) {
                    SharedPreferenceUtility.showId =
                        awards_adapter!!.getItem(adapterPosition).id.toString()

                    val args = Bundle()
                    args.putString("show_name", awards_adapter!!.getItem(adapterPosition).award_name)
                    args.putString("show_id", awards_adapter!!.getItem(adapterPosition).id.toString())

                }
            },
            false,
            true,
            SharedPreferenceUtility.screenWidth!!
        )
        binding.rvAwards.isNestedScrollingEnabled = false
        binding.rvAwards.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvAwards.adapter = awards_adapter
        awards_adapter!!.clearAll()
        awards_adapter!!.addAll(awardsList)
        awards_adapter!!.notifyDataSetChanged()
        hideProgressDialog()

    }

    /**
     * Rotation changes the banner height ratio, so it is recomputed whenever the configuration
     * changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setBannerAreapositioning()
    }

    fun setBannerAreapositioning() {
        //For tablets only
        if (context != null && context?.let { AppUtils.isTablet(it) } == true) {
            // Uses the full display height from the system resources. Portrait takes 50% and
            // landscape 75%, so a height of 2000 px gives 1000 px or 1500 px for the banner area.
            val height = Resources.getSystem().displayMetrics.heightPixels
            val mmUH = if (resources.configuration.orientation
                == Configuration.ORIENTATION_PORTRAIT
            ) (height * 0.50).toInt() else (height * 0.75).toInt()
            val cl_data_ByConstraint = binding.clData.layoutParams
            cl_data_ByConstraint.height = mmUH
            binding.clData.layoutParams = cl_data_ByConstraint
        }
    }

    /**
     * Hides the progress dialog first so it does not stay over the player, then passes the id and
     * title as navigation arguments.
     */
    private fun goToVideoPlayer(video_id: Int, title: String) {
        hideProgressDialog()
        val navigateToVideoPlayer = ShowDetailsFragmentDirections.actionShowDetailsFragmentToVideoPlayerFragment()
        navigateToVideoPlayer.videoId = video_id
        navigateToVideoPlayer.videoTitle = title
        Navigation.findNavController(binding.root).navigate(navigateToVideoPlayer)
    }

}
