/*
 * Shows the signed-in user's watch list or favourites as a grid of show thumbnails, and the
 * pageContext argument (default "My List") decides which one. onViewCreated builds the grid,
 * attaches an adapter over an empty list and calls loadData. loadData then chooses between a guest
 * prompt, an empty-context message, a session-token fetch or a direct list fetch. Each list fetch
 * runs on the IO dispatcher and switches to Main to call populateList or displayErrorLayout, and
 * populateList swaps in a fresh adapter that both click listeners read items back through. A long
 * press opens a confirmation dialog whose positive button sends a request and, on HTTP 200, drops
 * that row.
 */
package com.cytarel.faith.ui.mylist

import android.app.ProgressDialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.LoginRegisterAlert
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.customviews.WatchListAlertDialog
import com.cytarel.faith.models.ShowDetailsModel
import com.cytarel.faith.models.WatchListShowsResponseModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.io.IOException
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyListFragment : Fragment() {
    /**
     * Holds the latest list from the server. onViewCreated sets it to an empty ArrayList for the
     * first adapter to wrap, and each fetch replaces it with the response data on the main thread.
     */
    internal var watchListModelsList: List<ShowDetailsModel>? = null
    var contextFrag: MainActivity? = null
    private var rv_watchList: GridRecyclerView? = null
    private var iv_errorimg: ImageView? = null
    private var tv_errormsg: TypefacedTextViewRegular? = null
    var ll_error: LinearLayout? = null
    private var sw_list: SwipeRefreshLayout? = null
    private var myListAdapter: MyListAdapter? = null
    private var tv_title: TypefacedTextViewSemiBold? = null
    var iv_back: ImageView? = null
    /**
     * Both the title text and the selector for what loadData fetches. Only "Favorites" and "My
     * List" (case-insensitive) start a request, so any other non-empty value loads nothing.
     */
    var pageContext: String? = "My List"
    /**
     * Assigned in onViewCreated, which is why hideProgressDialog checks isInitialized before
     * touching it.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * showAlert stores the selected show id and adapter position here so the dialog's positive
     * callback, which runs later, reads the selection from that long press.
     */
    private var showId: String = ""
    private var adapterPosition = 0
    /**
     * Grid animation choices from getAnimationItems, and onViewCreated makes the first one the
     * selected item.
     */
    private lateinit var mAnimationItems: Array<AnimationItem>
    private lateinit var mSelectedItem: AnimationItem
    /**
     * Copy of the last non-empty fetched list, which onConfigurationChanged repopulates from. It
     * stays null until a fetch returns at least one show.
     */
    internal var mWatchListModelsList: List<ShowDetailsModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored globally because the layout managers, adapters and toasts in this class take
        // their context from TemplateApplication.currentContext rather than from the fragment.
        TemplateApplication.currentContext = requireContext()
        // A missing "pageContext" argument keeps the default "My List".
        arguments?.getString("pageContext")?.let { pageContext = it }
    }

    /**
     * Re-shows the home toolbar on every resume, for example when coming back from show details,
     * and not only when the view is first created.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).makeHometoolbarVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mylist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loads the localized strings that the empty-list, guest and dialog texts below read from
        // LanguageChanges.
        LanguageChanges.initializeLanguageKeywords()
        // The dialog shows immediately. It is dismissed by populateList, the fetch error and empty
        // branches, the guest branch of loadData or onDestroy.
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme)
        showProgressDialog()
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        tv_title = requireView().findViewById(R.id.tv_title)
        // The page title is the pageContext value itself, e.g. "Favorites".
        tv_title!!.text = pageContext

        mAnimationItems = getAnimationItems()
        mSelectedItem = mAnimationItems[0]
        iv_back = requireView().findViewById(R.id.iv_back)
        iv_back!!.setOnClickListener { requireActivity().onBackPressed() }
        // An ArrayList so the initial adapter has a list to wrap before any data arrives. The cast
        // in the adapter call below depends on this type.
        watchListModelsList = ArrayList()
        rv_watchList = view.findViewById(R.id.rv_watchList)

        // Column count comes from thumbnail orientation and device class: portrait thumbnails give
        // 4 columns on tablets and 3 on phones, and landscape gives 3 and 2. The decoration gets
        // the same count, and onConfigurationChanged repeats this table, so the two must stay in
        // step.
        if (SharedPreferenceUtility.thumbnail_orientation == "PORTRAIT") {
            if (context != null && AppUtils.isTablet(context!!)) {
                rv_watchList!!.layoutManager = GridLayoutManager(
                    TemplateApplication.currentContext, 4
                )
                rv_watchList!!.addItemDecoration(ItemDecorationAlbumColumns(7, 4))
            } else {
                rv_watchList!!.layoutManager = GridLayoutManager(
                    TemplateApplication.currentContext, 3
                )
                rv_watchList!!.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
            }
        } else {
            if (context != null && AppUtils.isTablet(context!!)) {
                rv_watchList!!.layoutManager = GridLayoutManager(
                    TemplateApplication.currentContext, 3
                )
                rv_watchList!!.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
            } else {
                rv_watchList!!.layoutManager = GridLayoutManager(
                    TemplateApplication.currentContext, 2
                )
                rv_watchList!!.addItemDecoration(ItemDecorationAlbumColumns(7, 2))
            }
        }

        // Initial adapter over the still-empty list, attached while the grid is hidden.
        // populateList later replaces it with one built the same way over real data. It is null
        // when pageContext or the global context is null.
        myListAdapter = if (pageContext != null && TemplateApplication.currentContext != null)
            MyListAdapter(
                pageContext!!, watchListModelsList as ArrayList<ShowDetailsModel>, TemplateApplication.currentContext!!,
                object : MyListAdapter.OnItemClicked {
                    // Stores the id with "+" appended in SharedPreferenceUtility.showId, e.g. "42"
                    // becomes "42+", and passes the same id parsed as an Int in the bundle.
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric id.
                    override fun onShowItemClicked(position: Int) {
                        SharedPreferenceUtility.isFreeVideo = false
                        SharedPreferenceUtility.showId = myListAdapter?.getItem(position)?.showId + "+"
                        val bundle = Bundle()
                        bundle.putString("show_name", myListAdapter?.getItem(position)?.showName)
                        bundle.putInt(
                            "showId",
                            Integer.parseInt(myListAdapter?.getItem(position)?.showId)
                        )
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.fragmentContainerView
                        )
                            .navigate(R.id.action_myListFragment_to_showDetailsFragment, bundle)

                        // Runs right after navigate so the fade animations apply to that
                        // transition.
                        requireActivity().overridePendingTransition(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )

                        // Only on the "My List" page does the grid redraw after navigating away.
                        if (pageContext.equals("My List", ignoreCase = true)) {
                            myListAdapter?.notifyDataSetChanged()
                        }
                    }
                }, object : MyListAdapter.OnLongItemclicked {
                    // Opens the dialog only when the item's name and id are both non-null.
                    // Otherwise the long press does nothing.
                    override fun onShowItemLongClick(position: Int) {
                        myListAdapter?.getItem(position)?.showName?.let { showName ->
                            myListAdapter?.getItem(position)?.showId?.let { selectedShowId ->
                                showAlert(showName, selectedShowId, position)
                            }
                        }
                    }


                }, SharedPreferenceUtility.screenWidth!!
            ) else null

        // The grid stays hidden until populateList makes it visible, so an error or guest screen
        // never shows an empty grid behind it.
        rv_watchList!!.adapter = myListAdapter
        rv_watchList!!.visibility = View.GONE


        iv_errorimg = view.findViewById(R.id.iv_errorimg)
        tv_errormsg = view.findViewById(R.id.tv_errormsg)
        ll_error = view.findViewById(R.id.ll_error)
        sw_list = view.findViewById(R.id.sw_list)
        sw_list!!.setColorSchemeResources(R.color.colorPrimaryDark)
        // The pull must travel 250 pixels before a refresh fires.
        sw_list!!.setDistanceToTriggerSync(250)
        // The error views start hidden, and only displayErrorLayout shows them.
        iv_errorimg!!.visibility = View.GONE
        tv_errormsg!!.visibility = View.GONE
        ll_error!!.visibility = View.GONE
        sw_list!!.setOnRefreshListener {
            // loadData, populateList, the guest branch and the fetch failure paths set this back
            // to false.
            sw_list!!.isRefreshing = true
            loadData()
        }

        // Initial load. Pull-to-refresh later repeats this same call, so refresh follows the same
        // guest, token and pageContext decisions.
        loadData()
    }

    private fun getAnimationItems(): Array<AnimationItem> {
        return arrayOf(
            AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom),
            AnimationItem("Scale", R.anim.grid_layout_animation_scale),
            AnimationItem("Scale random", R.anim.grid_layout_animation_scale_random)
        )
    }

    /**
     * Shows the error block without hiding the grid, while populateList does the reverse by hiding
     * ll_error. Callers must dismiss the progress dialog and the refresh spinner themselves.
     */
    internal fun displayErrorLayout(message: String) {
        iv_errorimg!!.visibility = View.VISIBLE
        tv_errormsg?.text = message
        tv_errormsg?.visibility = View.VISIBLE
        ll_error?.visibility = View.VISIBLE
    }

    /**
     * Fetches an app token, stores it in TemplateApplication.appToken and then starts the list
     * fetch that matches pageContext, so later loadData calls skip this step. checkNotNull throws
     * IllegalStateException on the calling thread when fcmToken is null, before any coroutine
     * starts.
     */
    private fun getSessionToken() {
        checkNotNull(SharedPreferenceUtility.fcmToken)
        val kInterface = ApiClient.token()
        //Calling the method from interface
        lifecycleScope.launch(Dispatchers.IO) {
            // An IOException becomes null and falls into the error branch. Other exceptions are
            // not caught here.
            val counter = try { kInterface.getSessionToken(
                "YOUR_APP_KEY",
                "com.example.tvapp",
                SharedPreferenceUtility.fcmToken,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            ) } catch (e: IOException) { null }
            if (counter != null && counter.isSuccessful && counter.body() != null) {
                //the response containing parsed JSON

                val refreshResponse = counter.body()

                if (refreshResponse != null) {
                    // Calling the list fetch from this IO coroutine is fine because getWatchList
                    // and getFavouriteList each launch their own coroutine on lifecycleScope.
                    TemplateApplication.appToken = refreshResponse.token.toString()
                    SharedPreferenceUtility.app_Id = refreshResponse.application_id
                    // An empty or unrecognised pageContext stores the token but starts no list
                    // fetch.
                    if (pageContext!!.isNotEmpty()) {
                        if (pageContext.equals("Favorites", ignoreCase = true)) {
                            getFavouriteList()
                        } else if (pageContext.equals("My List", ignoreCase = true)) {
                            getWatchList()
                        }
                    }
                }
            } else {
                // Switches to Main because the error views, progress dialog and spinner must be
                // touched on the UI thread.
                withContext(Dispatchers.Main) {
                    displayErrorLayout("Can't connect to server. Please try again after sometime.")
                    hideProgressDialog()
                    sw_list?.isRefreshing = false
                }
            }
        }
    }


    /**
     * Loads the watch list with the stored access token. A non-empty result goes to populateList
     * and an empty one shows the localized empty message. A failed response, a missing body or an
     * IOException shows the connection error and stops the dialog and spinner.
     */
    internal fun getWatchList() {
        checkNotNull(SharedPreferenceUtility.fcmToken)
        val kInterface = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            val counter = try { kInterface.getWatchlist(
                GlobalAccessUtils.accessToken,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            ) } catch (e: IOException) { null }
            if (counter != null && counter.isSuccessful && counter.body() != null) {
                //the response containing parsed JSON

                val refreshResponse = counter.body()

                if (refreshResponse != null) {
                    withContext(Dispatchers.Main) {
                        // Assigned inside the Main context so these fields are written only from
                        // the UI thread.
                        watchListModelsList = refreshResponse.data
                        if (watchListModelsList!!.size > 0) {
                            // Only a non-empty result is remembered for onConfigurationChanged, so
                            // an empty response leaves the previous copy as it was.
                            mWatchListModelsList = watchListModelsList
                            populateList(watchListModelsList)
                        } else {
                            displayErrorLayout(LanguageChanges.my_list_empty.toString())
                            hideProgressDialog()
                            sw_list?.isRefreshing = false
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    displayErrorLayout("Can't connect to server. Please try again after sometime.")
                    hideProgressDialog()
                    sw_list?.isRefreshing = false
                }
            }
        }
    }

    /**
     * Builds a new adapter over showList and swaps it in, so myListAdapter always refers to the
     * adapter on screen, which the click callbacks and addOrRemoveFromWatchList rely on. showList
     * must be non-null for the cast to MutableList to succeed.
     */
    internal fun populateList(showList: List<ShowDetailsModel>?) {
        // Shows the grid and hides the error block, which reverses displayErrorLayout.
        rv_watchList?.visibility = View.VISIBLE
        ll_error?.visibility = View.GONE

        // Unlike onViewCreated, this only checks pageContext. TemplateApplication.currentContext!!
        // throws if the global context was cleared.
        myListAdapter = if (pageContext != null) MyListAdapter(
            pageContext!!, showList as MutableList<ShowDetailsModel>, TemplateApplication.currentContext!!,
            object : MyListAdapter.OnItemClicked {
                override fun onShowItemClicked(position: Int) {
                    SharedPreferenceUtility.isFreeVideo = false
                    SharedPreferenceUtility.showId = myListAdapter?.getItem(position)?.showId + "+"
                    val bundle = Bundle()
                    bundle.putString("show_name", myListAdapter?.getItem(position)?.showName)
                    bundle.putInt(
                        "showId",
                        Integer.parseInt(myListAdapter?.getItem(position)?.showId)
                    )
                    Navigation.findNavController(
                        requireActivity(),
                        R.id.fragmentContainerView
                    )
                        .navigate(R.id.action_myListFragment_to_showDetailsFragment, bundle)

                    requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

                    if (pageContext.equals("My List", ignoreCase = true)) {
                        myListAdapter?.notifyDataSetChanged()
                    }
                }


            }, object : MyListAdapter.OnLongItemclicked {
                override fun onShowItemLongClick(position: Int) {
                    myListAdapter?.getItem(position)?.showName?.let { showName ->
                        myListAdapter?.getItem(position)?.showId?.let { selectedShowId ->
                            showAlert(showName, selectedShowId, position)
                        }
                    }
                }


            }, SharedPreferenceUtility.screenWidth!!
        ) else null
        rv_watchList?.adapter = myListAdapter
        myListAdapter?.notifyDataSetChanged()
        // Ends a pull-to-refresh that led here, so the spinner stops once data is on screen.
        if (sw_list!!.isRefreshing) {
            sw_list!!.isRefreshing = false
        }
        hideProgressDialog()

    }

    /**
     * Navigates through the generated directions with the id converted by toInt, e.g. "42" becomes
     * 42. A null or non-numeric id throws.
     */
    fun goToShowDetailsFragment(showId: String?) {
        val action: MyListFragmentDirections.ActionMyListFragmentToShowDetailsFragment =
            MyListFragmentDirections.actionMyListFragmentToShowDetailsFragment()
        action.setShowId(showId!!.toInt())
        Navigation.findNavController(requireView()).navigate(action)
    }

    /**
     * Same flow as getWatchList, but against the favourites endpoint built by ApiClient.create().
     * Its empty message is a fixed English string rather than a LanguageChanges entry, and only a
     * successful response with a body changes the screen.
     */
    internal fun getFavouriteList() {
        checkNotNull(SharedPreferenceUtility.fcmToken)
        val kInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val counter = try { kInterface.getFavouritesList(
                GlobalAccessUtils.accessToken,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent
            ) } catch (e: IOException) { null }
            // The body is not checked here. A null body is caught by the check just below instead.
            if (counter != null && counter.isSuccessful) {
                //the response containing parsed JSON

                val refreshResponse = counter.body()

                if (refreshResponse != null) {
                    withContext(Dispatchers.Main) {
                        watchListModelsList = refreshResponse.data
                        if (watchListModelsList!!.size > 0) {
                            mWatchListModelsList = watchListModelsList
                            populateList(watchListModelsList)
                        } else {
                            displayErrorLayout("Oops! Your List is empty.")
                            hideProgressDialog()
                            sw_list?.isRefreshing = false
                        }
                    }
                }
            }
        }
    }


    /**
     * Decides what to load in this order: guest users get the login prompt, a missing or empty app
     * token goes through getSessionToken (which then fetches the list), and otherwise pageContext
     * picks the fetch. An empty pageContext shows a message, and an unknown one starts no request.
     */
    private fun loadData() {
        // guest is a nullable flag compared with == true, so null counts as a signed-in user.
        if (SharedPreferenceUtility.guest == true) {
            hideProgressDialog()
            displayErrorLayout(LanguageChanges.only_logged_in_user_mylist.toString())
            showLoginOrRegisterAlert()
            if (sw_list!!.isRefreshing) {
                sw_list!!.isRefreshing = false
            }
        } else if (TemplateApplication.appToken != null && TemplateApplication.appToken!!.isNotEmpty()) {
            // pageContext!! throws if it is null. An empty value only shows the message and leaves
            // the progress dialog as it is.
            if (pageContext!!.isEmpty()) {
                displayErrorLayout("Oops. Seems like you don't have any data.")
                if (sw_list!!.isRefreshing) {
                    sw_list!!.isRefreshing = false
                }
            } else if (pageContext.equals("Favorites", ignoreCase = true)) {
                getFavouriteList()
            } else if (pageContext.equals("My List", ignoreCase = true)) {
                getWatchList()
            }
        } else {
            getSessionToken()
        }
    }

    /**
     * Builds the login-or-register dialog only when TemplateApplication.currentActivity is set.
     * The negative callback navigates to login and the neutral one does nothing.
     */
    private fun showLoginOrRegisterAlert() {
        val alertText: String = LanguageChanges.login_register_message.toString()
        val loginOrRegisterAlert = TemplateApplication.currentActivity?.let {

            LoginRegisterAlert(it, alertText,
                LanguageChanges.ok.toString(), LanguageChanges.cancel.toString(),
                object : LoginRegisterAlert.OnLoginRegisterUserNegative {
                    override fun onLoginRegisterNegativeClick() {
                        goToLoginScreen()
                    }


                },
                object : LoginRegisterAlert.OnLoginRegisterUserNeutral {
                    override fun onLoginRegisterNeutralClick() {
                    }
                }, true
            )
        }

        // Objects.requireNonNull throws NullPointerException if the dialog or its window is null.
        // Otherwise the window's own background is made transparent.
        Objects.requireNonNull(loginOrRegisterAlert?.window)
            ?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        // The prompt can be dismissed with back or an outside tap, which leaves the guest message
        // on screen.
        loginOrRegisterAlert?.setCancelable(true)
        loginOrRegisterAlert?.show()

    }

    private fun showAlert(
        showName: String,
        showIdSelected: String,
        adapterPositionSelected: Int
    ) {
        // Stored in fields because the positive callback reads them only after the user confirms.
        showId = showIdSelected
        adapterPosition = adapterPositionSelected

        val watchListAlertDialog = TemplateApplication.currentActivity?.let { activity ->
            pageContext?.let {
                // The dialog is built only when both the current activity and pageContext are
                // non-null. The dialog receives pageContext, so it is told which list is shown.
                WatchListAlertDialog(activity, showName, it,
                    object : WatchListAlertDialog.OnWatchListTriggerClickPositive {
                        override fun onWatchListClickPositive() {
                            // Sends the request with flag 0 for the row stored by this long press.
                            addOrRemoveFromWatchList(showId, adapterPosition, 0)
                        }

                    }, object :
                        WatchListAlertDialog.OnWatchListTriggerClickNegative {
                        override fun onWatchListClickNegative() {
                            // Cancelling only redraws the grid and leaves the list unchanged.
                            myListAdapter?.notifyDataSetChanged()
                        }

                    }
                )
            }

        }
        Objects.requireNonNull(watchListAlertDialog?.window)
            ?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        // Not cancelable, so the user must choose a button and one of the two callbacks always
        // runs.
        watchListAlertDialog?.setCancelable(false)
        watchListAlertDialog?.show()

    }

    /**
     * Sends the watch-list request through Retrofit's enqueue, and on Android the callbacks arrive
     * on the main thread, so they may update views. The id sent is the showId field that showAlert
     * stored.
     */
    private fun addOrRemoveFromWatchList(
        selectedShowId: String,
        position: Int,
        watchlistFlag: Int
    ) {
        val getWatchlist: Call<WatchListShowsResponseModel> =
            ApiClient.getRestService().addToWatchList(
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
            )

        getWatchlist.enqueue(object : Callback<WatchListShowsResponseModel> {
            override fun onResponse(
                call: Call<WatchListShowsResponseModel>,
                response: Response<WatchListShowsResponseModel>
            ) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // takes the error branch.
                if (response.code() == 200) {

                    // Removes the row at the stored position and sets needsFetch true. A failure
                    // sets needsFetch false instead.
                    myListAdapter?.removeItem(position)
                    myListAdapter?.notifyDataSetChanged()
                    SharedPreferenceUtility.needsFetch = true

                    // myListAdapter!! throws if no adapter is attached. When the last row is gone,
                    // the localized empty message appears.
                    if (myListAdapter!!.isEmpty()) {
                        displayErrorLayout(LanguageChanges.my_list_empty.toString())
                    }
                } else {
                    Toast.makeText(
                        TemplateApplication.currentContext,
                        "Can't connect to server. Please try again after sometime.",
                        Toast.LENGTH_SHORT
                    ).show()
                    myListAdapter?.notifyDataSetChanged()
                    SharedPreferenceUtility.needsFetch = false
                }
            }

            // Network failures show the same toast as a non-200 response and only redraw the grid.
            override fun onFailure(call: Call<WatchListShowsResponseModel>, t: Throwable) {
                Toast.makeText(
                    TemplateApplication.currentContext,
                    "Can't connect to server. Please try again after sometime.",
                    Toast.LENGTH_SHORT
                ).show()
                myListAdapter?.notifyDataSetChanged()
                SharedPreferenceUtility.needsFetch = false
            }
        })
    }

    /**
     * Dismisses the dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
    }

    /**
     * Requires onViewCreated to have run first, because the lateinit dialog is created there.
     */
    fun showProgressDialog() {
        progressDialog.show()
    }

    fun hideProgressDialog() {

        if (this::progressDialog.isInitialized) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Uses the activity's nav host, so the login screen replaces this fragment inside
     * fragmentContainerView.
     */
    private fun goToLoginScreen() {
        Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
            .navigate(R.id.action_myListFragment_to_loginFragment)
    }

    /**
     * Rebuilds the grid's layout manager and decorations with the same column table as
     * onViewCreated, then fills it again from the remembered list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter is detached before the layout manager is swapped. populateList then attaches
        // a fresh one once a list has been loaded.
        rv_watchList?.setAdapter(null)
        // Removes every existing decoration first. Otherwise each configuration change would stack
        // another ItemDecorationAlbumColumns on the grid. A null grid reads as a count of 0 and
        // ends the loop.
        while ((rv_watchList?.itemDecorationCount ?: 0) > 0) rv_watchList?.removeItemDecorationAt(0)
        // newConfig's orientation is not consulted. Only thumbnail_orientation and isTablet pick
        // the columns, so a phone with portrait thumbnails has 3 columns before and after
        // rotating.
        if (SharedPreferenceUtility.thumbnail_orientation == "PORTRAIT") {
            if (context != null && AppUtils.isTablet(context!!)) {
                rv_watchList?.setLayoutManager(
                    GridLayoutManager(
                        TemplateApplication.currentContext,
                        4
                    )
                )
                rv_watchList?.addItemDecoration(ItemDecorationAlbumColumns(7, 4))
            } else {
                rv_watchList?.setLayoutManager(
                    GridLayoutManager(
                        TemplateApplication.currentContext,
                        3
                    )
                )
                rv_watchList?.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
            }
        } else {
            if (context != null && AppUtils.isTablet(context!!)) {
                rv_watchList?.setLayoutManager(
                    GridLayoutManager(
                        TemplateApplication.currentContext,
                        3
                    )
                )
                rv_watchList?.addItemDecoration(ItemDecorationAlbumColumns(7, 3))
            } else {
                rv_watchList?.setLayoutManager(
                    GridLayoutManager(
                        TemplateApplication.currentContext,
                        2
                    )
                )
                rv_watchList?.addItemDecoration(ItemDecorationAlbumColumns(7, 2))
            }
        }

        // Nothing is attached here while mWatchListModelsList is still null, for example when the
        // first fetch has not finished or returned an empty list.
        mWatchListModelsList?.let { populateList(it) }
    }

}
