/*
 * Shows one tab of search results as a grid and opens a screen for each tapped result, chosen by
 * the result's type string. newInstance packs the thumbnail orientation, result type, category
 * name and result list into the fragment's arguments. onViewCreated reads them back and picks a
 * column count from the result type, the orientation and a tablet check. It then fills
 * SearchAdapterVideos from the list and gives it a click listener that dispatches on Shows.type.
 * That dispatch leads to Navigation actions, a magazine download dialog, or a login/register alert
 * for guests. contextFragment is set in onAttach and cleared in onDetach, and the adapter is only
 * built while it is non-null.
 */
package com.cytarel.faith.ui.explore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.MagazineDownloadDialog
import com.cytarel.faith.databinding.FragmentExploreTabShowsBinding
import com.cytarel.faith.models.Shows
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.explore_filter.ExploreFragmentDirections
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.util.AppUtils

class SearchTabListFragment : Fragment() {
    /**
     * Looked up by id in onViewCreated, not read from binding, so it stays null until that
     * callback runs.
     */
    private var rv_search_result_show: GridRecyclerView? = null
    private var searchShowVideoAdapter: SearchAdapterVideos? = null
    /**
     * Replaced from the arguments in onViewCreated and then copied into the adapter. The click
     * handler indexes this list with adapter positions, so both must hold the same items in the
     * same order.
     */
    private var showList = ArrayList<Shows>()
    private var ll_no_result_found: LinearLayout? = null
    var contextFragment: MainActivity? = null
    private lateinit var binding: FragmentExploreTabShowsBinding
    /**
     * Assigned only inside showMagazineDialog, so reading it before a MAGAZINE item is tapped
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var magazineAlertDialog: MagazineDownloadDialog


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false; the fragment manager attaches the returned root
        // itself.
        binding = FragmentExploreTabShowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires the host to be MainActivity, since the cast throws ClassCastException
        // otherwise.
        requireActivity().let {
            (it as MainActivity).makeHometoolbarBarGone()
        }
        // getView() returns the same view passed in as the parameter, because onCreateView has
        // already returned it.
        rv_search_result_show = getView()?.findViewById<View>(R.id.rv_search_result_show) as GridRecyclerView
        ll_no_result_found = getView()?.findViewById<View>(R.id.ll_no_result_found) as LinearLayout

        // Each fragment takes the type and orientation that its own newInstance call stored.
        imageOrientation = arguments?.getString(ARG_IMAGE_ORIENTATION) ?: imageOrientation
        searchResultType = arguments?.getString(ARG_SEARCH_RESULT_TYPE) ?: searchResultType
        // An empty orientation, from the arguments or the shared default, falls back to the
        // app-wide thumbnail orientation preference.
        if (imageOrientation == "") {
            imageOrientation = SharedPreferenceUtility.thumbnail_orientation.toString()
        }
        // The list argument must be present: the `!!` throws NullPointerException when the key is
        // missing or holds null.
        showList =
            (arguments?.getSerializable(ARG_SHOWS_LIST) as ArrayList<Shows>?)!!
        Log.e("SHOWLIST", showList.toString())
        if (showList.isNotEmpty()) {
            ll_no_result_found!!.visibility = View.GONE
            // Column count: PODCAST uses 3 on tablets and 2 on phones, PORTRAIT uses 4 and 3, and
            // any other orientation uses 3 and 2. PODCAST is tested first, so a podcast tab
            // ignores the orientation. Each decoration gets the same span count as its layout
            // manager.
            if (searchResultType.equals("PODCAST")) {
                /////////////////////// PODCAST Shows size ///////////////////////////
                if (context != null && AppUtils.isTablet(context = requireContext())) {
                    rv_search_result_show?.layoutManager =
                        GridLayoutManager(TemplateApplication.currentContext, 3)
                    // addItemDecoration appends rather than replaces, so the decoration is added
                    // once for each created view.
                    rv_search_result_show?.addItemDecoration(
                        ItemDecorationAlbumColumns(7, 3)
                    )
                } else {
                    rv_search_result_show?.layoutManager =
                        GridLayoutManager(TemplateApplication.currentContext, 2)
                    rv_search_result_show?.addItemDecoration(
                        ItemDecorationAlbumColumns(7, 2)
                    )
                }
            } else if (imageOrientation == "PORTRAIT") {
                /////////////////////// PORTRAIT Shows size ///////////////////////////
                if (context != null && AppUtils.isTablet(context = requireContext())) {
                    rv_search_result_show?.layoutManager =
                        GridLayoutManager(TemplateApplication.currentContext, 4)
                    rv_search_result_show?.addItemDecoration(
                        ItemDecorationAlbumColumns(7, 4)
                    )
                } else {
                    rv_search_result_show?.layoutManager =
                        GridLayoutManager(TemplateApplication.currentContext, 3)
                    rv_search_result_show?.addItemDecoration(
                        ItemDecorationAlbumColumns(7, 3)
                    )
                }
            } else {
                /////////////////////// LANDSCAPE Shows size ///////////////////////////
                if (context != null && AppUtils.isTablet(context = requireContext())) {
                    rv_search_result_show?.layoutManager =
                        GridLayoutManager(TemplateApplication.currentContext, 3)
                    rv_search_result_show?.addItemDecoration(
                        ItemDecorationAlbumColumns(7, 3)
                    )
                } else {
                    rv_search_result_show?.layoutManager =
                        GridLayoutManager(TemplateApplication.currentContext, 2)
                    rv_search_result_show?.addItemDecoration(
                        ItemDecorationAlbumColumns(7, 2)
                    )
                }
            }

            // The listener below closes over showList and searchShowVideoAdapter, so a tap reads
            // whatever those fields hold when it happens.
            searchShowVideoAdapter = contextFragment?.let {
                SearchAdapterVideos(
                    it,
                    imageOrientation,
                    object : SearchAdapterVideos.itemClickListener {
                        override fun onSearchShowVideoItemClicked(adapterPosition: Int) {
                            // Unlisted types, including a null type, fall through to the else
                            // branch and open show details by showId.
                            when (showList[adapterPosition].type) {
                                "LIVE" -> {
                                    goToLivePlayerFragment()
                                }
                                "FASTCHANNEL" -> {
                                    goToMultiChannelLiveFragment(adapterPosition)
                                }
                                "VIDEO" -> {
                                    val video_id = searchShowVideoAdapter!!.getItem(adapterPosition).video_id
                                    SharedPreferenceUtility.setVideoDetails(
                                        searchShowVideoAdapter!!.getItem(adapterPosition).showName,
                                        video_id)
                                    val bundle = Bundle()
                                    if (video_id != null) {
                                        bundle.putInt("video_details", video_id)
                                    }
                                    // Guests get the login/register alert instead of the player;
                                    // getGuest() must not return null because of the `!!`.
                                    if (SharedPreferenceUtility.getGuest()!!) {
                                        showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
                                    } else {
                                        goTovideoPlayerScreen(searchShowVideoAdapter?.getItem(adapterPosition))
                                    }
                                    (activity as MainActivity?)?.overridePendingTransition(
                                        R.anim.fade_in,
                                        R.anim.fade_out)
                                }
                                "SHORTS" -> {
                                    // goToShortsFragment applies its own guest check before
                                    // navigating.
                                    goToShortsFragment(showList[adapterPosition].video_id.toString(), adapterPosition)
                                }
                                "MAGAZINE" -> {
                                    // Passes 0 as the nested position, since this list is flat.
                                    showMagazineDialog(showList[adapterPosition],0)
                                }
                                "NEWS" -> {
                                    val bundle = Bundle()
                                    bundle.putString("show_name",showList[adapterPosition].showName)
                                    // news_id is sent as a String under "show_name"/"show_id", the
                                    // keys the news details destination receives here.
                                    bundle.putString("show_id", showList[adapterPosition].news_id.toString())
                                    requireActivity().let {
                                        Navigation.findNavController(it, R.id.fragmentContainerView)
                                            .navigate(
                                                R.id.action_searchtab_to_showNewsDetailsFragment,
                                                bundle
                                            )
                                    }
                                }
                                "EVENT" ->{
                                    val bundle = Bundle()
                                    bundle.putString("eventId", showList[adapterPosition].event_id.toString())
                                    requireActivity().let {
                                        Navigation.findNavController(it, R.id.fragmentContainerView)
                                            .navigate(
                                                R.id.action_searchtab_to_upcomingEventFragment,
                                                bundle
                                            )
                                    }
                                }
                                "LIVE_EVENT" ->{
                                    // LIVE_EVENT and UPCOMING_EVENT navigate to the same action
                                    // with the same "eventId" key.
                                    val bundle = Bundle()
                                    bundle.putString("eventId", showList[adapterPosition].event_id.toString())
                                    requireActivity().let {
                                        Navigation.findNavController(it, R.id.fragmentContainerView)
                                            .navigate(
                                                R.id.action_searchtab_to_showUpcomingEventFragment,
                                                bundle
                                            )
                                    }
                                }
                                "SCHEDULE" ->{
                                    // No destination for SCHEDULE
                                }
                                "UPCOMING_EVENT" ->{
                                    val bundle = Bundle()
                                    bundle.putString("eventId", showList[adapterPosition].event_id.toString())
                                    requireActivity().let {
                                        Navigation.findNavController(it, R.id.fragmentContainerView)
                                            .navigate(
                                                R.id.action_searchtab_to_showUpcomingEventFragment,
                                                bundle
                                            )
                                    }
                                }
                                "PODCAST" ->{
                                    val bundle = Bundle()
                                    // Chooses the image by the global thumbnail preference, not by
                                    // this tab's imageOrientation. For example, PORTRAIT sends
                                    // logo, and anything else sends logoThumb.
                                    if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {
                                        bundle.putString("show_name", showList[adapterPosition].showName)
                                        bundle.putString("Url", showList[adapterPosition].url)
                                        bundle.putString("Image", showList[adapterPosition].logo)
                                        bundle.putString("description", showList[adapterPosition].description)
                                    } else {
                                        bundle.putString("show_name", showList[adapterPosition].showName)
                                        bundle.putString("Url", showList[adapterPosition].url)
                                        bundle.putString("Image", showList[adapterPosition].logoThumb)
                                        bundle.putString("description", showList[adapterPosition].description)
                                    }
                                    requireActivity().let {
                                        Navigation.findNavController(it, R.id.fragmentContainerView)
                                            .navigate(
                                                R.id.action_searchtab_to_podcastPlayerFragment,
                                                bundle
                                            )
                                    }
                                }
                                else -> {
                                    // showId must be non-null, or the `!!` throws before
                                    // navigation.
                                    goToShowDetailsFragment(showId = showList[adapterPosition].showId!!)
                                }
                            }
                            (activity as MainActivity?)?.overridePendingTransition(
                                R.anim.fade_in,
                                R.anim.fade_out)

                        }
                    },
                    SharedPreferenceUtility.getScreenWidth()!!
                )
            }
            rv_search_result_show!!.adapter = searchShowVideoAdapter
            // Clearing before addAll leaves the adapter holding exactly showList;
            // notifyDataSetChanged then redraws every row.
            searchShowVideoAdapter?.clearAll()
            searchShowVideoAdapter?.addAll(showList)
            searchShowVideoAdapter!!.notifyDataSetChanged()
        } else {
            // An empty list only shows the no-result view; no layout manager or adapter is
            // attached.
            ll_no_result_found!!.visibility = View.VISIBLE
        }

    }

    /**
     * Uses the Explore-to-video-player safe-args action, so this fragment's destination must
     * expose that action. show and its video_id must both be non-null.
     */
    private fun goTovideoPlayerScreen(show: Shows?) {
        val action = ExploreFragmentDirections.actionExploreFragmentToVideoPlayerFragment()
        action.videoId = show?.video_id!!
        requireView().findNavController().navigate(action)
    }

    /**
     * The dialog gets the Shows item directly. Its download callback opens the item's url in a
     * browsable ACTION_VIEW intent, and its second callback raises the login/register alert.
     */
    private fun showMagazineDialog(listshow: Shows,nestedPosition: Int){
        magazineAlertDialog = MagazineDownloadDialog(activity!!,null,listshow,null,nestedPosition,object :
            MagazineDownloadDialog.OnDownloadClick {
            override fun onDownloadButtonClick(homelistshow: HomeListShow) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Uri.parse does not validate, so a malformed url reaches startActivity unchanged.
                intent.data = Uri.parse(homelistshow.url)
                startActivity(intent)
            }
        },
            {
                showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
            }).apply {
            setCancelable(true)
        }
        // The dialog is shown only while the host activity is attached and exposes a fragment
        // manager.
        if (contextFragment?.supportFragmentManager != null) {
            magazineAlertDialog.show(requireFragmentManager(),magazineAlertDialog.tag)
        }
    }

    /**
     * Navigates from the activity's fragmentContainerView controller, so it works without this
     * fragment's own view.
     */
    internal fun goToLoginScreen2() {

        requireActivity().let {
            Navigation.findNavController(it, R.id.fragmentContainerView)
                .navigate(R.id.action_searchtab_to_loginFragment)
        }
    }
    private fun showLoginOrRegisterAlert2(message: String) {
        // Declared lateinit so the negative listener, built before the assignment finishes, can
        // still dismiss the dialog; by the time a click fires, dialogRef is set.
        lateinit var dialogRef: LoginRegisterAlert
        dialogRef = LoginRegisterAlert(requireActivity(),
            message,
            LanguageChanges.ok.toString(),
            LanguageChanges.cancel.toString(),
            object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                // The negative button is the path to login here: it closes the alert and then
                // navigates to the login screen.
                override fun onLoginRegisterNegativeClick() {
                    dialogRef.dismiss()
                    goToLoginScreen2()
                }
            },
            object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                // The neutral button does nothing, so tapping it leaves dismissal to the dialog
                // itself.
                override fun onLoginRegisterNeutralClick() {
                }
            },
            true)
        // A transparent window background lets the dialog's own layout define its visible shape.
        dialogRef.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogRef.setCancelable(true)
        dialogRef.show()
    }

    /**
     * Opens the live player with no arguments, so every LIVE item leads to the same screen.
     */
    private fun goToLivePlayerFragment() {
        val action = ExploreFragmentDirections.actionSearchtabLivePlayerFragment()
        requireView().findNavController().navigate(action)
    }

    private fun goToMultiChannelLiveFragment(adapterPosition: Int) {
        val bundle = Bundle()
        // channel_id must be non-null, or the `!!` throws before navigation.
        bundle.putInt("channelid", showList[adapterPosition].channel_id!!)
        requireActivity().let {
            Navigation.findNavController(it, R.id.fragmentContainerView)
                .navigate(R.id.action_searchtab_multilivefragment, bundle)
        }
    }

    companion object {
        private const val ARG_CATEGORY_NAME = "arg_category_name"
        private const val ARG_SHOWS_LIST = "arg_shows_list"
        private const val ARG_IMAGE_ORIENTATION = "arg_image_orientation"
        private const val ARG_SEARCH_RESULT_TYPE = "arg_search_result_type"

        /**
         * Used as the fallback in onViewCreated when the arguments lack the key.
         */
        var searchResultType = ""

        var imageOrientation = ""
        fun newInstance(
            thumbnail_orientation: String,
            type: String,
            categoryname: String,
            showList: List<Shows>,
        ): SearchTabListFragment {
            val fragment = SearchTabListFragment()

            // pass category name and shows as arguments
            val args = Bundle()
            args.putString(ARG_CATEGORY_NAME, categoryname)
            // Stored as Serializable, and onViewCreated casts it back to ArrayList<Shows>.
            args.putSerializable(ARG_SHOWS_LIST, showList as? ArrayList<Shows>)
            args.putString(ARG_IMAGE_ORIENTATION, thumbnail_orientation)
            args.putString(ARG_SEARCH_RESULT_TYPE, type)
            fragment.arguments = args
            // Both values live in the companion, so every instance shares them. Each newInstance
            // call overwrites them, and onViewCreated sets them again from its own arguments.
            imageOrientation = thumbnail_orientation
            searchResultType = type
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Non-Activity contexts leave contextFragment null, and an Activity other than
        // MainActivity makes the cast throw.
        if (context is Activity) {
            contextFragment =
                context as MainActivity
        }
    }

    fun goToShowDetailsFragment(showId: Int) {
        // The show id is written to preferences as a String before the same id goes to the
        // destination through safe args.
        SharedPreferenceUtility.setShowId(showId.toString())
        val action = ExploreFragmentDirections.actionSearchtabToShowdetailsFragment()
        action.showId = showId
        requireView().findNavController()
            .navigate(action)
    }

    /**
     * Uses the Explore-to-show-details action instead of the searchtab one; shows and showId must
     * both be non-null.
     */
    private fun goToShowDetailScreen(shows: Shows?) {
        val action = ExploreFragmentDirections.actionExploreFragmentToShowDetailsFragment()
        action.showId = shows?.showId!!
        requireView().findNavController().navigate(action)
    }

    fun goToShortsFragment(shortsId: String, adapterPosition: Int) {
        // Blocks only when both flags are exactly true; a null from either getter counts as false,
        // so navigation goes ahead.
        if (SharedPreferenceUtility.getShorts_login_required() == true && SharedPreferenceUtility.getGuest() == true) {
            showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
        } else {
            val bundle = Bundle()
            // Reads the id again from showList at the given position rather than using shortsId.
            bundle.putString("shortsId", showList[adapterPosition].video_id.toString())
            requireActivity().let {
                Navigation.findNavController(it, R.id.fragmentContainerView)
                    .navigate(
                        R.id.action_searchtab_to_shortsFragment,
                        bundle
                    )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the reference set in onAttach, so click handling after detach finds no host and
        // skips creating an adapter on recreation until the next attach.
        contextFragment = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only calls super; the fragment does not rebuild its grid here, so the column count
        // chosen in onViewCreated stays until the view is created again.
        super.onConfigurationChanged(newConfig)
    }
}
