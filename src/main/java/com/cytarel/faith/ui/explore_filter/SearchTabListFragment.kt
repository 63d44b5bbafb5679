/*
 * Shows one tab of search results as a grid and sends a tap on a result to the screen that matches
 * that result's kind. newInstance packs the thumbnail orientation, the result type and the list
 * into the fragment arguments. onViewCreated reads them back, picks a column count from the result
 * type, the orientation and whether the device is a tablet, and fills a SearchAdapterVideos with
 * the list. The click listener switches on the tapped item's type string and then navigates
 * through the activity's NavController, opens a magazine dialog, or shows a login prompt to
 * guests. contextFragment is set in onAttach and cleared in onDetach, and the adapter is only
 * built while it is set.
 */
package com.cytarel.faith.ui.explore_filter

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
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.util.AppUtils
import java.util.Objects

/**
 * Build instances through newInstance, because onViewCreated requires an arguments bundle that
 * holds the shows list and throws if either is missing.
 */
class SearchTabListFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before that point throws the lateinit exception.
     */
    private lateinit var binding: FragmentExploreTabShowsBinding

    /**
     * Looked up by id in onViewCreated rather than read from binding, and stays null until then,
     * which is why later uses go through ?. or !!.
     */
    private var rv_search_result_show: GridRecyclerView? = null
    private var ll_no_result_found: LinearLayout? = null
    /**
     * Assigned only when a MAGAZINE item is tapped, so the login prompt checks isInitialized
     * before dismissing it.
     */
    private lateinit var magazineAlertDialog: MagazineDownloadDialog

    /**
     * The host activity, held from onAttach until onDetach; the adapter and the magazine dialog
     * both depend on it being non-null.
     */
    var contextFragment: MainActivity? = null
    /**
     * The click listener indexes this list with adapter positions, so it must stay in the same
     * order as the adapter's items; filling the adapter with addAll(showList) keeps the two
     * aligned.
     */
    private var showList: List<Shows> = ArrayList()

    /**
     * Null until onViewCreated builds it, and it stays null when the list is empty or no activity
     * is attached.
     */
    private var searchShowVideoAdapter: SearchAdapterVideos? =
        null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentExploreTabShowsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).makeHometoolbarBarGone()

        rv_search_result_show = view.findViewById<GridRecyclerView>(R.id.rv_search_result_show)!!
        ll_no_result_found = view.findViewById<LinearLayout>(R.id.ll_no_result_found)!!

        // A missing arguments bundle or a missing key gives an empty string, which the check below
        // treats as "not given".
        imageOrientation = arguments?.getString(ARG_IMAGE_ORIENTATION) ?: ""
        searchResultType = arguments?.getString(ARG_SEARCH_RESULT_TYPE) ?: ""
        // An empty orientation falls back to the stored global thumbnail orientation, so a tab
        // created without one follows the app-wide setting.
        if (imageOrientation == "") {
            imageOrientation =
                SharedPreferenceUtility.thumbnail_orientation.toString()
        }

        // arguments!! throws when the fragment was created without newInstance, and the !! on the
        // list throws when no list was stored under ARG_SHOWS_LIST.
        arguments!!.let {
            showList = (it.getSerializable(ARG_SHOWS_LIST) as ArrayList<Shows>?)!!
            Log.e("SHOWLIST", showList.toString())
            // For an empty list only the no-results view is shown, and the grid gets no layout
            // manager or adapter at all.
            if (showList.isNotEmpty()) {
                ll_no_result_found!!.visibility = View.GONE
                // The result type is checked before the orientation, so a PODCAST tab always uses
                // 3 columns on a tablet and 2 on a phone, whatever its orientation. PORTRAIT uses
                // 4 or 3, and any other orientation uses 3 or 2. For example, a phone with type
                // VIDEO and orientation PORTRAIT gets 3 columns.
                if (searchResultType == "PODCAST") {
                    if (context != null && AppUtils.isTablet(context!!)) {
                        rv_search_result_show?.layoutManager =
                            GridLayoutManager(TemplateApplication.currentContext, 3)
                        // The decoration's second argument receives the same column count as the
                        // layout manager above, so each branch has to change both values together.
                        rv_search_result_show?.addItemDecoration(
                            ItemDecorationAlbumColumns(
                                7,
                                3
                            )
                        )
                    } else {
                        rv_search_result_show?.layoutManager =
                            GridLayoutManager(TemplateApplication.currentContext, 2)
                        rv_search_result_show?.addItemDecoration(
                            ItemDecorationAlbumColumns(
                                7,
                                2
                            )
                        )
                    }
                } else if (imageOrientation == "PORTRAIT") {
                    if (context != null && AppUtils.isTablet(context!!)) {
                        // Portrait thumbnails get one more column than the other cases on the same
                        // device, giving 4 on a tablet.
                        rv_search_result_show?.layoutManager =
                            GridLayoutManager(TemplateApplication.currentContext, 4)
                        rv_search_result_show?.addItemDecoration(
                            ItemDecorationAlbumColumns(
                                7,
                                4
                            )
                        )
                    } else {
                        rv_search_result_show?.layoutManager =
                            GridLayoutManager(TemplateApplication.currentContext, 3)
                        rv_search_result_show?.addItemDecoration(
                            ItemDecorationAlbumColumns(
                                7,
                                3
                            )
                        )
                    }
                } else {
                    if (context != null && AppUtils.isTablet(context!!)) {
                        rv_search_result_show?.layoutManager =
                            GridLayoutManager(TemplateApplication.currentContext, 3)
                        rv_search_result_show?.addItemDecoration(
                            ItemDecorationAlbumColumns(
                                7,
                                3
                            )
                        )
                    } else {
                        rv_search_result_show?.layoutManager =
                            GridLayoutManager(TemplateApplication.currentContext, 2)
                        rv_search_result_show?.addItemDecoration(
                            ItemDecorationAlbumColumns(
                                7,
                                2
                            )
                        )
                    }
                }
                // The adapter receives the host activity, this tab's orientation, the click
                // listener and the stored screen width, which is forced to non-null with !!.
                searchShowVideoAdapter = contextFragment?.let {
                    SearchAdapterVideos(
                        it,
                        imageOrientation,
                        object : SearchAdapterVideos.itemClickListener {
                            // The switch reads the type from showList rather than from the adapter
                            // item, which relies on the order kept by addAll(showList).
                            override fun onSearchShowVideoItemClicked(adapterPosition: Int) {
                                when (showList[adapterPosition].type) {
                                    "VIDEO" -> {
                                        // For a VIDEO item, the show name and video id are saved
                                        // to preferences first. After that, a guest gets the login
                                        // prompt instead of the player, and anyone else goes to
                                        // the player.
                                        val video_id =
                                            searchShowVideoAdapter!!.getItem(adapterPosition).video_id
                                        SharedPreferenceUtility.setVideoDetails(
                                            searchShowVideoAdapter!!.getItem(
                                                adapterPosition
                                            ).showName,
                                            video_id
                                        )
                                        val args = Bundle()
                                        if (video_id != null) {
                                            args.putInt("video_details", video_id)
                                        }
                                        if (SharedPreferenceUtility.guest!!) {
                                            showLoginOrRegisterAlert2(
                                                LanguageChanges.login_register_message.toString()
                                            )
                                        } else {
                                            goTovideoPlayerScreen(
                                                searchShowVideoAdapter?.getItem(
                                                    adapterPosition
                                                )
                                            )
                                        }
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "PODCAST" -> {
                                        val args = Bundle()
                                        // The stored global orientation decides between the full
                                        // logo and logoThumb. This is not the tab's
                                        // imageOrientation, so the two can differ for one tab.
                                        if (SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {
                                            args.putString(
                                                "show_name",
                                                showList[adapterPosition].showName
                                            )
                                            args.putString("Url", showList[adapterPosition].url)
                                            args.putString("Image", showList[adapterPosition].logo)
                                            args.putString(
                                                "description",
                                                showList[adapterPosition].description
                                            )
                                        } else {
                                            args.putString(
                                                "show_name",
                                                showList[adapterPosition].showName
                                            )
                                            args.putString("Url", showList[adapterPosition].url)
                                            args.putString(
                                                "Image",
                                                showList[adapterPosition].logoThumb
                                            )
                                            args.putString(
                                                "description",
                                                showList[adapterPosition].description
                                            )
                                        }

                                        // Podcast, news and event routes navigate by action id on
                                        // the activity's NavController for fragmentContainerView,
                                        // passing the arguments as plain bundle keys.
                                        Navigation.findNavController(
                                            requireActivity(),
                                            R.id.fragmentContainerView
                                        )
                                            .navigate(
                                                R.id.action_searchtab_to_podcastPlayerFragment,
                                                args
                                            )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "NEWS" -> {
                                        val args = Bundle()
                                        // The news screen receives news_id converted to a string
                                        // under the key show_id.
                                        args.putString(
                                            "show_name",
                                            showList[adapterPosition].showName
                                        )
                                        args.putString(
                                            "show_id",
                                            showList[adapterPosition].news_id.toString()
                                        )
                                        Navigation.findNavController(
                                            requireActivity(),
                                            R.id.fragmentContainerView
                                        ).navigate(
                                            R.id.action_searchtab_to_showNewsDetailsFragment,
                                            args
                                        )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "EVENT" -> {
                                        val args = Bundle()
                                        // EVENT uses the upcomingEventFragment action, while
                                        // UPCOMING_EVENT and LIVE_EVENT below both use
                                        // showUpcomingEventFragment, each with the same eventId
                                        // key.
                                        args.putString(
                                            "eventId",
                                            showList[adapterPosition].event_id.toString()
                                        )
                                        Navigation.findNavController(
                                            requireActivity(),
                                            R.id.fragmentContainerView
                                        ).navigate(
                                            R.id.action_searchtab_to_upcomingEventFragment,
                                            args
                                        )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "SCHEDULE" -> {
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "FASTCHANNEL" -> {
                                        // FASTCHANNEL passes only the position; the helper reads
                                        // channel_id from showList itself.
                                        goToMultiChannelLiveFragment(adapterPosition)
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in, R.anim.fade_out
                                        )
                                    }
                                    "LIVE" -> {
                                        goToLivePlayerFragment()
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "MAGAZINE" -> {
                                        // A search result has no nested position, so 0 is passed
                                        // as the dialog's nestedPosition.
                                        showMagazineDialog(showList[adapterPosition], 0)
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "SHORTS" -> {
                                        // The shorts route applies its own login rule, set by
                                        // shorts_login_required, instead of the guest check used
                                        // for videos.
                                        goToShortsFragment(
                                            showList[adapterPosition].video_id.toString(),
                                            adapterPosition
                                        )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "UPCOMING_EVENT" -> {
                                        // An upcoming event and a live event open the same
                                        // destination with the same eventId argument.
                                        val args = Bundle()
                                        args.putString(
                                            "eventId",
                                            showList[adapterPosition].event_id.toString()
                                        )
                                        Navigation.findNavController(
                                            requireActivity(),
                                            R.id.fragmentContainerView
                                        ).navigate(
                                            R.id.action_searchtab_to_showUpcomingEventFragment,
                                            args
                                        )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    "LIVE_EVENT" -> {
                                        val args = Bundle()
                                        args.putString(
                                            "eventId",
                                            showList[adapterPosition].event_id.toString()
                                        )
                                        Navigation.findNavController(
                                            requireActivity(),
                                            R.id.fragmentContainerView
                                        ).navigate(
                                            R.id.action_searchtab_to_showUpcomingEventFragment,
                                            args
                                        )
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                    else -> {
                                        // Unknown or missing types open the show details
                                        val showId: Int = showList[adapterPosition].showId!!
                                        // showId is forced with !!, so an item of an unknown type
                                        // that also has no showId throws before any navigation
                                        // happens.
                                        goToShowDetailsFragment(showId)
                                        (activity as MainActivity?)?.overridePendingTransition(
                                            R.anim.fade_in,
                                            R.anim.fade_out
                                        )
                                    }
                                }
                            }
                        },
                        SharedPreferenceUtility.screenWidth!!.toInt()
                    )
                }
                // The adapter is attached first and then cleared and refilled, so it holds exactly
                // showList even if it held items before.
                rv_search_result_show?.adapter = searchShowVideoAdapter
                searchShowVideoAdapter?.clearAll()
                searchShowVideoAdapter?.addAll(showList)
                // A full refresh is used because the whole list has just been replaced.
                searchShowVideoAdapter!!.notifyDataSetChanged()
            } else {
                // A non-empty list never reaches this branch, so the no-results view keeps
                // whatever visibility the layout gives it there.
                ll_no_result_found!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses the Safe Args direction generated for ExploreFragment and navigates with the controller
     * that owns this fragment's view. A null item or a null video_id throws at the !! calls.
     */
    private fun goTovideoPlayerScreen(shows: Shows?) {
        val action = ExploreFragmentDirections.actionExploreFragmentToVideoPlayerFragment()
        action.setVideoId(shows!!.video_id!!)
        Navigation.findNavController(requireView()).navigate(action)
    }

    private fun showMagazineDialog(listshow: Shows, nestedPosition: Int) {
        // activity!! requires the fragment to be attached. The download callback opens the item's
        // url in a browsable VIEW intent, and the last lambda shows the login prompt.
        magazineAlertDialog = MagazineDownloadDialog(activity!!,
            null,
            listshow,
            null,
            nestedPosition,
            object : MagazineDownloadDialog.OnDownloadClick {
                override fun onDownloadButtonClick(homelistshow: HomeListShow) {
                    val i = Intent()
                    i.action = Intent.ACTION_VIEW
                    i.addCategory(Intent.CATEGORY_BROWSABLE)
                    i.data = Uri.parse(homelistshow.url)
                    // If no installed app can handle the parsed URI, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(i)
                }
            }, { showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString()) })
        magazineAlertDialog.setCancelable(true)
        // The dialog is only shown while an activity is attached; otherwise it is built and then
        // dropped without being shown.
        if (contextFragment != null) {
            if (contextFragment!!.supportFragmentManager != null)
                magazineAlertDialog.show(requireFragmentManager(), magazineAlertDialog.tag)
        }
    }


    /**
     * The login screen is reached by action id on the activity's NavController, the same way as
     * the other routes from this tab.
     */
    private fun goToLoginScreen2() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_searchtab_to_loginFragment)
    }

    /**
     * The negative callback closes any open magazine dialog before going to login, so the dialog
     * does not stay above the login screen. The neutral callback does nothing.
     */
    private fun showLoginOrRegisterAlert2(s: String) {
        val loginRegisterAlert =
            LoginRegisterAlert(requireActivity(),
                s,
                LanguageChanges.ok.toString(),
                LanguageChanges.cancel.toString(),
                object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                    override fun onLoginRegisterNegativeClick() {
                        if (::magazineAlertDialog.isInitialized) {
                            magazineAlertDialog.dismiss()
                        }
                        goToLoginScreen2()
                    }
                },
                object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                    override fun onLoginRegisterNeutralClick() {}
                },
                true)
        // Objects.requireNonNull throws if the dialog has no window; otherwise the window
        // background is made transparent before the dialog is shown.
        Objects.requireNonNull(loginRegisterAlert.window)
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loginRegisterAlert.setCancelable(true)
        loginRegisterAlert.show()
    }


    private fun goToLivePlayerFragment() {
        // Uses a generated direction that takes no arguments, so every LIVE result opens the same
        // live player.
        val action = ExploreFragmentDirections.actionSearchtabLivePlayerFragment()
        Navigation.findNavController(requireView()).navigate(action)
    }

    private fun goToMultiChannelLiveFragment(adapterPosition: Int) {
        val bundle = Bundle()
        // channel_id is forced with !!, so a FASTCHANNEL item without a channel id throws before
        // navigating.
        bundle.putInt("channelid", showList[adapterPosition].channel_id!!)
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_searchtab_multilivefragment, bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any Activity host is cast to MainActivity here, so a different activity type throws
        // ClassCastException during attach.
        if (context is Activity) {
            contextFragment = context as com.cytarel.faith.ui.MainActivity
        }
    }

    /**
     * Saves the show id to preferences as a string and also passes it as a Safe Args argument, so
     * the details screen can read it from either place.
     */
    fun goToShowDetailsFragment(showId: Int) {
        SharedPreferenceUtility.setShowId(showId.toString())
        val action = ExploreFragmentDirections.actionSearchtabToShowdetailsFragment()
        action.setShowId(showId)
        Navigation.findNavController(requireView()).navigate(action)
    }

    private fun goToShowDetailScreen(shows: Shows?) {
        val action = ExploreFragmentDirections.actionExploreFragmentToShowDetailsFragment()
        action.setShowId(shows!!.showId!!)
        Navigation.findNavController(requireView()).navigate(action)
    }

    fun goToShortsFragment(
        shortsId: String,
        adapterPosition: Int
    ) {
        // The prompt appears only when both flags are exactly true; a null value in either flag
        // counts as not true, and the shorts screen opens.
        if (SharedPreferenceUtility.shorts_login_required == true && SharedPreferenceUtility.guest == true) {
            showLoginOrRegisterAlert2(LanguageChanges.login_register_message.toString())
        } else {
            val bundle = Bundle()
            // The bundle value is read from showList at adapterPosition and converted to a string,
            // so a null video_id is sent as the text null.
            bundle.putString("shortsId", showList[adapterPosition].video_id.toString())
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                .navigate(R.id.action_searchtab_to_shortsFragment, bundle)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means later magazine taps build a dialog but do not show it, and
        // no adapter is created if the view is rebuilt while detached.
        contextFragment = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        private const val ARG_CATEGORY_NAME = "arg_category_name"
        private const val ARG_SHOWS_LIST = "arg_shows_list"
        private const val ARG_IMAGE_ORIENTATION = "arg_image_orientation"
        private const val ARG_SEARCH_RESULT_TYPE = "arg_search_result_type"
        /**
         * These companion fields are shared by every instance in the process. Each instance
         * reloads them from its own arguments in onViewCreated before building its layout.
         */
        var imageOrientation: String = ""
        var searchResultType: String = ""

        /**
         * Stores all four values in the arguments bundle so they survive fragment recreation. It
         * also writes the orientation and result type straight into the shared companion fields.
         */
        fun newInstance(
            thumbnail_orientation: String,
            type: String,
            categoryname: String,
            showList: List<Shows>
        ): SearchTabListFragment {
            val fragment = SearchTabListFragment()
            val args = Bundle()
            args.putString(ARG_CATEGORY_NAME, categoryname)
            args.putString(ARG_IMAGE_ORIENTATION, thumbnail_orientation)
            args.putString(ARG_SEARCH_RESULT_TYPE, type)
            // as? stores null when the list is not an ArrayList, and onViewCreated then throws at
            // its !!, so callers must pass an ArrayList.
            args.putSerializable(ARG_SHOWS_LIST, showList as? ArrayList<Shows>)
            fragment.arguments = args
            imageOrientation = thumbnail_orientation
            searchResultType = type
            return fragment
        }
    }
}
