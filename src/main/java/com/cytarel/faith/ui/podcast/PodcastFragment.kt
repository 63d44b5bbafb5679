/*
 * Shows the podcast categories loaded from a web service in a vertical RecyclerView, with a
 * progress dialog the user cannot dismiss, pull-to-refresh and an error layout. onViewCreated
 * binds the views and calls loadData. loadData first fetches a session token when the application
 * token is empty, then getPodcastList requests the categories on the IO dispatcher. It switches to
 * the main thread to either populateList or show an error message. The success, empty and failure
 * paths each clear the refresh spinner and hide the dialog, and the navigation methods move from
 * the podcast screen to login, player or show details.
 */
package com.cytarel.faith.ui.podcast

import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.models.PodcastCategoryModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.podcast.adapter.PodcastCategoryListAdapter
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class PodcastFragment : Fragment() {
    /**
     * Created in onViewCreated and null before that, which is why showProgressDialog and
     * hideProgressDialog check it first.
     */
    private var progressDialog: ProgressDialog? = null
    lateinit var rv_audioList: GridRecyclerView
    /**
     * Holds the latest non-empty category list from the server; a new response replaces it rather
     * than adding to it.
     */
    var watchListModelsList: List<PodcastCategoryModel> = ArrayList()
    private var podcastAdapter: PodcastCategoryListAdapter? = null
    /**
     * Set to "Podcast" in onViewCreated; loadData and getSessionToken request the list only while
     * it is non-empty.
     */
    var pageContext: String? = ""
    var contextFragment: MainActivity? =null
    var iv_back: ImageView? = null
    private lateinit var iv_errorimg: ImageView
    private lateinit var tv_errormsg: TypefacedTextViewRegular
    var ll_error: LinearLayout? = null
    lateinit var sw_list: SwipeRefreshLayout
    private lateinit var mAnimationItems: Array<AnimationItem>
    private lateinit var mSelectedItem: AnimationItem
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        pageContext = "Podcast"
        progressDialog = ProgressDialog(context, R.style.MyTheme)
        // The dialog cannot be dismissed by the user. It stays until populateList, the
        // empty-list branch or the load-error path hides it.
        progressDialog!!.setCancelable(false)
        showProgressDialog()
        mAnimationItems = getAnimationItems()
        // Index 0 of getAnimationItems is "Slide from bottom", so that entry is the selected one.
        mSelectedItem = mAnimationItems[0]
        watchListModelsList = ArrayList()

        rv_audioList = requireView().findViewById(R.id.rv_audioList)
        // A vertical list with reverseLayout false, so the first category is drawn at the top.
        rv_audioList!!.layoutManager = LinearLayoutManager(TemplateApplication.getCurrentContext(),
            LinearLayoutManager.VERTICAL, false)
        rv_audioList!!.addItemDecoration(ItemDecorationAlbumColumns(7, 2))
        rv_audioList!!.isLongClickable = true

        // The adapter exists only when both the current context and the stored screen width are
        // non-null; otherwise podcastAdapter stays null and the list has no adapter.
        podcastAdapter = TemplateApplication.getCurrentContext()?.let {
            SharedPreferenceUtility.screenWidth?.let { it1 ->
                PodcastCategoryListAdapter(
                    watchListModelsList, it,
                    true, it1.toInt(), this
                )
            }
        }
        rv_audioList!!.adapter = podcastAdapter
        // Kept hidden behind the empty starting adapter until populateList makes it visible.
        rv_audioList!!.setVisibility(View.GONE)
        iv_errorimg = requireView().findViewById(R.id.iv_errorimg)
        tv_errormsg = requireView().findViewById(R.id.tv_errormsg)
        ll_error = requireView().findViewById(R.id.ll_error)
        sw_list = requireView().findViewById(R.id.sw_list)
        sw_list.setColorSchemeResources(R.color.colorPrimaryDark)
        // The user must pull 250 pixels before a refresh starts.
        sw_list.setDistanceToTriggerSync(250)
        iv_errorimg.visibility = View.GONE
        tv_errormsg.visibility = View.GONE
        ll_error!!.visibility = View.GONE

        // A pull reruns the same load; the spinner is switched off by whichever result path
        // finishes.
        sw_list.setOnRefreshListener {
            sw_list.isRefreshing = true
            loadData()
        }

        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_podcast_list, container,
            false
        )
    }



    fun showProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.show()
        }
    }



    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Shared failure path for a failed token or list request: stop the spinner, drop the dialog,
     * show the generic message.
     */
    private fun showLoadError() {
        if (sw_list.isRefreshing) {
            sw_list.isRefreshing = false
        }
        hideProgressDialog()
        displayErrorLayout("Oops. Seems like you don't have any data.")
    }
    /**
     * Gets the animation items.
     *
     * @return the animation items
     */
    private fun getAnimationItems(): Array<AnimationItem> {
        // The order matters, since onViewCreated picks index 0 as the selected item.
        return arrayOf(
            AnimationItem(
                "Slide from bottom",
                R.anim.grid_layout_animation_from_bottom
            ),
            AnimationItem("Scale", R.anim.grid_layout_animation_scale),
            AnimationItem("Scale random", R.anim.grid_layout_animation_scale_random)
        )
    }
    /**
     * Display error layout.
     *
     * @param msg the msg
     */
    fun displayErrorLayout(msg: String?) {
        // Sets the message and then reveals the image, text and container; the caller decides
        // whether to hide the list.
        iv_errorimg!!.setVisibility(View.VISIBLE)
        tv_errormsg.text = msg
        tv_errormsg!!.setVisibility(View.VISIBLE)
        ll_error!!.setVisibility(View.VISIBLE)
    }

    override fun onDestroy() {
        val contextFragment = requireActivity() as MainActivity
        // Sets the activity back to portrait when this fragment is destroyed, so the next screen
        // starts in portrait whatever orientation was set while it was shown.
        contextFragment!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onDestroy()
    }


    private fun getSessionToken() {
        val refreshToken = SharedPreferenceUtility.getFcmToken()
        Log.e("RefreshToken", if (refreshToken.isNullOrEmpty()) "FCM token missing" else "FCM token available")
        val apiService = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            // An IOException becomes a null response and so falls through to showLoadError; other
            // exceptions are not caught here.
            val response = try { apiService.getSessionToken(
                "YOUR_APP_KEY","com.redeemtv",SharedPreferenceUtility.getFcmToken(),SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),SharedPreferenceUtility.getPublisher_id(),"android-phone",SharedPreferenceUtility.getAdvertisingId(),SharedPreferenceUtility.getIpAddress(),SharedPreferenceUtility.getChannelId(),"8.322.1",SharedPreferenceUtility.getUserAgent()
            ) } catch (e: IOException) { null }
            if (response != null && response.isSuccessful) {
                val model1 = response.body()
                if (model1 != null) {
                    // getPodcastList later reads this token through getAppToken, so it must be
                    // stored before that call.
                    TemplateApplication.setAppToken(model1.token.toString())
                    SharedPreferenceUtility.setApp_Id(model1.application_id)
                    if (!pageContext.isNullOrEmpty()) {
                        // Called from the IO coroutine; getPodcastList starts its own coroutine
                        // and switches to the main thread itself.
                        getPodcastList()
                    }
                    // Returning here skips the error call below, which runs only for a missing,
                    // unsuccessful or empty-body response.
                    return@launch
                }
            }
            // Views may be touched only on the main thread, hence the switch from the IO
            // dispatcher.
            withContext(Dispatchers.Main) { showLoadError() }
        }
    }
    /*
   * Populate podcastcategory list
   * */
    fun populateList(showList: List<PodcastCategoryModel>) {
        rv_audioList!!.setVisibility(View.VISIBLE)
        ll_error?.visibility = View.GONE
        // A fresh adapter is built for each list under the same null conditions as in
        // onViewCreated. If the context or screen width is missing, the list is left without an
        // adapter.
        podcastAdapter = TemplateApplication.getCurrentContext()?.let {
            SharedPreferenceUtility.screenWidth?.let { it1 ->
                PodcastCategoryListAdapter(
                    showList, it,
                    true, it1.toInt(), this
                )
            }
        }
        rv_audioList!!.adapter = podcastAdapter
        podcastAdapter?.notifyDataSetChanged()
        if (sw_list.isRefreshing) {
            sw_list.isRefreshing = false
        }
        // Hiding the dialog last means it covers the screen until the new adapter is in place.
        hideProgressDialog()
    }

    /**
     * The bundle is not passed on; the login destination is reached without arguments.
     */
    fun loadLiginFragment(bundle: Bundle) {
        val navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        )
        navController.navigate(R.id.action_podcastFragment_to_loginFragment)
    }
    fun loadPodcastPlayerFragment(bundle: Bundle) {
        val navController = Navigation.findNavController(
            requireActivity(),
            R.id.fragmentContainerView
        )
        navController.navigate(
            R.id.action_podcastFragment_to_podcastPlayerFragment,
            bundle
        )
    }

    fun loadShowDetailsFragment(bundle: Bundle) {
        val navController =
            Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
        navController.navigate(
            R.id.action_podcastFragment_to_showDetailsFragment,
            bundle
        )
    }

    private fun getPodcastList() {
        val refreshToken = SharedPreferenceUtility.getFcmToken()
        Log.e("RefreshToken", if (refreshToken.isNullOrEmpty()) "FCM token missing" else "FCM token available")
        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            // Sends the token that getSessionToken stored, plus the same stored user, country and
            // device values.
            val response = try { apiService.getPodcastList(
                TemplateApplication.getAppToken(), SharedPreferenceUtility.getUserId(),
                SharedPreferenceUtility.getCountryCode(),SharedPreferenceUtility.getPublisher_id(),"android-phone",SharedPreferenceUtility.getAdvertisingId(),SharedPreferenceUtility.getIpAddress(),SharedPreferenceUtility.getChannelId(),"8.322.1",SharedPreferenceUtility.getUserAgent()
            ) } catch (e: IOException) { null }
            if (response != null && response.isSuccessful) {
                val model = response.body()
                if (model != null) {
                    withContext(Dispatchers.Main) {
                        kotlin.run {
                            // A null or empty data list both lead to the empty-state message
                            // instead of an empty RecyclerView.
                            if (model.data != null && model.data.isNotEmpty()) {
                                watchListModelsList = model.data
                                populateList(watchListModelsList)
                            } else {
                                if (sw_list.isRefreshing) {
                                    sw_list.isRefreshing = false
                                }
                                // Hiding the list keeps the last shown categories out of view
                                // while the error layout is displayed.
                                rv_audioList!!.setVisibility(View.GONE)
                                displayErrorLayout("Oops! Your Favorites list is empty.")
                                hideProgressDialog()
                            }
                        }
                    }
                    return@launch
                }
            }
            // Reached when the request throws an IOException, is unsuccessful or has no body.
            withContext(Dispatchers.Main) { showLoadError() }
        }
    }

    /**
     * For example, on a first start with no app token, getSessionToken runs and on success calls
     * getPodcastList. On later refreshes the token is present and getPodcastList runs directly.
     */
    private fun loadData() {
        if(!TemplateApplication.getAppToken().isNullOrEmpty())
        {
            if (!pageContext.isNullOrEmpty()) {
                getPodcastList()
            } else {
                // This branch neither hides the list nor touches the progress dialog; it only
                // shows the message and stops the spinner.
                displayErrorLayout("Oops. Seems like you don't have any data.")
                if (sw_list.isRefreshing) {
                    sw_list.isRefreshing = false
                }
            }
        }else{
            getSessionToken()
        }
    }
}
