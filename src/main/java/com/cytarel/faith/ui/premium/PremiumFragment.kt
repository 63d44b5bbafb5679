/*
 * Shows the signed-in user's subscriptions and lets them cancel the selected one. onViewCreated
 * builds the views and adapter, then sends non-guests either straight to getUserSubscription or
 * first through getSessionToken, which chains into it. Loaded items get their valid_to dates
 * reformatted in getExpiryDate, go to the adapter, and the first row is selected through
 * updateItemAtPosition, which sets uModel, sku and the cancel button's visibility. The cancel
 * button either opens Google Play's subscription page for in-app purchases, or asks for
 * confirmation and calls getUnSubscribeApiCall; that call's result dialog reloads the list when
 * dismissed. Network requests run on Dispatchers.IO inside lifecycleScope and switch to Main
 * before touching views.
 */
package com.cytarel.faith.ui.premium

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.AdvertisingIdAsyncTask
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.SubscriptionAlertDialog
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.models.BasicResponse
import com.cytarel.faith.models.SessionTokenResponseModel
import com.cytarel.faith.models.UserSubscriptionModel
import com.cytarel.faith.models.UserSubscriptionResponseModel
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

/**
 * Holds the selection state shared by the click handlers: uModel, sku, subId and isItemClicked are
 * all written by updateItemAtPosition or the cancel handler and read later by the cancel flow.
 */
class PremiumFragment : Fragment() {
    private var tv_error: TypefacedTextViewRegular? = null
    private var rv_subscription: RecyclerView? = null
    private val title: String = ""

    private var btn_cancel: Button? = null
    /**
     * Becomes true only after an unsubscribe response with a non-empty message, so pressing Ok in
     * showAlert then reloads the list. It is never reset.
     */
    private var isRefresh = false
    /**
     * Guards the cancel button: it stays false until updateItemAtPosition has run at least once.
     */
    private var isItemClicked = false
    private var tv_title: TypefacedTextViewSemiBold? = null
    private var iv_back: ImageView? = null
    private var iv_sort: ImageView? = null

    /**
     * Starts as an empty list and is replaced by the server's data only when that data is non-null
     * and non-empty.
     */
    var userSubscriptionModelList: List<UserSubscriptionModel>? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * The literal "empty" marks that no Play Store product is selected; only android-in-app items
     * replace it with their subscription_type_name.
     */
    private var sku: String? = null
    private var packageName: String? = null
    /**
     * Filled from the selected item's sub_id when cancel is tapped, and read later by
     * getUnSubscribeApiCall as the request body value.
     */
    private var subId: String = ""
    /**
     * The currently selected subscription, as set by updateItemAtPosition.
     */
    private var uModel: UserSubscriptionModel? = null
    /**
     * Set in onAttach and cleared in onDetach, so the back arrow does nothing while the fragment
     * is detached.
     */
    var contextFragment: MainActivity? = null
    private var premiumItemAdapter: PremiumItemAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.activity_premium, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before any LanguageChanges text is read below, so the title and button labels get
        // the loaded keywords.
        LanguageChanges.initializeLanguageKeywords()
        (requireActivity() as MainActivity).makeHometoolbarBarGone()

        TemplateApplication.getCurrentContext()
        val advertiserId = SharedPreferenceUtility.getAdvertisingId()
        // A missing advertising ID or IP address only starts a background fetch; nothing here
        // waits for it, so requests made by this screen read whatever the preferences hold at that
        // moment.
        if (advertiserId!!.isEmpty()) {
            AdvertisingIdAsyncTask().execute()
        }
        val ipAddress = SharedPreferenceUtility.getIpAddress()
        if (ipAddress!!.isEmpty()) {
            AppUtils.ipAddressApiCall()
        }
        // The dialog cannot be dismissed by the user and stays up until hideProgressDialog runs
        // from showAlert, displayErrorMessage or getExpiryDate.
        progressDialog = ProgressDialog(activity, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        userSubscriptionModelList = mutableListOf()
        isRefresh = false
        tv_error = view?.findViewById(R.id.tv_error)
        tv_error?.visibility = View.GONE
        tv_title = view?.findViewById<TypefacedTextViewSemiBold>(R.id.tv_title) as TypefacedTextViewSemiBold
        iv_back = view?.findViewById<ImageView>(R.id.iv_back) as ImageView
        tv_title?.text = LanguageChanges.my_subscriptions
        rv_subscription = view?.findViewById(R.id.rv_subscription)
        btn_cancel = view?.findViewById(R.id.btn_cancel)
        btn_cancel?.text = LanguageChanges.cancel_subscription
        // INVISIBLE keeps the button's space in the layout until updateItemAtPosition decides
        // whether it may be shown.
        btn_cancel?.visibility = View.INVISIBLE


        // Color.parseColor throws IllegalArgumentException if the stored color string is not in a
        // form it accepts, such as "#RRGGBB".
        btn_cancel?.setBackgroundColor(
            Color.parseColor(
                SharedPreferenceUtility.getButton_selection_color()
            )
        )



        iv_sort = view?.findViewById<ImageView>(R.id.iv_sort) as ImageView
        iv_sort?.visibility = View.GONE
        //Initialising
        isItemClicked = false
        // Resets the selection sentinels, so a cancel tap before any selection is caught by the
        // isItemClicked check.
        sku = "empty"
        packageName = "empty"
        subId = ""
        // The adapter is built only while an activity is attached; a tap on a row goes through
        // updateItemAtPosition, which makes that row the selection.
        premiumItemAdapter = activity?.let {
            PremiumItemAdapter(it, object : PremiumItemAdapter.itemClickListener {
                override fun onItemClicked(position: Int) {
                    updateItemAtPosition(position)
                }
            })
        }

        //Setting up adapter and layout manager
        rv_subscription?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_subscription?.adapter = premiumItemAdapter

        //Network Calls
        if (SharedPreferenceUtility.getGuest()!!) {
            displayErrorMessage("Only Logged in users can see their Subscription List.")
        } else {
            // An existing app token skips the session request; without one, getSessionToken stores
            // a token first and then loads subscriptions.
            if (!TemplateApplication.appToken.isNullOrEmpty()) {
                getUserSubscription()
            } else {
                getSessionToken()
            }
        }

        //onClick Listener for cancel subscription button
        btn_cancel!!.setOnClickListener {
            // Three outcomes: no selection gives a prompt toast, a selection with a null uModel
            // gives an error toast, and otherwise the branch depends on mode_of_payment.
            if (isItemClicked) {
                uModel?.let {
                    // In-app purchases are cancelled on the Play Store page rather than through
                    // the server, so no confirmation dialog is shown here.
                    if (it.mode_of_payment == "android-in-app") {
                        try {
                            // An sku of "empty" means updateItemAtPosition did not find an in-app
                            // product name for this item.
                            if (sku != "empty") {
                                packageName = requireActivity().packageName
                                // https://play.google.com/store/account/subscriptions?sku=<SUBSCRIPTION_PRODUCT_ID>&package=<PACKAGE_NAME>
                                val i = Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/account/subscriptions?sku="
                                                + sku
                                                + "&package="
                                                + packageName
                                    )
                                )
                                // Adds NEW_TASK and NEW_DOCUMENT to the intent that opens the
                                // store page.
                                i.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                )
                                startActivity(i)
                            } else {
                                Toast.makeText(
                                    TemplateApplication.getCurrentContext(),
                                    "Try again .No Matching Subscription found.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            // Reached for any exception while building or starting the intent, for
                            // example when no installed app can handle the view intent.
                            Toast.makeText(
                                TemplateApplication.getCurrentContext(),
                                "Please try again",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // subId is stored here, before the dialog opens, because
                        // getUnSubscribeApiCall reads the field later, after YES is pressed.
                        val global_payment_id = it.sub_id.toString()
                        subId = global_payment_id
                        val receipt_id = it.receiptid?.toString() ?: ""
                        // stripe, paypal, hipay and ios-in-app all go through the same
                        // confirmation dialog; any other mode only gets an informational alert.
                        if (it.mode_of_payment == "stripe") {
                            unsubscribeAlertDialog(receipt_id) // Alert dialog to confirm cancellation
                        } else if (it.mode_of_payment == "paypal") {
                            unsubscribeAlertDialog(receipt_id) // Alert dialog to confirm cancellation
                        } else if (it.mode_of_payment == "hipay") {
                            unsubscribeAlertDialog(receipt_id) // Alert dialog to confirm cancellation
                        } else if (it.mode_of_payment == "ios-in-app") {
                            unsubscribeAlertDialog(receipt_id) // Alert dialog to confirm cancellation
                        } else {
                            showAlert("Cancelling via other modes of payment coming soon!")
                        }
                    }
                }
                    ?: Toast.makeText(
                        TemplateApplication.getCurrentContext(),
                        "Found some error. Please try again later.",
                        Toast.LENGTH_SHORT
                    ).show()
            } else {
                Toast.makeText(
                    TemplateApplication.getCurrentContext(),
                    "Please select a subscription first",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Back is passed to the host activity.
        iv_back!!.setOnClickListener {
            contextFragment?.onBackPressed()
        }
        // In right-to-left languages the back arrow is mirrored horizontally.
        if (SharedPreferenceUtility.isSelectedLanguageRTL() == true)
            iv_back!!.scaleX = -1f

    }

    /**
     * Hides the progress dialog before showing the message. If isRefresh is set, Ok shows the
     * progress dialog again and reloads the list.
     */
    fun showAlert(messageText: String) {
        hideProgressDialog()
        val dialog = activity?.let {
            CustomAlertDialog(
                it, "ok", messageText, "Ok", "",
                null, null, object : CustomAlertDialog.OnOkClick {
                    override fun onOkClickNeutral() {
                        if (isRefresh) {
                            progressDialog?.show()
                            getUserSubscription()
                        }
                    }
                }, null
            )
        }
        // A transparent window background lets the custom dialog layout draw its own shape. A null
        // activity or window throws here.
        Objects.requireNonNull(dialog!!.window)!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Asks the server for a session token using device and user values read from preferences on
     * the IO dispatcher; on success it continues to getUserSubscription.
     */
    private fun getSessionToken() {
        val fcmToken: String = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", fcmToken)
        val apiService = ApiClient.token()
        lifecycleScope.launch(Dispatchers.IO) {
            val userId = SharedPreferenceUtility.getUserId()
            val iso2code = SharedPreferenceUtility.getCountryCode()
            val publisher_id = SharedPreferenceUtility.getPublisher_id()
            val advertisingId = SharedPreferenceUtility.getAdvertisingId()
            val ipAddress = SharedPreferenceUtility.getIpAddress()
            val channelId = SharedPreferenceUtility.getChannelId()
            val userAgent = SharedPreferenceUtility.getUserAgent()
            // The response is nullable, so a null response is handled the same way as an
            // unsuccessful one.
            val call: Response<SessionTokenResponseModel>? = apiService.getSessionToken(
                "YOUR_APP_KEY",
                "com.example.app",
                SharedPreferenceUtility.getFcmToken(),
                userId,
                iso2code,
                publisher_id,
                "android-phone",
                advertisingId,
                ipAddress,
                channelId,
                "8.322.1",
                userAgent
            )
            // Only a successful response with a non-null body stores the token and goes on to load
            // subscriptions. Otherwise an error message is shown.
            if (call != null && call.isSuccessful) {
                val sessionTokenModel: SessionTokenResponseModel? = call.body()

                sessionTokenModel?.let {
                    // Storing the token in TemplateApplication.appToken lets the check in
                    // onViewCreated skip this request the next time the screen opens.
                    TemplateApplication.appToken = it.token.toString()
                    SharedPreferenceUtility.setApp_Id(it.application_id)
                    SharedPreferenceUtility.setAdMobPubIds(
                        it.banner_id,
                        it.rewarded_id,
                        it.interstitial_id,
                        it.app_id,
                        it.rewarded_status,
                        it.interstitial_status,
                        it.mopub_interstitial_id,
                        it.mopub_banner_id,
                        it.mopub_interstitial_status,
                        it.mopub_rect_banner_id
                    )
                    // Switches to Main because the next step, and its error paths, update views.
                    withContext(Dispatchers.Main) { getUserSubscription() }
                } ?: withContext(Dispatchers.Main) { displayErrorMessage("Found some error. Please try again later.") }
            } else {
                withContext(Dispatchers.Main) { displayErrorMessage("Found some error. Please try again later.") }
            }
        }
    }


    /**
     * Loads the user's subscriptions. A successful body fills userSubscriptionModelList and
     * TemplateApplication.sub_id, then either shows the no-subscriptions message or goes on to
     * getExpiryDate.
     */
    fun getUserSubscription() {
        val fcmToken: String = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", fcmToken)
        val apiService = ApiClient.create()

        lifecycleScope.launch(Dispatchers.IO) {
            val apiToken = GlobalAccessUtils.getAccessToken()
            val userId = SharedPreferenceUtility.getUserId()
            val iso2code = SharedPreferenceUtility.getCountryCode()
            val publisher_id = SharedPreferenceUtility.getPublisher_id()
            val advertisingId = SharedPreferenceUtility.getAdvertisingId()
            val ipAddress = SharedPreferenceUtility.getIpAddress()
            val channelId = SharedPreferenceUtility.getChannelId()
            val userAgent = SharedPreferenceUtility.getUserAgent()

            val call: Response<UserSubscriptionResponseModel>? = apiService.getUserSubscriptions(
                apiToken,
                userId,
                iso2code,
                publisher_id,
                "android-phone",
                advertisingId,
                ipAddress,
                channelId,
                "8.322.1",
                userAgent
            )
            if (call != null && call.isSuccessful) {
                val model: UserSubscriptionResponseModel? = call.body()
                model?.let { responseModel ->
                    withContext(Dispatchers.Main) {
                        // Collects each item's sub_id as a string. For example, two items with
                        // sub_id 7 and 9 give ["7", "9"].
                        val lData: MutableList<String> = mutableListOf()
                        // Null or empty data leaves the previous list in place (the empty list
                        // from onViewCreated) and lData empty.
                        if (responseModel.data?.size != 0 && responseModel.data != null) {
                            userSubscriptionModelList = responseModel.data
                            if (userSubscriptionModelList!!.size != 0) {
                                for (data in userSubscriptionModelList!!) {
                                    lData.add(data.sub_id.toString())
                                }
                            }
                        }

                        TemplateApplication.sub_id = lData
                        // The branch reads TemplateApplication.sub_id_2, not the sub_id just
                        // assigned. Only an empty sub_id_2 shows the message; a null or non-empty
                        // one goes to getExpiryDate.
                        if (TemplateApplication.sub_id_2?.isEmpty() == true) {
                            val errorMessage = getString(R.string.no_subs_error)
                            displayErrorMessage(errorMessage)
                        } else {
                            getExpiryDate()
                        }
                    }
                } ?: withContext(Dispatchers.Main) { displayErrorMessage("Found some error. Please try again later.") }
            } else {
                withContext(Dispatchers.Main) { displayErrorMessage("Found some error. Please try again later.") }
            }
        }
    }


    /**
     * Rewrites each item's valid_to in place from a "yyyy-MM-dd" prefix to "MMM dd, yyyy", using
     * the device locale for month names. It then hands the list to the adapter and selects row 0.
     * With an empty list none of these steps run.
     */
    private fun getExpiryDate() {
        if (userSubscriptionModelList!!.size != 0) {
            for (responseModel in userSubscriptionModelList!!) {
                val dateInput: String = responseModel.valid_to.toString()
                // Only the part before the first "T" is parsed, so any time portion is dropped. A
                // value without "T" is parsed whole.
                val parts =
                    dateInput.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

                // On ParseException the item keeps its original valid_to and the loop moves on to
                // the next item.
                try {
                    val formattedDate: String =
                        outputFormat.format(inputFormat.parse(parts[0]))
                    responseModel.valid_to = formattedDate
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            hideProgressDialog()
            premiumItemAdapter?.updateList(userSubscriptionModelList!!)
            // Selecting the first row here means the cancel button and sku match a visible item
            // without a tap.
            updateItemAtPosition(0)
        }
    }

    /**
     * Makes the item at position the selection. position must be a valid index into
     * userSubscriptionModelList, or the list access throws.
     */
    private fun updateItemAtPosition(position: Int) {
        uModel = userSubscriptionModelList!![position]
        uModel?.let {
            // Cancel is offered only for subscription_type_id 3 or 4 that are not already
            // cancelled (cancel_status false); every other case hides the button.
            if (it.subscription_type_id == 3 || it.subscription_type_id == 4) {
                if (it.cancel_status) {
                    btn_cancel!!.visibility = View.INVISIBLE
                } else {
                    btn_cancel!!.visibility = View.VISIBLE
                }
            } else {
                btn_cancel!!.visibility = View.INVISIBLE
            }
        } ?: run { btn_cancel!!.visibility = View.INVISIBLE }
        // setSelected marks the row, and notifyDataSetChanged redraws every row so the old
        // highlight is cleared.
        premiumItemAdapter?.setSelected(position)
        premiumItemAdapter?.notifyDataSetChanged()
        isItemClicked = true
        sku = "empty"
        packageName = "empty"
        // Only android-in-app items get a real sku, which the cancel handler puts into the store
        // link; every other mode leaves both sentinels as "empty".
        if (uModel!!.mode_of_payment == "android-in-app") {
            sku = uModel!!.subscription_type_name
        } else {
            sku = "empty"
            packageName = "empty"
        }
    }


    /**
     * Replaces the list with the error text. GONE, unlike INVISIBLE, also removes the cancel
     * button's space from the layout.
     */
    fun displayErrorMessage(error: String) {
        hideProgressDialog()
        rv_subscription?.visibility = View.GONE
        tv_error?.text = error
        tv_error?.visibility = View.VISIBLE
        btn_cancel!!.visibility = View.GONE
    }

    /**
     * Clears the selection state and dismisses a showing progress dialog so it does not outlive
     * the fragment.
     */
    override fun onDestroy() {
        isItemClicked = false
        sku = "empty"
        packageName = "empty"
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Sends the cancel request with a JSON body {"sub_id": subId}. Only a successful response with
     * a body reaches the UI, through showAlert.
     */
    private fun getUnSubscribeApiCall() {
        val fcmToken: String = SharedPreferenceUtility.getFcmToken()!!
        Log.e("RefreshToken", fcmToken)

        val requestBody = JsonObject()
        requestBody.addProperty("sub_id", subId)
        val apiService = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            val apiToken = GlobalAccessUtils.getAccessToken()
            val userId = SharedPreferenceUtility.getUserId()
            val iso2code = SharedPreferenceUtility.getCountryCode()
            val publisher_id = SharedPreferenceUtility.getPublisher_id()
            val advertisingId = SharedPreferenceUtility.getAdvertisingId()
            val ipAddress = SharedPreferenceUtility.getIpAddress()
            val channelId = SharedPreferenceUtility.getChannelId()
            val userAgent = SharedPreferenceUtility.getUserAgent()

            val call: Response<BasicResponse>? = apiService.unSubscribe(
                apiToken,
                userId,
                iso2code,
                publisher_id,
                "android-phone",
                advertisingId,
                ipAddress,
                channelId,
                "8.322.1",
                userAgent,
                requestBody
            )
            if (call != null && call.isSuccessful) {
                val response = call.body()
                response?.let {
                    withContext(Dispatchers.Main) {
                        // A non-empty server message sets isRefresh, so dismissing the alert
                        // reloads the list and shows the updated cancel_status.
                        if (it.message?.isNotEmpty() == true) {
                            isRefresh = true
                            showAlert(it.message.toString())
                        } else {
                            showAlert("Found some error. Please try again later.")

                        }
                    }
                }

            }
        }
    }

    /**
     * Asks for confirmation: YES calls getUnSubscribeApiCall and NO only closes the dialog. The
     * dialog cannot be cancelled by tapping outside or pressing back.
     */
    private fun unsubscribeAlertDialog(receipt_id: String) {
        val subscriptionAlertDialog = activity?.let {
            SubscriptionAlertDialog(
                it, "Are you sure you want to cancel your Subscription?", "YES", "NO",
                object : SubscriptionAlertDialog.SubscriptionAlertClickListener {

                    override fun onUpgradeClickPositive() {
                        getUnSubscribeApiCall()
                    }

                    override fun onUpgradeClickNegative() {
                    }

                }
            )
        }
        Objects.requireNonNull(subscriptionAlertDialog!!.window)!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        subscriptionAlertDialog.setCancelable(false)
        subscriptionAlertDialog.show()
    }

    /**
     * Requires progressDialog to have been created in onViewCreated, or the !! throws.
     */
    private fun hideProgressDialog() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The cast requires the host to be MainActivity; any other Activity throws ClassCastException
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            contextFragment = context as MainActivity?
        }
    }

    /**
     * Clearing the reference after detach keeps the back handler from reaching an activity the
     * fragment has left.
     */
    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }
}
