/*
 * Shows a three-column grid of languages fetched from the server and, when one is tapped, saves
 * that choice on the server, refreshes the session and restarts the host activity in the new
 * locale. When the view is created, it reads navigation arguments, shows a blocking progress
 * dialog and starts two independent coroutines on the IO dispatcher: one refreshes the session
 * token and the other loads the language list. The list flows through loadLanguageList into
 * updateLanguage, which fills the adapter and caches the list in TemplateApplication. A tap runs
 * changeLanguage, then languageUpdate, then getSessionToken2, then setLayOutDirectionForRtlOrLtr.
 * Each step starts only after the previous server call succeeds, and SharedPreferenceUtility and
 * TemplateApplication.appToken are the state these calls share.
 */
package com.cytarel.faith.ui.language_selection

import android.app.ProgressDialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.ItemDecorationAlbumColumns
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.language_selection.adapter.LanguageSelectionViewAdapter
import com.cytarel.faith.ui.language_selection.model.Languages
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageSelectionFragment : Fragment() {
    /**
     * Grid that shows the languages. It is looked up in onViewCreated and stays null until then,
     * so setupRecyclerview and updateLanguage must run after that lookup.
     */
    var rv_language_list: GridRecyclerView? = null
    /**
     * Layout animation played whenever the list is filled. onViewCreated sets it to index 0 of
     * getAnimationItems, which is the slide-from-bottom entry.
     */
    private var mSelectedItem: AnimationItem? = null
    var title: String? = ""
    var tv_account: TypefacedTextViewSemiBold? = null
    private var squareViewAdapter: LanguageSelectionViewAdapter? = null
    /**
     * Non-cancelable dialog shown at start and on every tap. It is dismissed by updateLanguage, by
     * the failure branches of the network calls, or by checkAndNavigate2.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Filled from the "PageContext" argument. Because a null getString result passed to toString()
     * yields the text "null", a missing key leaves "null" here, not an empty string.
     */
    var pageContext: String = ""
    var videoId: String = ""
    var videoTitle: String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d("SignIntolanguage selection","language selection")
        return inflater.inflate(R.layout.fragment_language_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("SignIntolanguage selection","language selection")
        // Runs before the label assignments below, which read their text from LanguageChanges.
        LanguageChanges.initializeLanguageKeywords()

        (requireActivity() as MainActivity).makeHometoolbarBarGone()

        // The dialog has to exist before showProgressDialog is called on the next lines, since
        // showProgressDialog does nothing while progressDialog is null.
        progressDialog = ProgressDialog(requireContext(), R.style.MyTheme).apply {
            setCancelable(false)
        }

        // Stays visible until the language list arrives or its fetch ends without data.
        showProgressDialog()
        if (arguments!= null){
            pageContext = arguments?.getString("PageContext").toString()
            videoId = arguments?.getString("videoId").toString()
            videoTitle = arguments?.getString("videoTitle").toString()
        }
        // Index 0 is the "Slide from bottom" animation.
        mSelectedItem = getAnimationItems()[0]

        rv_language_list = this.view?.findViewById<View>(R.id.rv_language_list) as GridRecyclerView
        tv_account = this.view?.findViewById<View>(R.id.tv_account) as TypefacedTextViewSemiBold
        val tv_select_settings = this.view?.findViewById<View>(R.id.select_settings) as TypefacedTextViewRegular
        tv_select_settings.text = LanguageChanges.language_selection_subtext

        tv_account?.text = LanguageChanges.select_language
        // getSessionToken and setupRecyclerview each launch their own coroutine, so the token
        // refresh and the list fetch finish in no fixed order.
        getSessionToken()

        setupRecyclerview()
    }

    /**
     * Requests a session from the token API using the app key, the package name, the FCM token and
     * the device fields held in SharedPreferenceUtility. On success it stores the token and copies
     * the user fields into preferences. It runs entirely on the IO dispatcher and touches no
     * views.
     */
    private fun getSessionToken() {

        // An empty string stands in if no FCM token has been stored yet; here the value only feeds the length
        // in the log line.
        val refreshToken = SharedPreferenceUtility.fcmToken.orEmpty()
        Log.e("RefreshToken", "FCM token loaded (${refreshToken.length} chars)")
        val apiInterface = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            // Only IOException is caught and turned into null, so after a network failure the
            // stored preferences keep their previous values.
            val response = try { apiInterface.getSessionToken(
                "YOUR_APP_KEY",
                "com.example.app",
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

            if (response != null && response.isSuccessful) {
                val userInfo = response.body()
                if (userInfo != null) {
                    // If the server sends no token, toString() stores the text "null" as the app
                    // token.
                    TemplateApplication.appToken = userInfo.token.toString()
                    // The stored language id is overwritten only when the response carries one.
                    userInfo.language_id?.let {
                        SharedPreferenceUtility.selected_language_id = it.toInt()
                    }
                    SharedPreferenceUtility.user_image = userInfo.user_image
                    SharedPreferenceUtility.language_short_code = userInfo.user_language?.short_code
                    SharedPreferenceUtility.password_exists = userInfo.password_exists.toString()
                    SharedPreferenceUtility.app_Id = userInfo.application_id

                }
            }
        }
    }
    /**
     * Sets up the grid with 3 columns and a spacing decoration whose second argument matches that
     * span. It then attaches the adapter and starts the list fetch.
     */
    private fun setupRecyclerview() {
        rv_language_list?.layoutManager =
            GridLayoutManager(TemplateApplication.currentContext, 3)
        rv_language_list?.addItemDecoration(
            ItemDecorationAlbumColumns(
                7,
                3
            )
        )
        val context = TemplateApplication.currentContext
        // The adapter is built only when TemplateApplication has a current context; otherwise
        // squareViewAdapter stays null and the grid gets no adapter.
        squareViewAdapter = if (context != null) {
            LanguageSelectionViewAdapter(context, object : LanguageSelectionViewAdapter.itemClickListenerForLanguage {
                // A tap shows the dialog again, clears the pending redirect and starts the update
                // chain for the tapped language. The dialog stays up until that chain ends.
                override fun onLanguageItemClickedForSquareView(adapterPosition: Int) {
                    showProgressDialog()
                    TemplateApplication.redirect = ""
                    changeLanguage(squareViewAdapter?.getItem(adapterPosition))
                    squareViewAdapter?.notifyDataSetChanged()
                }
            }, true)
        } else {
            null
        }
        rv_language_list?.adapter = squareViewAdapter
        // The fetch starts only after the adapter is attached, so updateLanguage finds an adapter
        // to fill.
        loadLanguageList()
    }

    /**
     * Fetches the language list from the base API on the IO dispatcher. A non-empty result is
     * handed to updateLanguage on the main thread.
     */
    private fun loadLanguageList() {
        val refreshToken = SharedPreferenceUtility.fcmToken.orEmpty()
        Log.e("RefreshToken", "FCM token loaded (${refreshToken.length} chars)")

        val apiInterface = ApiClient.createBase()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try { apiInterface.getlanguagelist(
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
            if (response != null && response.isSuccessful) {
                val userInfo = response.body()
                if (userInfo != null) {
                    // updateLanguage touches views, so it must run on the main thread.
                    withContext(Dispatchers.Main) {
                        // Check if data is empty
                        if (userInfo.data?.size == 0) {
                        } else {
                            userInfo.data?.let { updateLanguage(it) }
                        }
                    }
                }
            }
            // Covers every case with nothing to show: an IOException, an unsuccessful response, a
            // null body, or null or empty data. For example, with data of size 0 the branch above
            // does nothing and this block hides the dialog; with three languages updateLanguage
            // has already hidden it.
            if (response?.body()?.data.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * Hides the dialog, caches the list in TemplateApplication for changeLanguage, then replaces
     * the adapter contents and replays the layout animation.
     */
    private fun updateLanguage(languages: ArrayList<Languages>) {
        hideProgressDialog()
        val languagesList: List<Languages?> = languages
        TemplateApplication.setlanguages(languagesList as List<Languages>?)
        rv_language_list!!.visibility = View.VISIBLE
        // The adapter is cleared before adding, so a repeated load does not append duplicates.
        squareViewAdapter!!.clearAll()
        squareViewAdapter!!.addAll(languagesList)
        runLayoutAnimation(rv_language_list, mSelectedItem)
        squareViewAdapter!!.notifyDataSetChanged()
    }

    /**
     * Loads the item's layout animation, or clears it when item is null. The adapter is rebound
     * before the animation is scheduled so that it plays on freshly bound children.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView?, item: AnimationItem?) {
        val context = recyclerView!!.context
        val controller = if (item != null) AnimationUtils.loadLayoutAnimation(
            context,
            item.resourceId
        ) else null
        recyclerView.layoutAnimation = controller
        recyclerView.adapter!!.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Posts a JSON body of the form {"language_id": id} with the access token and device fields.
     * Only a response that reports success continues to getSessionToken2.
     */
    private fun languageUpdate(language_id: Int?) {
        val refreshToken = SharedPreferenceUtility.fcmToken.orEmpty()
        Log.e("RefreshToken", "FCM token loaded (${refreshToken.length} chars)")

        val json = JsonObject()
        json.addProperty("language_id", language_id)

        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try { apiInterface.updatelanguage(
                GlobalAccessUtils.accessToken,
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1", json
            ) } catch (e: IOException) { null }
            if (response != null && response.isSuccessful) {
                Log.d("Language updation", response.toString())
                val userInfo = response.body()
                if (userInfo != null) {
                    withContext(Dispatchers.Main) {
                        Log.d("Language updation", userInfo.toString())

                        // When success is true the dialog stays up, because getSessionToken2 ends
                        // in an activity restart. A false or missing flag hides it here.
                        if (userInfo.success == true) {
                            getSessionToken2()
                        } else {
                            hideProgressDialog()
                        }
                    }
                }
            }
            // Hides the dialog after an IOException, an unsuccessful response or an empty body. A
            // response with a body was already handled above.
            if (response?.body() == null) {
                withContext(Dispatchers.Main) {
                    hideProgressDialog()
                }
            }
        }

    }

    /**
     * Sends the same session request as getSessionToken. It also stores the RTL flag of the new
     * language and then applies the locale on the main thread.
     */
    private fun getSessionToken2() {
        val refreshToken = SharedPreferenceUtility.fcmToken.orEmpty()
        Log.e("RefreshToken", "FCM token loaded (${refreshToken.length} chars)")
        val apiInterface = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = try { apiInterface.getSessionToken(
                "YOUR_APP_KEY",
                "com.example.app",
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

            if (response != null && response.isSuccessful) {
                val userInfo = response.body()
                if (userInfo != null) {
                    TemplateApplication.appToken = userInfo.token.toString()
                    userInfo.language_id?.let {
                        SharedPreferenceUtility.selected_language_id = it.toInt()
                    }
                    SharedPreferenceUtility.user_image = userInfo.user_image
                    SharedPreferenceUtility.language_short_code = userInfo.user_language?.short_code
                    SharedPreferenceUtility.password_exists = userInfo.password_exists.toString()
                    SharedPreferenceUtility.app_Id = userInfo.application_id
                    SharedPreferenceUtility.selectedLanguageRTL = userInfo.user_language?.isRtl

                    withContext(Dispatchers.Main) {
                        // This call restarts the activity, so it runs on the main thread after all
                        // preferences above are written.
                        setLayOutDirectionForRtlOrLtr(SharedPreferenceUtility.language_short_code)
                    }
                }
            }
        }
    }

    /**
     * Hides the dialog and, while the fragment is attached, routes by the stored initial page.
     * "LANDING", "LOGIN", "HOME", null and any other value go to goToHomeFragment. "LIVE" opens a
     * live player and passes "initialPage" in the bundle.
     */
    private fun checkAndNavigate2() {
        hideProgressDialog()
        if (isAdded) {
            val status = SharedPreferenceUtility.initial_page
            if (status != null) {
                when (status) {
                    "LANDING" -> {
                        goToHomeFragment()
                        return
                    }

                    "LOGIN" -> {
                        goToHomeFragment()

                        return
                    }

                    "HOME" -> {
                        goToHomeFragment()
                        return
                    }

                    "LIVE" -> {
                        val bundle = Bundle()
                        bundle.putString("initialPage", "LIVE")
                        // The flag is compared as the string "true", so only that exact text
                        // chooses the multi-channel screen.
                        if (SharedPreferenceUtility.multi_channels_required == "true") {
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.fragmentContainerView
                            )
                                .navigate(
                                    R.id.action_languageSelectionFragment_to_multipleLiveFragment,
                                    bundle
                                )
                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()

                            return
                        } else {
                            Navigation.findNavController(
                                requireActivity(),
                                R.id.fragmentContainerView
                            )
                                .navigate(
                                    R.id.action_languageSelectionFragment_to_channelLivePlayerFragment,
                                    bundle
                                )

                            (requireActivity() as MainActivity).refreshBottomNavigationMenu()

                            return
                        }
                    }
                }
            }

            // Reached when initial_page is null or matches none of the cases above.
            goToHomeFragment()
        }
    }

    /**
     * Guests go to home, with the back stack cleared and the bottom menu refreshed. Otherwise a
     * pageContext of "Upcoming_event" or "VideoPlayer" opens the video player, and any other value
     * goes to home like a guest.
     */
    private fun goToHomeFragment() {

        // Comparing with == true treats a null guest flag as not a guest.
        if (SharedPreferenceUtility.guest == true) {
            if (isAdded) {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(R.id.action_languageSelectionFragment_to_homeFragment)
                (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                (requireActivity() as MainActivity).refreshBottomNavigationMenu()
            }
        }else if (pageContext.equals("Upcoming_event")){

            // videoId must be numeric text here, because toInt() throws NumberFormatException
            // otherwise; for example "42" becomes 42.
            val bundle = Bundle()
            bundle.putInt("videoId", videoId.toInt())
            bundle.putString("videoTitle", videoTitle)
            val navController = Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
            navController.navigate(R.id.action_languageSelectionFragment_to_videoPlayerFragment,bundle)
            navController.popBackStack(R.id.loginFragment,true)

        }else if (pageContext.equals("VideoPlayer")){

            val bundle = Bundle()
            bundle.putInt("videoId", videoId.toInt())
            bundle.putString("videoTitle", videoTitle)
            val navController = Navigation.findNavController(requireActivity(),R.id.fragmentContainerView)
            navController.navigate(R.id.action_languageSelectionFragment_to_videoPlayerFragment, bundle)
            navController.popBackStack(R.id.loginFragment,true)

        }
        else {
            // Navigation and requireActivity are used only while the fragment is attached to its
            // activity.
            if (isAdded) {
                Navigation.findNavController(requireActivity(), R.id.fragmentContainerView)
                    .navigate(R.id.action_languageSelectionFragment_to_homeFragment)
                (requireActivity() as MainActivity).removeAllFragmentsFromBackStack()
                (requireActivity() as MainActivity).refreshBottomNavigationMenu()
            }
        }
    }

    /**
     * Stores the tapped id at once, then sends one update for each cached language whose id
     * matches. The cache must already be filled by updateLanguage, because the !! throws when it
     * is null. If the same id appears twice in the cache, two updates are sent.
     */
    private fun changeLanguage(items: Languages?) {
        SharedPreferenceUtility.selected_language_id = items?.languageId
        for (language in TemplateApplication.getlanguages()!!) {
            if (language.languageId == items?.languageId) {
                languageUpdate(items?.languageId)
            }
        }
    }

    /**
     * Builds a Locale from the stored short code, falling back to "en" when none is stored. It
     * sets that Locale as the JVM default and on a copy of the current configuration, then
     * restarts MainActivity so that views are inflated again in the new language.
     */
    private fun setLayOutDirectionForRtlOrLtr(languageShortCode: String?) {

        val myLocale = Locale(SharedPreferenceUtility.language_short_code ?: "en")
        Locale.setDefault(myLocale)
        val config = Configuration(context?.resources?.configuration)
        config.setLocale(myLocale)
        // API 24 and newer use createConfigurationContext; older versions update the resources in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context?.createConfigurationContext(config)
        } else {
            context?.resources?.updateConfiguration(
                config,
                context?.resources?.displayMetrics
            )
            context
        }

        (activity as? MainActivity)?.restartActivity()

    }

    fun showProgressDialog() {
        progressDialog?.show()
    }

    /**
     * Dismisses only a dialog that is showing, so it is harmless to call it again on a path where
     * the dialog is already hidden.
     */
    fun hideProgressDialog() {
        progressDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Returns the three grid layout animations available; onViewCreated uses only the first.
     */
    private fun getAnimationItems(): Array<AnimationItem> {
        return arrayOf(
            AnimationItem("Slide from bottom", R.anim.grid_layout_animation_from_bottom),
            AnimationItem("Scale", R.anim.grid_layout_animation_scale),
            AnimationItem("Scale random", R.anim.grid_layout_animation_scale_random)
        )
    }
}
