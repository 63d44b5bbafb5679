/*
 * Binds each home-screen category row into one of three layouts chosen by the row's type. LIVE
 * rows fetch channel data on a background thread and attach a shared ExoPlayer. FEATURED rows fill
 * an auto-advancing banner pager. All other rows get a horizontal child list whose remove action
 * goes through a dialog, then a network call, then the child adapter. The companion object holds
 * process-wide maps from stream URL to player and to the PlayerViews showing it, all guarded by
 * one lock, so several views of the same URL share one player. The player helpers keep those maps
 * consistent as views are bound, recycled and rebound.
 */
package com.cytarel.faith.ui.homeScreen.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.customviews.CustomAlertDialog
import com.cytarel.faith.customviews.TypefacedTextViewSemiBold
import com.cytarel.faith.customviews.ViewPagerCustomDuration
import com.cytarel.faith.ui.homeScreen.HomeFragment
import com.cytarel.faith.ui.homeScreen.activity.LiveFullscreenPlayerActivity
import com.cytarel.faith.ui.homeScreen.models.HomeListData
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.util.AppUtils
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter for the home screen rows. Each row is either a live channel player,
 * a featured banner pager or a horizontal list of shows for one category.
 **/
class HomeListParentAdapter(
    private val HomeFragment: HomeFragment,
    val activity: Activity,
    categoriesHomeListVideoModelList: List<HomeListData>?,
    val context: Context,
    isHome: Boolean,
    width: Int,
    type: String,
    itemClick: (videoModel: HomeListShow, type: String) -> Unit,
    onBannerClick: (videoModel: HomeListShow) -> Unit,
    moreClick: (videoModel: HomeListData) -> Unit,
    onBannerMyListClick: (videoModel: HomeListShow) -> Unit
) : RecyclerView.Adapter<HomeListParentAdapter.ItemRowHolder>() {
    /**
     * Overwritten on every bind with the shows of the row being bound, so it holds the most
     * recently bound row's shows, not those of any particular row.
     */
    var videoModelList: List<HomeListShow>? = null
    /**
     * Set on every bind like videoModelList; the banner pager adapters are filled from it.
     */
    private var homeVideoModelList: List<HomeListShow>? = null
    private var pre_update: Runnable? = null
    private var pre_handler: Handler? = null
    /**
     * One timer for the whole adapter: each FEATURED bind cancels the previous schedule and starts
     * a new one, so only the most recently bound banner row auto-advances.
     */
    private var timer: Timer? = null
    /**
     * Moves the banner pager one page; the timer posts it through handler so the pager is changed
     * on the thread that created the handler, which is the bind (main) thread.
     */
    private var update: Runnable? = null
    private var handler: Handler? = null
    /**
     * Points at the child adapter created by the latest non-LIVE, non-FEATURED bind.
     */
    var homeListChildAdapter: HomeListChildAdapter? = null
    var topPagerAdapter: TopBannerAdapter? = null
    var topPagerAdapterPortrait: TopBannerAdapterPortrait? = null
    /**
     * Shared page counter starting at -1, so the first pre-increment in the banner runnable moves
     * to page 0.
     */
    private var currentPage: Int = -1
    private var isHome: Boolean = false
    private var type: String = ""
    /**
     * Replaced by refreshHomeAdapter.
     */
    private var width: Int = 0
    /**
     * Receives one entry per non-LIVE, non-FEATURED bind; this class only ever adds to it.
     */
    val childAdapters = mutableListOf<HomeListChildAdapter>()
    /**
     * Parent row position to the child adapter last bound there; a rebind of the same position
     * replaces the entry. removeContinueWatchItem looks rows up here.
     */
    private val childAdapterByRow = mutableMapOf<Int, HomeListChildAdapter>()

    /**
     * Private mutable copy that appendData, refreshHomeAdapter and row removal edit; stays null if
     * the constructor got null, in which case getItemCount reports 0.
     */
    private var categoriesHomeListVideoModelList: MutableList<HomeListData>?

    private val onBannerClick: (videoModel: HomeListShow) -> Unit
    private val moreClick: (videoModel: HomeListData) -> Unit
    private val itemClick: (videoModel: HomeListShow, type: String) -> Unit
    private val onBannerMyListClick: (videoModel: HomeListShow) -> Unit

    init {
        // toMutableList builds a new list, so later edits here never change the caller's list.
        this.categoriesHomeListVideoModelList = categoriesHomeListVideoModelList?.toMutableList()
        this.moreClick = moreClick
        this.itemClick = itemClick
        this.onBannerClick = onBannerClick
        this.onBannerMyListClick = onBannerMyListClick
        this.isHome = isHome
        this.width = width
        this.type = type
    }

    /**
     * One pool shared by every row's horizontal RecyclerView, so child item views can be reused
     * across rows; refreshHomeAdapter clears it.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    //region Add All
    fun appendData(newData: List<HomeListData>) {
        // Old size is the insert start. Example: 4 rows plus 3 new ones gives
        // notifyItemRangeInserted(4, 3). With a null list nothing is added and nothing is
        // notified.
        val startPosition = categoriesHomeListVideoModelList?.size
        categoriesHomeListVideoModelList?.addAll(newData)
        startPosition?.let { notifyItemRangeInserted(it, newData.size) }
    }

    /**
     * All rows share one layout and one view type; onBindViewHolder shows or hides its sections by
     * the row's type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRowHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_home_vertical_list, null)
        return ItemRowHolder(
            itemView
        )
    }

    /**
     * Picks the row's section from currentItem.type (LIVE, FEATURED or anything else) and resets
     * the visibility of the other sections, because a recycled holder may have shown a different
     * type before.
     */
    override fun onBindViewHolder(holder: ItemRowHolder, position: Int) {
        val currentItem = categoriesHomeListVideoModelList!![position]
        // Stores the bound item on the view; the LIVE network callback compares against it by
        // identity and drops its result if the holder was rebound in the meantime.
        holder.itemView.setTag(R.id.player_live_view, currentItem)
        val category_name = currentItem.category_name
        val type = currentItem.type
        val orientation = currentItem.thumbnail_orientation
        homeVideoModelList = currentItem.shows
        videoModelList = currentItem.shows
        holder.tv_title.text = category_name
        //Text Orientation
        AppUtils.updateLayoutDirectionForTextView(
            holder.tv_title,
            SharedPreferenceUtility.language_short_code
        )
        // Adds a fixed start margin of 30 pixels (layout params are in pixels, not dp) to the grid
        // layout for right-to-left languages.
        if (SharedPreferenceUtility.isSelectedLanguageRTL == true) {
            val params = holder.gridVideoLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = 30
        }
        Log.e("HOMETYPELIST", type.toString())
        // LIVE rows hide the grid, the title bar and the banner, and show only the live section.
        if (type == "LIVE"){
            holder.ll_live_section.visibility = View.VISIBLE
            holder.rv_video_grid.visibility = View.GONE
            holder.ll_title.visibility = View.GONE
            holder.lltop_banner.visibility = View.GONE

            // The first show is taken as the channel. With an empty list it is null, the title is
            // blank, and toString() on the null id passes the text "null" to the request.
            val liveChannel = currentItem.shows.firstOrNull()

            holder.tv_live_title.text = liveChannel?.channel_name ?: ""
            holder.tv_live_subtitle.text = ""
            // The player stays hidden and the placeholder stays shown until the response arrives.
            holder.player_live_view.visibility = View.GONE

            // Placeholder image show while loading
            val imgplaceholder = holder.itemView.findViewById<ImageView>(R.id.iv_placeholder)
            imgplaceholder.visibility = View.VISIBLE

            // API call to get live channel data
            val fragmentActivity = context as? FragmentActivity

            // Runs in the activity's lifecycleScope on the IO dispatcher, so the network call is
            // off the main thread and is cancelled when the activity is destroyed.
            fragmentActivity?.lifecycleScope?.launch(Dispatchers.IO) {
                val apiService = ApiClient.create()
                val response = apiService.getFastChannelHome(
                    GlobalAccessUtils.getAccessToken(),
                    SharedPreferenceUtility.userId,
                    SharedPreferenceUtility.countryCode,
                    SharedPreferenceUtility.publisher_id,
                    "android-phone",
                    SharedPreferenceUtility.userDeviceId,
                    SharedPreferenceUtility.ipAddress,
                    liveChannel?.channel_id.toString(),
                    liveChannel?.channel_id.toString(),
                    "8.322.1",
                    SharedPreferenceUtility.userAgent
                )

                // Only a successful HTTP response changes the views; otherwise the row keeps its
                // placeholder and hidden player.
                if (response?.isSuccessful == true) {
                    val body = response.body()
                    val responseData = body?.data?.firstOrNull()

                    // View updates must run on the main thread, so the rest switches back to it.
                    withContext(Dispatchers.Main) {
                        if (holder.itemView.getTag(R.id.player_live_view) !== currentItem) return@withContext
                        holder.tv_live_subtitle.text = responseData?.now_playing?.video_title ?: ""

                        // Glide placeholder load
                        val placeholderUrl = responseData?.logo ?: responseData?.logo_thumb ?: liveChannel?.placeholder
                        Glide.with(context as FragmentActivity)
                            .load(placeholderUrl)
                            .into(holder.itemView.findViewById<ImageView>(R.id.iv_placeholder))

                        // Made visible here, but for a newly created player initializeLivePlayer
                        // sets it INVISIBLE again until playback reaches STATE_READY.
                        holder.player_live_view.visibility = View.VISIBLE

                        // No player is set up when the response has no liveLink.
                        responseData?.liveLink?.let { streamUrl ->
                            initializeLivePlayer(context, holder.player_live_view, streamUrl)
                        }

                        // For Fullscreen
                        holder.exo_fullscreen_button.setOnClickListener {
                            // Reads the inline position so the fullscreen screen can continue from
                            // it; 0 when no ExoPlayer is attached.
                            val exoPlayer = holder.player_live_view.player as? ExoPlayer
                            val currentPosition = exoPlayer?.currentPosition ?: 0L

                            // Pause current player
                            pausePlayer(holder.player_live_view)

                            // The extras carry the stream, the texts, the resolved placeholder,
                            // the cast flag and the start position; the activity is started for
                            // result with REQUEST_FULLSCREEN.
                            val intent = Intent(context, LiveFullscreenPlayerActivity::class.java).apply {
                                putExtra("video_url", responseData?.liveLink)
                                putExtra("title", responseData?.channelName)
                                putExtra("subtitle", responseData?.now_playing?.video_title)
                                putExtra("placeholder", placeholderUrl)
                                putExtra("should_chromecast", responseData?.should_chromecast)
                                putExtra("position", currentPosition)
                            }
                            (activity as FragmentActivity).startActivityForResult(intent, REQUEST_FULLSCREEN)
                        }
                    }
                }
            }
        } else {
            // A recycled holder may have been a LIVE row, so its PlayerView is cut loose; the
            // shared player is released only if no other view still shows that URL.
            releasePlayer(holder.player_live_view)
            holder.ll_live_section.visibility = View.GONE
            if (type == "FEATURED") {
                holder.rv_video_grid.visibility = View.GONE
                holder.ll_title.visibility = View.GONE
                holder.lltop_banner.visibility = View.VISIBLE
                // With a single banner there is nothing to page through, so the dot indicator is
                // hidden.
                if (currentItem.shows.size == 1) {
                    holder.tabLayout.visibility = View.GONE
                } else {
                    holder.tabLayout.visibility = View.VISIBLE
                }
                if (holder.top_pager != null) {
                    handler = Handler()
                    update = object : Runnable {
                        override fun run() {
                            // Wraps after the last page. Example with 3 shows: currentPage 2 is
                            // reset to -1, and ++currentPage moves the pager to page 0.
                            if (currentPage == currentItem.shows
                                    .size - 1
                            ) {
                                currentPage = -1
                            }
                            holder.top_pager!!.setCurrentItem(++currentPage, true)
                            holder.top_pager!!.setScrollDuration(750)
                        }
                    }
                    // Cancelling first keeps one schedule alive. The first tick comes after 5000
                    // ms, then one every 20000 ms.
                    if (timer != null) {
                        timer!!.cancel()
                    }
                    timer = Timer()
                    timer!!.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own background thread, so the page
                            // change is posted to the handler's thread instead of touching the
                            // pager directly.
                            handler!!.post(update!!)
                        }
                    }, 5000L, 20000L)
                }
                // The banner orientation setting chooses the adapter class; only the landscape
                // adapter gets the my-list callback.
                if (SharedPreferenceUtility.banner_orientation == "PORTRAIT") {
                    holder.ll_title.visibility = View.GONE
                    topPagerAdapterPortrait = TopBannerAdapterPortrait(
                        context,
                        onBannerClick,
                        position
                    )
                    topPagerAdapterPortrait?.addAll(homeVideoModelList)
                    topPagerAdapterPortrait?.notifyDataSetChanged()
                    holder.top_pager?.setAdapter(topPagerAdapterPortrait)
                    // With autoRefresh true the tab dots follow later changes to the pager's
                    // adapter.
                    holder.tabLayout.setupWithViewPager(holder.top_pager, true)
                } else {
                    topPagerAdapter = TopBannerAdapter(
                        context,
                        onBannerClick,
                        position,
                        onBannerMyListClick
                    )
                    topPagerAdapter?.addAll(homeVideoModelList)
                    topPagerAdapter?.notifyDataSetChanged()
                    holder.top_pager?.setAdapter(topPagerAdapter)
                    holder.tabLayout.setupWithViewPager(holder.top_pager, true)
                }
            } else {
                holder.rv_video_grid.visibility = View.VISIBLE
                holder.ll_title.visibility = View.VISIBLE
                holder.lltop_banner.visibility = View.GONE
                // A new horizontal LinearLayoutManager is set on every bind of a list row.
                holder.rv_video_grid.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A film-of-the-week row that has an item marked THIS WEEK also loads its shows
                // into the banner pager, with the same orientation choice as FEATURED rows.
                if (type.equals("FILM_OF_THE_WEEK") && homeVideoModelList!!.any { it.week == "THIS WEEK" }) {
                    if (SharedPreferenceUtility.banner_orientation == "PORTRAIT") {
                        topPagerAdapterPortrait = TopBannerAdapterPortrait(
                            context,
                            onBannerClick,
                            position
                        )
                        topPagerAdapterPortrait?.addAll(homeVideoModelList)
                        topPagerAdapterPortrait?.notifyDataSetChanged()
                        holder.top_pager?.setAdapter(topPagerAdapterPortrait)
                        holder.tabLayout.setupWithViewPager(holder.top_pager, true)
                    } else {
                        topPagerAdapter = TopBannerAdapter(
                            context,
                            onBannerClick,
                            position,
                            onBannerMyListClick
                        )
                        topPagerAdapter?.addAll(homeVideoModelList)
                        topPagerAdapter?.notifyDataSetChanged()
                        holder.top_pager?.setAdapter(topPagerAdapter)
                        holder.tabLayout.setupWithViewPager(holder.top_pager, true)
                    }
                }
                // The child adapter receives this row's position, so its click and remove
                // callbacks can be mapped back to this parent row.
                homeListChildAdapter = HomeListChildAdapter(
                    context,
                    itemClick,
                    position,
                    false,
                    isHome,
                    SharedPreferenceUtility.screenWidth!!,
                    object : HomeListChildAdapter.removeitemClickListener {
                        // Asks for confirmation on the current activity; only the dialog's
                        // onOkClickNeutral callback starts the removal, and the dialog cannot be
                        // dismissed by back or outside touch.
                        override fun onRemoveItemClicked(
                            parentPosition: Int,
                            adapterPosition: Int
                        ) {
                            val customAlertDialog =
                                TemplateApplication.currentActivity?.let { currentActivity ->
                                    CustomAlertDialog(
                                        currentActivity,
                                        "continueRemoval",
                                        LanguageChanges.remove_list,
                                        LanguageChanges.ok.toString(),
                                        LanguageChanges.cancel.toString(),
                                        null,
                                        null,
                                        object : CustomAlertDialog.OnOkClick {
                                            override fun onOkClickNeutral() {
                                                removeContinueWatchItem(
                                                    position,
                                                    adapterPosition
                                                )
                                            }
                                        },
                                        null
                                    )
                                }
                            customAlertDialog?.window!!
                                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            customAlertDialog?.setCancelable(false)
                            customAlertDialog?.show()
                        }
                    },
                    orientation,
                    type
                )


                // Child contents are replaced with this row's shows.
                homeListChildAdapter!!.clearAll()
                homeListChildAdapter!!.addAll(videoModelList!!)
                // Registered under the bound position so removeContinueWatchItem can later shrink
                // this exact list.
                childAdapters.add(homeListChildAdapter!!)
                childAdapterByRow[position] = homeListChildAdapter!!
                // Snaps the first visible child item to the start edge after a fling.
                val snapHelper = GravitySnapHelper(Gravity.START)
                snapHelper.attachToRecyclerView(holder.rv_video_grid)

                holder.rv_video_grid.adapter = homeListChildAdapter

                // Lets the shared pool hold up to 10 spare views of view type 2; other view types
                // keep RecyclerView's default limit.
                recycledViewPool.setMaxRecycledViews(2, 10)
                holder.rv_video_grid.setRecycledViewPool(recycledViewPool)
            }

            // INVISIBLE rather than GONE keeps the arrow's space, so titles line up whether or not
            // the arrow is shown.
            if (currentItem.show_all_needed) {
                holder.iv_category_redirect.visibility = View.VISIBLE
            } else {
                holder.iv_category_redirect.visibility = View.INVISIBLE
            }
            // Fast-channel rows open the multi-live screen through navigation; every other row
            // hands the category to the moreClick callback.
            holder.iv_category_redirect.setOnClickListener {
                if (type == "FASTCHANNELS") {
                    val navController = Navigation.findNavController(holder.itemView)

                    val actionId = R.id.action_homeFragment_to_multipleLiveFragment
                    navController.navigate(actionId)
                } else {
                    moreClick(currentItem)
                }
            }
            if (SharedPreferenceUtility.isSelectedLanguageRTL == true) {
                // Mirrors the pager about its vertical axis for right-to-left languages.
                holder.top_pager?.setRotationY(180f)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return categoriesHomeListVideoModelList?.size ?: 0
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    /**
     * Inner class so the sizing code can read the adapter's context and resources.
     */
    inner class ItemRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ll_title: LinearLayout
        /**
         * Nullable because findViewById returns null when the id is not in the layout.
         */
        var top_pager: ViewPagerCustomDuration?
        var tabLayout: TabLayout
        var lltop_banner: ConstraintLayout
        var tv_title: TypefacedTextViewSemiBold
        var rv_video_grid: RecyclerView
        var iv_category_redirect: ImageView
        var rlLayout: RelativeLayout
        var gridVideoLayout: LinearLayout
        val ll_live_section: ConstraintLayout
        val player_live_view: PlayerView
        val tv_live_title: TextView
        val tv_live_subtitle: TextView
        val exo_fullscreen_button: FrameLayout

        init {
            ll_live_section = itemView.findViewById(R.id.ll_live_section)
            player_live_view = itemView.findViewById(R.id.player_live_view)
            tv_live_title = itemView.findViewById(R.id.tv_live_title)
            tv_live_subtitle = itemView.findViewById(R.id.tv_live_subtitle)
            exo_fullscreen_button = itemView.findViewById(R.id.exo_fullscreen_button)

            ll_title = itemView.findViewById(R.id.ll_title)
            top_pager = itemView.findViewById(R.id.vp_top_viewpager)
            tabLayout = itemView.findViewById(R.id.tl_tablayout)
            lltop_banner = itemView.findViewById(R.id.lltop_banner)
            tv_title = itemView.findViewById(R.id.tv_title)
            rv_video_grid = itemView.findViewById(R.id.rv_video_grid)
            iv_category_redirect = itemView.findViewById(R.id.iv_category_redirect)
            rlLayout = itemView.findViewById(R.id.rlLayout)
            gridVideoLayout = itemView.findViewById(R.id.gridVideoLayout)

            // Portrait banners take 75% of the screen height with a 100 px top margin. Example: a
            // 2000 px screen gives a 1500 px banner.
            if (SharedPreferenceUtility.banner_orientation == "PORTRAIT") {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (SharedPreferenceUtility.screenHeight!! * .75).toInt()
                )
                params.topMargin = 100
                lltop_banner.layoutParams = params
            } else {
                // Despite its name, topbannerTopMargin becomes the banner's height. Example with
                // screenHeight 2400 in device portrait: on API 35 and above, a phone gets
                // 2400*0.5-310 = 890 and a tablet 805; below API 35 it is 1000. In device
                // landscape it is 1800.
                val screenHeight = SharedPreferenceUtility.screenHeight!!
                // Banner height depends on orientation, API level and device type
                val topbannerTopMargin: Int
                val orientation = context.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    topbannerTopMargin = if (android.os.Build.VERSION.SDK_INT >=
                        android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM
                    ) {
                        if (AppUtils.isTablet(context)) {
                            (screenHeight * 0.50 - 395).toInt()
                        } else {
                            (screenHeight * 0.50 - 310).toInt()
                        }
                    } else {
                        (screenHeight * 0.50 - 200).toInt()
                    }
                } else {
                    topbannerTopMargin = (screenHeight * 0.75).toInt()
                }
                val tv = TypedValue()
                // The layout params are replaced only when the theme resolves actionBarSize;
                // otherwise the banner keeps its XML sizing.
                if (itemView.context.theme.resolveAttribute(
                        android.R.attr.actionBarSize,
                        tv,
                        true
                    )
                ) {
                    val styledAttributes = itemView.context.obtainStyledAttributes(
                        tv.data,
                        intArrayOf(android.R.attr.actionBarSize)
                    )
                    // Falls back to -1 if the dimension cannot be read; on tablets the value
                    // becomes the banner's top margin.
                    val actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1)
                    // The TypedArray must be recycled once read.
                    styledAttributes.recycle()
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        topbannerTopMargin
                    )
                    if (AppUtils.isTablet(context)) {
                        params.topMargin = actionBarHeight
                    }
                    lltop_banner.layoutParams = params
                }
            }
        }
    }


    /**
     * Runs in GlobalScope on the IO dispatcher, so the request is not cancelled with the fragment
     * or the activity. Both positions are the ones captured when the row was bound.
     */
    private fun removeContinueWatchItem(
        position: Int,
        nestedPosition: Int
    ) {
        val apiService = ApiClient.create()
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch(Dispatchers.IO) {
            val jsonObject = JsonObject()
            // The video id is read from this adapter's list at the given row and item positions.
            jsonObject.addProperty(
                "video_id",
                categoriesHomeListVideoModelList!![position].shows.get(nestedPosition).video_id
            )
            val response = apiService.continueWatchRemove(
                jsonObject,
                SharedPreferenceUtility.userId,
                GlobalAccessUtils.getAccessToken(),
                SharedPreferenceUtility.countryCode,
                SharedPreferenceUtility.publisher_id,
                "android-phone",
                SharedPreferenceUtility.userDeviceId,
                SharedPreferenceUtility.ipAddress,
                SharedPreferenceUtility.channelId,
                "8.322.1",
                SharedPreferenceUtility.userAgent

            )
            // The child item is removed only when both the HTTP call and the body's success flag
            // report success.
            if (response?.isSuccessful == true) {
                response.body()?.let {
                    withContext(Dispatchers.Main) {
                        if (it.success ==  true){
                            // With no child adapter registered for that row, nothing on screen
                            // changes.
                            val childAdapter = childAdapterByRow[position] ?: return@withContext
                            childAdapter.removeItem(nestedPosition)
                            // Remove the parent row once its child list is empty
                            if (childAdapter.isEmpty()) {
                                // Removing the row shifts every later row up by one position.
                                categoriesHomeListVideoModelList?.removeAt(position)
                                notifyItemRemoved(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole list and then reports the data set as changed. Any exception, including the
     * null-list case hitting !!, is swallowed, which leaves the list empty.
     */
    fun refreshHomeAdapter(width: Int, updatedHomeListData: List<HomeListData>?) {
        // Stores the new width, clears the shared view pool and the current rows, then fills the
        // same list with the new rows.
        this.width = width
        recycledViewPool.clear()
        categoriesHomeListVideoModelList?.clear()

        try {

            if (updatedHomeListData != null) {
                categoriesHomeListVideoModelList!!.addAll(updatedHomeListData)
            }
            categoriesHomeListVideoModelList!!.size
            notifyDataSetChanged()
        } catch (e: Exception) {
            // Do nothing
        }
    }

    /**
     * Branches on the clicked item's type. NEWS and MAGAZINE hand off to the fragment, BANNER only
     * stores the show id, and any other type stores the show id for a show. The comparisons are
     * case-sensitive, and a null type reaches the last branch.
     */
    fun onNestedItemClicked(nestedPosition: Int, parentPosition: Int) {
        if (categoriesHomeListVideoModelList!![parentPosition].shows.get(nestedPosition).type.equals("NEWS")
        ) {
            // The selection is kept in SharedPreferenceUtility before the fragment loads the news
            // details.
            SharedPreferenceUtility.freeVideo = (false)
            SharedPreferenceUtility.showId =
                (java.lang.String.valueOf(categoriesHomeListVideoModelList!![parentPosition].shows
                    .get(nestedPosition).show_id.toString())) as String
            SharedPreferenceUtility.newsId =
                categoriesHomeListVideoModelList!![parentPosition].shows.get(nestedPosition).news_id.toString()
            val bundle = Bundle()
            bundle.putString(
                "show_name",
                categoriesHomeListVideoModelList!!.get(parentPosition).shows
                    .get(nestedPosition).show_name
            )
            bundle.putString(
                "show_id",
                java.lang.String.valueOf(
                    categoriesHomeListVideoModelList!!.get(parentPosition).shows
                        .get(nestedPosition).news_id
                )
            )
            this.HomeFragment.loadNewsDetailsFragment()
            // Applies a fade transition on the current activity, if there is one.
            TemplateApplication.currentActivity
                ?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else if (categoriesHomeListVideoModelList!![parentPosition].shows.get(nestedPosition).type.equals(
                "MAGAZINE"
            )
        ) {
            this.HomeFragment.goToMagazineList()
        } else if (categoriesHomeListVideoModelList!![parentPosition].shows?.get(nestedPosition)
                ?.type == "BANNER"
        ) {
            // BANNER items only update the stored show id and the free flag; no navigation happens
            // here.
            SharedPreferenceUtility.showId =
                (java.lang.String.valueOf(categoriesHomeListVideoModelList!!.get(parentPosition).shows
                    .get(nestedPosition).show_id.toString())) as String
            SharedPreferenceUtility.freeVideo = (false)
        } else {
            SharedPreferenceUtility.freeVideo = (false)
            SharedPreferenceUtility.showId =
                (java.lang.String.valueOf(categoriesHomeListVideoModelList!!.get(parentPosition).shows
                    .get(nestedPosition).show_id.toString())) as String
            val bundle = Bundle()
            bundle.putString(
                "show_name",
                categoriesHomeListVideoModelList!!.get(parentPosition).shows
                    .get(nestedPosition).show_name
            )
            bundle.putString(
                "show_id",
                java.lang.String.valueOf(
                    categoriesHomeListVideoModelList!!.get(parentPosition).shows
                        .get(nestedPosition).show_id
                )
            )
        }
    }

    /**
     * Companion state is shared by every adapter instance, so players outlive a single adapter;
     * lock guards all three maps.
     */
    companion object {
        private const val REQUEST_FULLSCREEN = 1001
        /**
         * One ExoPlayer per stream URL; several PlayerViews showing the same URL share it.
         */
        val urlToPlayer = mutableMapOf<String, ExoPlayer>()
        /**
         * Reverse bookkeeping: when viewToUrl maps a view to a URL, that view is also in
         * urlToAttachedViews for that URL, and a player is released once its view set becomes
         * empty.
         */
        private val urlToAttachedViews = mutableMapOf<String, MutableSet<PlayerView>>()
        private val viewToUrl = mutableMapOf<PlayerView, String>()
        private val lock = Any()
        /**
         * Volatile so the player listener sees the latest value; it decides whether a player that
         * becomes ready starts playing or stays paused.
         */
        @Volatile
        var isFragmentActive = true
        /**
         * Clears the active flag first, so a player that becomes ready later also stays paused.
         */
        fun pauseAllPlayers() {
            synchronized(lock) {
                isFragmentActive = false
                urlToPlayer.values.forEach { player ->
                    player.playWhenReady = false
                    player.pause()
                }
            }
        }

        /**
         * Setting playWhenReady lets each player start as soon as it is ready, rather than forcing
         * playback right away.
         */
        fun resumeAllPlayers() {
            synchronized(lock) {
                isFragmentActive = true
                urlToPlayer.values.forEach { player ->
                    player.playWhenReady = true
                }
            }
        }

        /**
         * Releases every shared player and empties all maps, so the next bind creates fresh
         * players.
         */
        fun releaseAllPlayers() {
            synchronized(lock) {
                urlToPlayer.values.forEach { it.release() }
                urlToPlayer.clear()
                urlToAttachedViews.clear()
                viewToUrl.clear()
            }
        }
    }

    /**
     * Handles three cases under the lock: the view already shows this URL (nothing to do), the
     * view switches from another URL (it detaches, and the old player is released if that leaves
     * it with no views), or the view joins the URL's existing player. Only when no player exists
     * yet for the URL does it build one.
     */
    private fun initializeLivePlayer(context: Context, playerView: PlayerView, url: String) {
        // Shows the live overlay that sits inside the PlayerView.
        playerView.findViewById<View>(R.id.ll_LiveData)?.visibility = View.VISIBLE
        synchronized(lock) {
            val previousUrl = viewToUrl[playerView]

            // Example: rebinding the same live row with the same link and the player still set
            // returns here, so the stream does not restart.
            if (previousUrl == url && playerView.player != null) {
                Log.d("LivePlayer", "PlayerView already attached to player for $url -> skip")
                return
            }

            if (previousUrl != null && previousUrl != url) {
                urlToAttachedViews[previousUrl]?.remove(playerView)
                viewToUrl.remove(playerView)
                if (urlToAttachedViews[previousUrl]?.isEmpty() == true) {
                    urlToPlayer[previousUrl]?.release()
                    urlToPlayer.remove(previousUrl)
                    urlToAttachedViews.remove(previousUrl)
                }
            }

            // Reusing the URL's player keeps one decoder and one network stream however many views
            // show the channel.
            val existingPlayer = urlToPlayer[url]
            if (existingPlayer != null) {
                playerView.player = existingPlayer
                playerView.useController = true
                viewToUrl[playerView] = url
                urlToAttachedViews[url]?.add(playerView)
                hideUnwantedControls(playerView)
                Log.d("LivePlayer", "Attached existing player for $url to this PlayerView")
                return
            }

            // The placeholder is looked up in the PlayerView's parent, so that parent must be a
            // ViewGroup.
            val ivPlaceholder: ImageView? =
                (playerView.parent as ViewGroup).findViewById(R.id.iv_placeholder)
            // Hidden until the listener sees STATE_READY, so a blank surface is not shown while
            // loading.
            playerView.visibility = View.INVISIBLE
            val player = ExoPlayer.Builder(context).build()
            val mediaItem = MediaItem.fromUri(url)
            player.setMediaItem(mediaItem)
            // Playback stays off after prepare; the STATE_READY branch turns it on only when
            // isFragmentActive is true.
            player.playWhenReady = false
            player.prepare()
            urlToPlayer[url] = player
            urlToAttachedViews[url] = mutableSetOf(playerView)
            viewToUrl[playerView] = url
            playerView.player = player
            playerView.useController = true
            hideUnwantedControls(playerView)

            // Player callbacks arrive on the thread that built the player, here the main thread,
            // so views can be changed directly.
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // Ready: hides the placeholder captured for the first view and shows every
                        // attached view; the player plays or stays paused depending on
                        // isFragmentActive.
                        Player.STATE_READY -> {
                            ivPlaceholder?.visibility = View.GONE
                            synchronized(lock) {
                                urlToAttachedViews[url]?.forEach { pv ->
                                    pv.visibility = View.VISIBLE
                                    if (isFragmentActive) {
                                        player.playWhenReady = true
                                    } else {
                                        player.playWhenReady = false
                                        player.pause()
                                    }
                                }
                            }
                        }
                        // Ended: shows the placeholder again and hides every attached view.
                        Player.STATE_ENDED -> {
                            ivPlaceholder?.visibility = View.VISIBLE
                            synchronized(lock) {
                                urlToAttachedViews[url]?.forEach { pv ->
                                    pv.visibility = View.INVISIBLE
                                }
                            }
                        }

                        // Buffering and idle are treated like ended, so the placeholder covers any
                        // stall.
                        Player.STATE_BUFFERING,
                        Player.STATE_IDLE -> {
                            ivPlaceholder?.visibility = View.VISIBLE
                            synchronized(lock) {
                                urlToAttachedViews[url]?.forEach { pv ->
                                    pv.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Posted so it runs after the PlayerView has built its controller; ids that are not found are
     * skipped.
     */
    private fun hideUnwantedControls(playerView: PlayerView) {
        playerView.post {
            listOf(
                R.id.exo_pip_button,
                R.id.iv_subtitle,
                R.id.exo_controller
            ).forEach { controlId ->
                playerView.findViewById<View>(controlId)?.visibility = View.GONE
            }
        }
    }

    /**
     * Only detaches, so the shared player stays in urlToPlayer and a later bind of the same URL
     * reuses it.
     */
    override fun onViewRecycled(holder: ItemRowHolder) {
        super.onViewRecycled(holder)
        detachPlayer(holder.player_live_view)
    }

    /**
     * Prefers the tracked shared player for this view's URL and falls back to whatever player the
     * view holds.
     */
    fun pausePlayer(playerView: PlayerView) {
        synchronized(lock) {
            val url = viewToUrl[playerView]
            val player: Player? = if (url != null) urlToPlayer[url] else playerView.player
            player?.pause()
            player?.playWhenReady = false
        }
    }

    /**
     * Clears and hides the view, then releases the shared player only when it was the last view on
     * its URL. A view that is not tracked has its own player released directly.
     */
    private fun releasePlayer(playerView: PlayerView) {
        synchronized(lock) {
            val url = viewToUrl[playerView]
            val player = playerView.player

            playerView.player = null
            playerView.visibility = View.GONE
            viewToUrl.remove(playerView)

            if (url != null) {
                urlToAttachedViews[url]?.remove(playerView)
                if (urlToAttachedViews[url]?.isEmpty() == true) {
                    urlToPlayer[url]?.release()
                    urlToPlayer.remove(url)
                    urlToAttachedViews.remove(url)
                    Log.d("LivePlayer", "Released player for $url because no views remain")
                } else {
                    Log.d("LivePlayer", "Detached view from player for $url; other views still attached")
                }
            } else {
                player?.release()
            }
        }
    }

    /**
     * Stops the banner timer and drops any pending page change whenever any row leaves the window;
     * auto-advance resumes only when a FEATURED row is bound again.
     */
    override fun onViewDetachedFromWindow(holder: ItemRowHolder) {
        super.onViewDetachedFromWindow(holder)
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Unlike releasePlayer, this removes the view from the maps but never releases the player,
     * even when no views remain.
     */
    private fun detachPlayer(playerView: PlayerView) {
        synchronized(lock) {
            val url = viewToUrl[playerView]
            playerView.player = null
            viewToUrl.remove(playerView)
            if (url != null) {
                urlToAttachedViews[url]?.remove(playerView)
                Log.d("LivePlayer", "Detached view from $url (keeping player alive)")
            }
        }
    }


}
