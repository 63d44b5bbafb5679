/*
 * Shows live channels from a web service in a three-column grid and opens the live player for a
 * tapped channel. onViewCreated finds the views, shows a progress dialog the user cannot cancel,
 * and calls setupRecyclerview. setupRecyclerview builds the adapter and starts
 * loadLiveChannelList. The request runs on the IO dispatcher, then switches to the main thread to
 * fill the grid through updateChannelList or show the error views through displayErrorLayout, and
 * both dismiss the dialog. A tap stores the channel's id and timezone in SharedPreferenceUtility
 * before navigating, and each resume may run a rooted-device check that ends in an exit dialog.
 */
package com.cytarel.faith.ui.live

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.TypefacedTextViewRegular
import com.cytarel.faith.models.ChannelModel
import com.cytarel.faith.recyclerview.AnimationItem
import com.cytarel.faith.recyclerview.GridRecyclerView
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveFragment : Fragment() {

    /**
     * These views stay null until onViewCreated looks them up, so the safe calls on them do
     * nothing before that.
     */
    var rv_live_list: GridRecyclerView? = null
    var tv_errormsg: TypefacedTextViewRegular? = null
    var iv_errorimg: ImageView? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    private lateinit var mAnimationItems: Array<AnimationItem>
    /**
     * Set to the first animation in onViewCreated and handed to runLayoutAnimation each time the
     * list is refilled.
     */
    private var mSelectedItem: AnimationItem? = null
    var channelListAdapter: ChannelListAdapter? = null
    /**
     * Shown in onViewCreated and dismissed only by updateChannelList or displayErrorLayout.
     */
    private var progressDialog: ProgressDialog? = null
    var contextFragment: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mAnimationItems = animationItems
        mSelectedItem = mAnimationItems[0]
        rv_live_list = getView()?.findViewById<GridRecyclerView>(R.id.rv_live_list)
        tv_errormsg = getView()?.findViewById<TypefacedTextViewRegular>(R.id.tv_errormsg)
        iv_errorimg = getView()?.findViewById<ImageView>(R.id.iv_errorimg)

        tv_errormsg?.visibility = View.GONE
        iv_errorimg?.visibility = View.GONE

        val userId = SharedPreferenceUtility.userId
        // The dialog cannot be cancelled, so it covers the screen until one of the two result
        // paths dismisses it.
        progressDialog = ProgressDialog(activity, R.style.MyTheme)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()

        setupRecyclerview()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // The cast throws if the hosting activity is not a MainActivity.
            contextFragment = context as MainActivity
        }
    }

    override fun onDetach() {
        super.onDetach()
        contextFragment = null
    }

    private val animationItems: Array<AnimationItem>
        /**
         * The getter builds a new array on every read, so onViewCreated reads it once and keeps it
         * in mAnimationItems.
         */
        private get() = arrayOf(
            AnimationItem("Fall down", R.anim.layout_animation_fall_down),
            AnimationItem("Slide from right", R.anim.layout_animation_from_right),
            AnimationItem("Slide from bottom", R.anim.layout_animation_from_bottom)
        )

    private fun setupRecyclerview() {
        // With three spans, seven channels lay out as rows of 3, 3 and 1.
        rv_live_list?.layoutManager = GridLayoutManager(getContext(), 3)

        // If getContext() is null the adapter stays null, the grid gets no adapter, and the
        // adapter calls in updateChannelList do nothing.
        channelListAdapter = getContext()?.let {
            ChannelListAdapter(it, object : ChannelListAdapter.itemClickListener {
                override fun onChannelItemClicked(adapterPosition: Int) {
                    SharedPreferenceUtility.channelId =
                        channelListAdapter?.getItem(adapterPosition)?.channelId.toString()
                    SharedPreferenceUtility.channelTimeZone =
                        channelListAdapter?.getItem(adapterPosition)?.timezone

                    // The id and timezone are stored first so the player screen can read them
                    // after navigation.
                    goToLivePlayer()
                }
            }, true)
        }
        rv_live_list?.adapter = channelListAdapter
        loadLiveChannelList()
    }

    private fun goToLivePlayer() {
        val action = LiveFragmentDirections.actionLiveFragment2ToChannelLivePlayerFragment()
        // requireView throws if the fragment no longer has a view when the tap arrives.
        val navController = Navigation.findNavController(
            this.requireView()
        )
        navController.navigate(action)
    }

    private fun loadLiveChannelList() {
        val service = ApiClient.create()

        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, and
        // the IO dispatcher keeps the network call off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val call = try {
                service.getChannels(
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.userId,
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.advertisingId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent,
                ""
                )
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation end the coroutine instead of being treated as a
                // failed request that shows the error layout.
                throw e
            } catch (e: Exception) {
                null
            }

            // A thrown request, a null response, a failed call or a null body shows the error
            // layout. The loading dialog is only dismissed by updateChannelList or displayErrorLayout.
            if (null != call && call.isSuccessful && null != call.body()) {
                    // The adapter and views may only be touched on the main thread, so the result
                    // is handled there.
                    withContext(Dispatchers.Main) {
                        val channelList: MutableList<ChannelModel> =
                            ArrayList()

                        var channelResponseModel = call.body()

                        // Null data or an empty list shows no_results_found, and a
                        // non-empty list is handed to updateChannelList.
                        if ((channelResponseModel?.data?.size ?: 0) == 0) {
                            val errorMessage = getString(R.string.no_results_found)
                            displayErrorLayout(errorMessage)
                        } else {
                            channelResponseModel?.data?.let {
                                updateChannelList(
                                    it
                                )
                            }
                        }
                    }
            } else {
                withContext(Dispatchers.Main) {
                    displayErrorLayout(getString(R.string.no_results_found))
                }
            }
        }
    }

    /**
     * Clearing and then adding replaces the whole list, so a repeated load shows no duplicates; if
     * the adapter is empty afterwards, the grid is hidden and the no_channels text is shown.
     */
    fun updateChannelList(data: List<ChannelModel>) {
        channelListAdapter?.clearAll()
        channelListAdapter?.addAll(data)
        runLayoutAnimation(rv_live_list, mSelectedItem)

        if (channelListAdapter?.isEmpty() == true) {
            rv_live_list?.visibility = View.GONE
            tv_errormsg?.visibility = View.VISIBLE
            iv_errorimg!!.visibility = View.VISIBLE
            tv_errormsg?.text = getString(R.string.no_channels)
        }

        // The isShowing check means a dialog that is already gone is not dismissed again.
        if (progressDialog?.isShowing == true)
            progressDialog?.dismiss()
    }

    fun displayErrorLayout(message: String?) {
        rv_live_list?.visibility = View.GONE
        tv_errormsg?.visibility = View.VISIBLE
        iv_errorimg!!.visibility = View.VISIBLE
        tv_errormsg?.text = message

        if (progressDialog?.isShowing == true)
            progressDialog?.dismiss()
    }

    private fun runLayoutAnimation(
        recyclerView: RecyclerView?,
        item: AnimationItem?
    ) {
        val context: Context? = recyclerView?.context

        // With a null item the controller is null, which clears any layout animation on the grid.
        val controller = if (item != null) {
            AnimationUtils.loadLayoutAnimation(
                context,
                item.resourceId
            )
        } else null

        recyclerView?.layoutAnimation = controller
        // The data-changed notice comes before scheduleLayoutAnimation so the animation plays on
        // the next layout pass, over the new items.
        recyclerView?.adapter?.notifyDataSetChanged()
        recyclerView?.scheduleLayoutAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Stores this context so that showAlertDialogAndExitApp can build its dialog from it.
        TemplateApplication.setCurrentContext(getContext())
        if (AppUtils.isDeviceRooted()) showAlertDialogAndExitApp("This device is rooted. You can't use this app.")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showAlertDialogAndExitApp(message: String) {
        // If no current context is stored, alertDialog is null and every later call is skipped, so
        // no dialog appears.
        val alertDialog =
            TemplateApplication.getCurrentContext()?.let { AlertDialog.Builder(it).create() }
        alertDialog?.setTitle("Alert")
        alertDialog?.setMessage(message)
        alertDialog?.setIcon(R.drawable.ic_alert)
        alertDialog?.setButton(
            AlertDialog.BUTTON_NEUTRAL, "OK"
        ) { dialog, which ->
            dialog.dismiss()
            // A HOME intent started with NEW_TASK brings up the launcher, and finishing the
            // activity then removes this screen.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity?.finish()
        }
        alertDialog?.show()
    }
}
