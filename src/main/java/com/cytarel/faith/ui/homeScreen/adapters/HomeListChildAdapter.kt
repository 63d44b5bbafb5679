/*
 * Feeds one horizontal row of home-screen cards to a RecyclerView, binding each HomeListShow into
 * an ItemVideosHorizontalBinding card. For each card, the row type given at construction and the
 * item's own type and thumbnail orientation pick a size derived from the width passed in. They
 * then pick a title or rank, the live, lock and progress overlays, and the image Glide loads. For
 * schedule items, getScheduleItemTime parses start and end strings into adapter fields that getDay
 * then reads, so those two calls must stay in that order. List edits go through methods that post
 * the matching RecyclerView notification, and taps go back through the item lambda and the remove
 * listener.
 */
package com.cytarel.faith.ui.homeScreen.adapters

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.databinding.ItemVideosHorizontalBinding
import com.cytarel.faith.ui.homeScreen.models.HomeListShow
import com.cytarel.faith.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Keeps one mutable list that binding and the add and remove helpers share. Every helper that
 * changes the list posts a RecyclerView notification, so the positions shown in the view stay in
 * step with the list indexes.
 */
class HomeListChildAdapter : RecyclerView.Adapter<HomeListChildAdapter.MyViewHolder> {
    /**
     * Receives remove-icon taps together with this row's parentPosition, so the receiver can tell
     * which row and which card inside it were tapped.
     */
    private lateinit var onRemoveItemClicked: removeitemClickListener
    private lateinit var context: Context
    /**
     * Invoked on a card tap with the bound item and that item's type as a string.
     */
    private lateinit var onItemClick: (data: HomeListShow, type: String) -> Unit
    /**
     * The backing list. The full constructor starts it empty, and updateList replaces it by
     * reference. Later add, remove and clear calls therefore change the same list object the
     * caller handed in.
     */
    private var videoList: MutableList<HomeListShow>? = null
    /**
     * Index of this row in the enclosing list. It is never read here except to pass unchanged to
     * onRemoveItemClicked.
     */
    private var parentPosition: Int = 0
    private var isVertical: Boolean = false
    private var isHome: Boolean = false
    /**
     * Width in pixels that every card size is derived from. bindData first subtracts a fixed 30 px
     * padding, except the tablet portrait TOP_TRENDING case, which subtracts 70.
     */
    private var width: Int = 0
    /**
     * Row type that bindData compares by exact string. It decides the first layout branches,
     * whether a rank replaces the title, and whether the lock rules run.
     */
    private var type: String? = ""
    /**
     * Row-level orientation read by the FASTCHANNEL and default layout branches and by the image
     * choice. When it is null those places fall back to
     * SharedPreferenceUtility.thumbnail_orientation, except the MAGAZINES image choice, which then
     * uses logo_thumb.
     */
    private var thumbnail_orientation: String? = ""
    /**
     * Overwritten on every bind, so it holds the position of the most recently bound card, not of
     * a tapped one.
     */
    var itemPosition: Int=0
    /**
     * Written by getScheduleItemTime and read by getDay for the same schedule item. A failed parse
     * does not reset it, so it keeps the value from the last successful parse.
     */
    var finalStartDateTime:Date?=null
    /**
     * End-time counterpart of finalStartDateTime, written and read in the same order and likewise
     * kept on a failed parse.
     */
    var finalEndDateTime:Date?=null
    var rank:Int?=null

    constructor(context: Context) {
    }

    /**
     * Copies each argument into its field and starts with an empty list, so getItemCount returns
     * zero until updateList, add or addAll supply items.
     */
    constructor(context: Context, onItemClick: (data: HomeListShow, type: String) -> Unit, parentPosition: Int,
                isVertical: Boolean, isHome: Boolean, width: Int, clickObj: removeitemClickListener,thumbnailorientation:String?,type:String?) {
        this.videoList = mutableListOf()
        this.context = context
        this.onItemClick = onItemClick
        this.parentPosition = parentPosition
        this.isVertical = isVertical
        this.isHome = isHome
        this.width = width
        this.onRemoveItemClicked = clickObj
        this.thumbnail_orientation=thumbnailorientation
        this.type=type
    }

    /**
     * Inflates with attachToParent false because RecyclerView attaches the view itself. The second
     * parameter is the view type despite its name, and it is ignored, so every card uses the same
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MyViewHolder {

        var itemBinding = ItemVideosHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Passes the adapter's row type, not the item's type, as the second argument. bindData
        // compares it against the row-type strings.
        holder.bindData(videoList?.get(position), type)

    }

    /**
     * Removes only an in-range index and ignores anything else, including -1 or an empty list. A
     * stale position therefore does nothing.
     */
    fun removeItem(position: Int) {
        if(position>=0 && position<(videoList?.size ?: 0)){
            videoList?.removeAt(position)
            // Notifies a single removal so the cards after it shift down one index with an
            // animation instead of a full rebind.
            notifyItemRemoved(position)
            videoList?.size
        }

    }

    override fun getItemCount(): Int {

        // Counts the backing list, which the full constructor guarantees is non-null.
        return videoList!!.size
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh. A non-null list is
     * stored as given, without a copy.
     */
    fun updateList(list: MutableList<HomeListShow>?) {
        if (list != null) {
            this.videoList = list
        }
        notifyDataSetChanged()
    }

    /**
     * Binds one card in four steps: card size, then text and overlays, then the image, then the
     * click listeners. Listeners are set again on every bind, so a recycled holder always reports
     * the item it currently shows.
     */
    inner class MyViewHolder(private val listItemBinding: ItemVideosHorizontalBinding) : RecyclerView.ViewHolder(listItemBinding.root) {
        fun bindData(videoList: HomeListShow?, type: String?) {
            AppUtils.updateLayoutDirectionForTextView(listItemBinding.tvShowTitle, SharedPreferenceUtility.getLanguage_short_code())
            // Pixels taken off the adapter width before dividing it into cards.
            val paddingInPx = 30

            // Worked example: width 1080 gives screenWidth 1050. A phone portrait card is then
            // 1050/3 = 350 px wide and 350*16/9 = 622 px tall by integer division. A phone
            // landscape card is 1050/2 = 525 wide and 525*9/16 = 295 tall. Every branch below sets
            // the same three views. llMainLayout gets a fixed width and height. cvShowParent gets
            // the width, wrap-content height and a left margin. rlMain gets the width and either
            // height+20 or wrap-content.
            var screenWidth = width - paddingInPx
            // The first five branches test the row type. Only the two after them test the item's
            // own type, so in a TOP_TRENDING row even a continue-watching item gets the trending
            // size.
            if(type=="TOP_TRENDING"){
                    // An orientation on the item itself takes precedence over the stored
                    // preference.
                    if(videoList?.thumbnail_orientation !=null){
                        if(videoList?.thumbnail_orientation == "PORTRAIT"){
                            var layoutparentWidth : Int = 0
                            // Tablets measure from width-70 instead of screenWidth. For example,
                            // width 1080 gives (1080-70)/4 = 252 wide and 252*16/9 = 448 tall,
                            // while a phone takes screenWidth/3.
                            if (AppUtils.isTablet(context))
                                layoutparentWidth = (width - 70) / 4
                            else
                            layoutparentWidth = (screenWidth) / 3
                            val layoutparentHeight : Int = layoutparentWidth*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )

                            // Only TOP_TRENDING gives rlMain a fixed height, 20 px taller than the
                            // image frame. The other row types let rlMain wrap its content.
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight+20)
                            // Narrower left margin than the 30 or 40 px used everywhere else: 10
                            // px on tablets and 8 px on phones.
                            imageparentlayoutparams.leftMargin = if (AppUtils.isTablet(context)) 10 else 8
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                        else{
                            // This local width hides the adapter field of the same name. The
                            // adapter value is still reached through screenWidth.
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            // A 16:9 landscape frame; for example, a tablet card of 1050/3 = 350
                            // wide is 350*9/16 = 196 tall.
                            val layoutparentHeight : Int = width*9/16

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight+20)
                            imageparentlayoutparams.leftMargin = 40
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                        }
                    }else{
                        // With no orientation on the item, the global preference decides. Any
                        // value other than PORTRAIT takes the landscape branch.
                        if(SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")) {
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = width*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )

                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight+20)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                            width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = width*9/16

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )

                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight+20)
                            imageparentlayoutparams.leftMargin = 40
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                        }

                    }
                }
                else if(type=="MAGAZINES"){
                    // Same item-orientation rule as TOP_TRENDING, but rlMain wraps its content
                    // instead of getting a fixed height.
                    if(videoList?.thumbnail_orientation !=null){
                        if(videoList?.thumbnail_orientation == "PORTRAIT"){
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = width*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )

                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                // Magazine landscape cards are five across on tablets and use a
                                // 4:7 height. For example, 1050/5 = 210 wide gives 210*4/7 = 120
                                // tall, and a phone card of 525 gives 300.
                                width = (screenWidth) / 5
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = layoutparentWidth*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                        }
                    }else{

                            // Without an item orientation, magazines ignore the preference and use
                            // a portrait-like frame sized from a reduced width.
                            var width : Int = 0
                        // Removes a sixth of the usable width before dividing. For example, 1050 -
                        // 175 = 875 gives 875/3 = 291 per phone card, and 875/4 = 218 per tablet
                        // card.
                        val sideMargin = (screenWidth - (screenWidth / 6))
                        if (AppUtils.isTablet(context))
                            width = (sideMargin) / 4
                        else
                        width = (sideMargin) / 3
                            val layoutparentWidth : Int = width
                            // Subtracting 15 before the 3:2 ratio makes the card slightly shorter
                            // than 3:2. For example, a 291 px wide card gives (291-15)*3/2 = 414
                            // tall instead of 436.
                            val layoutparentHeight : Int = (layoutparentWidth-15)*3/2

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam


                    }
                }
                else if(type=="SCHEDULE"){
                    // Same rules as MAGAZINES, except that landscape tablet cards are three across
                    // instead of five.
                    if(videoList?.thumbnail_orientation !=null){
                        if(videoList?.thumbnail_orientation == "PORTRAIT"){
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = width*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )

                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = width*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                        }
                    }else{
                        // Same reduced-width, near 3:2 frame as the MAGAZINES fallback.
                        var width : Int = 0
                        val sideMargin = (screenWidth - (screenWidth / 6))
                        if (AppUtils.isTablet(context))
                            width = (sideMargin) / 4
                        else
                        width = (sideMargin) / 3
                        val layoutparentWidth : Int = width
                        val layoutparentHeight : Int = (layoutparentWidth-15)*3/2

                        val layoutParams = RelativeLayout.LayoutParams(
                            layoutparentWidth, layoutparentHeight)
                        val imageparentlayoutparams = RelativeLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val rlParentLayoutParam = FrameLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        imageparentlayoutparams.leftMargin = 30
                        listItemBinding.llMainLayout.layoutParams = layoutParams
                        listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                        listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                    }
                }
                else if(type=="SHORTS"){
                    // Shorts ignore every orientation setting: five cards across on tablets and
                    // three on phones.
                    var width : Int = 0
                    if (AppUtils.isTablet(context))
                        width = (screenWidth) / 5
                    else
                    width = (screenWidth) / 3
                    val layoutparentWidth : Int = width
                    // The multiplication is done in Int, and the division by 9.5 in Double before
                    // truncation. For example, 350*16 = 5600, and 5600/9.5 = 589.47, which becomes
                    // 589.
                    val layoutparentHeight : Int = (layoutparentWidth*16/9.5).toInt()


                    val layoutParams = RelativeLayout.LayoutParams(
                        layoutparentWidth, layoutparentHeight)
                    val imageparentlayoutparams = RelativeLayout.LayoutParams(
                        layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    val rlParentLayoutParam = FrameLayout.LayoutParams(
                        layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    imageparentlayoutparams.leftMargin = 30
                    listItemBinding.llMainLayout.layoutParams = layoutParams
                    listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                    listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                }
                else  if(type=="PODCAST")
                {
                    // Podcasts use the item orientation when present, otherwise a landscape 4:7
                    // frame.
                    if(videoList?.thumbnail_orientation !=null){
                        if(videoList?.thumbnail_orientation == "PORTRAIT"){

                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam



                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = layoutparentWidth*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                    }else{
                        // Without an item orientation, podcasts stay landscape and never consult
                        // the stored preference.
                        var width : Int = 0
                        if (AppUtils.isTablet(context))
                            width = (screenWidth) / 3
                        else
                            width = (screenWidth) / 2
                        val layoutparentWidth : Int = width
                        val layoutparentHeight : Int = layoutparentWidth*4/7

                        val layoutParams = RelativeLayout.LayoutParams(
                            layoutparentWidth, layoutparentHeight)
                        val imageparentlayoutparams = RelativeLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val rlParentLayoutParam = FrameLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        imageparentlayoutparams.leftMargin = 30
                        listItemBinding.llMainLayout.layoutParams = layoutParams
                        listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                        listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                    }
                }
                else if(videoList?.type == "CONTINUE_WATCHING") {
                // The play image, progress bar and remove icon are made visible only in this
                // branch.
                listItemBinding.llPlayImage.visibility = View.VISIBLE
                listItemBinding.llPercentage.visibility = View.VISIBLE
                listItemBinding.llRemoveIcon.visibility = View.VISIBLE
                // From here the item's own type chooses the branch, because none of the row types
                // above matched.
                if(videoList?.thumbnail_orientation !=null){
                    if(videoList?.thumbnail_orientation == "PORTRAIT"){
                        var width : Int = 0
                        if (AppUtils.isTablet(context))
                            width = (screenWidth) / 4
                        else
                            width = (screenWidth) / 3
                        val layoutparentWidth : Int = width
                        val layoutparentHeight : Int = (layoutparentWidth)*16/9

                        val layoutParams = RelativeLayout.LayoutParams(
                            layoutparentWidth, layoutparentHeight)
                        val imageparentlayoutparams = RelativeLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val rlParentLayoutParam = FrameLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        imageparentlayoutparams.leftMargin = 30
                        listItemBinding.llMainLayout.layoutParams = layoutParams
                        listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                        listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                    }
                    else{
                        var width : Int = 0
                        if (AppUtils.isTablet(context))
                            width = (screenWidth) / 3
                        else
                            width = (screenWidth) / 2
                        val layoutparentWidth : Int = width
                        val layoutparentHeight : Int = (layoutparentWidth)*4/7

                        val layoutParams = RelativeLayout.LayoutParams(
                            layoutparentWidth, layoutparentHeight)
                        val imageparentlayoutparams = RelativeLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val rlParentLayoutParam = FrameLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        imageparentlayoutparams.leftMargin = 40
                        listItemBinding.llMainLayout.layoutParams = layoutParams
                        listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                        listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                    }
                }else{
                    // Falls back to the global preference when the item has no orientation.
                    if(SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")){
                        var width : Int = 0
                        if (AppUtils.isTablet(context))
                            width = (screenWidth) / 4
                        else
                            width = (screenWidth) / 3
                        val layoutparentWidth : Int = width
                        val layoutparentHeight : Int = (layoutparentWidth)*16/9

                        val layoutParams = RelativeLayout.LayoutParams(
                            layoutparentWidth, layoutparentHeight)
                        val imageparentlayoutparams = RelativeLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val rlParentLayoutParam = FrameLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        imageparentlayoutparams.leftMargin = 30
                        listItemBinding.llMainLayout.layoutParams = layoutParams
                        listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                        listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                    }
                    else{
                        var width : Int = 0
                        if (AppUtils.isTablet(context))
                            width = (screenWidth) / 3
                        else
                            width = (screenWidth) / 2
                        val layoutparentWidth : Int = width
                        val layoutparentHeight : Int = (layoutparentWidth)*4/7

                        val layoutParams = RelativeLayout.LayoutParams(
                            layoutparentWidth, layoutparentHeight)
                        val imageparentlayoutparams = RelativeLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        val rlParentLayoutParam = FrameLayout.LayoutParams(
                            layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        imageparentlayoutparams.leftMargin = 40
                        listItemBinding.llMainLayout.layoutParams = layoutParams
                        listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                        listItemBinding.rlMain.layoutParams = rlParentLayoutParam


                    }
                }

            }
                else if(videoList?.type == "FASTCHANNEL") {
                    // Channel items read the adapter's row-level orientation, not the item's, and
                    // fall back to the global preference only when that is null.
                    if(thumbnail_orientation !=null){
                        if(thumbnail_orientation == "PORTRAIT"){
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                    }else{
                        if(SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")){
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam


                        }

                    }

                }
                else{
                    // Every other item uses the row-level orientation first and the global
                    // preference second.
                    if(thumbnail_orientation !=null){
                        if(thumbnail_orientation == "PORTRAIT"){
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin =30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                // The only branch that checks device orientation. A tablet in
                                // portrait shows three cards, and in landscape four. For example,
                                // 1050/4 = 262 wide gives 262*4/7 = 149 tall.
                                width = if (context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) (screenWidth) / 3 else (screenWidth) / 4
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                    }else{
                        if(SharedPreferenceUtility.thumbnail_orientation.equals("PORTRAIT")){
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 4
                            else
                                width = (screenWidth) / 3
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*16/9

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam

                        }
                        else{
                            var width : Int = 0
                            if (AppUtils.isTablet(context))
                                width = (screenWidth) / 3
                            else
                                width = (screenWidth) / 2
                            val layoutparentWidth : Int = width
                            val layoutparentHeight : Int = (layoutparentWidth)*4/7

                            val layoutParams = RelativeLayout.LayoutParams(
                                layoutparentWidth, layoutparentHeight)
                            val imageparentlayoutparams = RelativeLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT
                            )
                            val rlParentLayoutParam = FrameLayout.LayoutParams(
                                layoutparentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            imageparentlayoutparams.leftMargin = 30
                            listItemBinding.llMainLayout.layoutParams = layoutParams
                            listItemBinding.cvShowParent.layoutParams = imageparentlayoutparams
                            listItemBinding.rlMain.layoutParams = rlParentLayoutParam
                        }
                    }
            }
            // Text, overlays and image are applied only when an item is present. The click
            // listener below repeats the same guard.
            if (videoList != null) {
                // Passes the item to the layout's data-binding variable.
                listItemBinding.setHomeListShow(videoList)

                //for top trending always picking is data from the show_name
                if(type=="CONTINUE_WATCHING"){
                    // A CONTINUE_WATCHING row titles its cards from video_title and never shows a
                    // rank.
                    listItemBinding.tvRank.visibility = View.GONE
                    handleTitleVisibility(listItemBinding, videoList.video_title)}
                else if (!videoList.show_name.isNullOrEmpty()) {
                    // A rank replaces the title only when show_name is non-empty. A TOP_TRENDING
                    // item with only a video_title falls to the branch below and shows that title
                    // instead.
                    if(type=="TOP_TRENDING"){
                        listItemBinding.tvRank.setTextColor(ContextCompat.getColor(context, R.color.top_trending_text))
                        listItemBinding.tvShowTitle.visibility = View.GONE
                        listItemBinding.tvShowTitle.text = ""
                        listItemBinding.tvRank.visibility = View.VISIBLE
                        Log.d("App logger","order " + videoList.order)
                        listItemBinding.tvRank.text = videoList.order.toString()
                        // position here is the holder's own position property, because bindData
                        // takes no index. The displayed rank is therefore that position plus one,
                        // so the first card shows 1 and the third shows 3.
                        var rank1=position
                        rank1=rank1+1
                        listItemBinding.tvRank.text = rank1.toString()
                    }
                    else{
                        listItemBinding.tvRank.visibility = View.GONE
                        // Other rows prefer show_name over video_title when both are set.
                        handleTitleVisibility(listItemBinding, videoList.show_name)
                    }

                } else if (!videoList.video_title.isNullOrEmpty()) {
                    handleTitleVisibility(listItemBinding, videoList.video_title)
                } else {
                    // With neither name, the title is hidden and cleared so text from a previous
                    // bind does not stay on a recycled card.
                    listItemBinding.tvShowTitle.visibility = View.GONE
                    listItemBinding.tvShowTitle.text = ""
                }

                // The live tag needs the item type to be exactly LIVE; the comparison is
                // case-sensitive.
                if(videoList.type.equals("LIVE")){
                    listItemBinding.tvLiveTag.visibility = View.VISIBLE
                }else{
                    listItemBinding.tvLiveTag.visibility = View.GONE
                }

                // The lock rules run only when the subscription flag is true and the row is not
                // TOP_TRENDING. Otherwise this block leaves the free tag and lock icon as they
                // are.
                if(SharedPreferenceUtility.isSubscription_mandatory_flag()==true && !type.equals("TOP_TRENDING")){
                    if(videoList.is_free_video){
                        listItemBinding.freeVideo.visibility=View.GONE
                    }
                    else{
                        listItemBinding.freeVideo.visibility=View.GONE
                    }
                    // A locked item shows the unlock drawable when TemplateApplication.sub_id has
                    // any entry, and the closed lock otherwise.
                    if(videoList.is_locked){
                        listItemBinding.lockIcon?.visibility=View.VISIBLE
                        if(TemplateApplication.sub_id.size>0){
                            listItemBinding.lockIcon?.setImageResource(R.drawable.icon_unlock)
                        }
                        else{
                            listItemBinding.lockIcon?.setImageResource(R.drawable.icon_lock)
                        }
                    }
                    else{
                        listItemBinding.lockIcon.visibility=View.GONE
                    }
                }
                 itemPosition = position
                Log.d("App logger","Type " + videoList.type)
                // From here the image and some titles follow the item's own type. MAGAZINES
                // replaces the title chosen above with video_title. It uses logo only when the row
                // orientation is PORTRAIT, so a null row orientation gets logo_thumb.
                if(videoList.type.equals("MAGAZINES")){
                    handleTitleVisibility(listItemBinding, videoList.video_title)
                    val logo = if (thumbnail_orientation == "PORTRAIT") videoList.logo else videoList.logo_thumb
                    Log.d("App logger","logo " + videoList.logo)
                    // Loading through the application context ties the request to the application
                    // lifecycle rather than to the screen. A failed load falls back to loading the
                    // placeholder drawable, and the placeholder also shows while loading. The
                    // image is decoded at 400x600 with fitCenter and cached on disk with AUTOMATIC
                    // strategy.
                    Glide.with(context.applicationContext)
                        .load(logo)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(listItemBinding.ivThumbnail)

                }
                else  if(videoList.type.equals("SCHEDULE")){
                    val current_date = SimpleDateFormat("yyyy-MM-dd")
                    // This call must come before getDay because it sets finalStartDateTime and
                    // finalEndDateTime, which getDay reads. The not-null assertions throw if a
                    // schedule item lacks either time.
                    val time = getScheduleItemTime(videoList?.starttime!!.toString(),videoList?.endtime!!.toString(),position)
                    val status = getDay(finalStartDateTime,finalEndDateTime,position)
                    Log.d("App logger","status " + status)
                    Log.d("App logger","time " + time)
                    // The details row is shown even when parsing fails. The time then reads just a
                    // dash and the status is empty.
                    listItemBinding.llScheduleDetails.visibility = View.VISIBLE
                    listItemBinding.tvScheduleStatus.text = status
                    listItemBinding.tvScheduleTime.text = time

                    // Schedule cards always title from video_title, replacing the choice made
                    // above.
                    handleTitleVisibility(listItemBinding, videoList.video_title)

                    // Schedule cards load the plain thumbnail field whatever the orientation.
                    val logo = videoList?.thumbnail
                    Log.d("App logger","live guide thumbnail " + logo)
                    Glide.with(context.applicationContext)
                        .load(logo)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(listItemBinding.ivThumbnail)
                }
                else  if(videoList.type.equals("SHORTS")){
                    // Shorts always load logo and use the category placeholder for both loading
                    // and errors.
                    val logo = videoList?.logo
                    Log.d("App logger","live guide thumbnail " + logo)
                    Glide.with(context.applicationContext)
                        .load(logo)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder_category)))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder_category))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(listItemBinding.ivThumbnail)
                }
                else  if(videoList.type.equals("FASTCHANNEL")){
                    // Portrait logo when the row orientation is PORTRAIT, or when it is null and
                    // the preference is PORTRAIT; otherwise logo_thumb.
                    val logo =
                        if (thumbnail_orientation == "PORTRAIT" ||
                            (thumbnail_orientation == null && SharedPreferenceUtility.thumbnail_orientation == "PORTRAIT")) videoList.logo
                            else videoList.logo_thumb

                    Glide.with(context.applicationContext)
                        .load(logo)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context.applicationContext,R.drawable.ic_placeholder)))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(listItemBinding.ivThumbnail)
                }
                else {

                    // Same logo choice as channels for all remaining item types.
                    val logo = if (thumbnail_orientation == "PORTRAIT" || (thumbnail_orientation == null && SharedPreferenceUtility.thumbnail_orientation == "PORTRAIT")) videoList.logo else videoList.logo_thumb

                    Glide.with(context.applicationContext)
                        .load(logo)
                        .error(Glide.with(context.applicationContext).load(ContextCompat.getDrawable(context, R.drawable.ic_placeholder)))
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_placeholder))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .apply(RequestOptions.fitCenterTransform())
                        .apply(RequestOptions.overrideOf(400, 600))
                        .into(listItemBinding.ivThumbnail)
                }
                if (videoList.type.equals("CONTINUE_WATCHING")) {
                    // Turns a percentage into a fraction. For example, 45 gives 0.45, so the bar
                    // spans 45% of llPercentage's width.
                    val percentageProgress = videoList.watched_percentage.toFloat() / 100
                    val set = ConstraintSet()
                    // Cloning copies the container's current constraints, so applyTo changes only
                    // the bar's percent width and its 70% height.
                    set.clone(listItemBinding.llPercentage)
                    set.constrainPercentWidth(R.id.cl_video_percentage, percentageProgress)
                    set.constrainPercentHeight(R.id.cl_video_percentage, 0.7f)


                    set.applyTo(listItemBinding.llPercentage)
                }
            }

            // Captures this bind's item, so a tap reports exactly what the card shows.
            itemView.setOnClickListener {
                if (videoList != null) {
                    onItemClick.invoke(videoList, videoList.type.toString())
                }
            }
            // absoluteAdapterPosition is read at tap time, so it accounts for removals made after
            // this card was bound. If the holder is no longer bound it is -1, which removeItem's
            // range check rejects.
            listItemBinding.llRemoveIcon.setOnClickListener {
                Log.d("App logger", "parent pos " + parentPosition + " , absolute pos " +absoluteAdapterPosition )
                onRemoveItemClicked.onRemoveItemClicked(parentPosition,absoluteAdapterPosition)
            }
        }

        /**
         * Titles are hidden only when the preference equals the string "true". Any other value
         * shows the title, with a null title shown as empty text.
         */
        private fun handleTitleVisibility(listItemBinding: ItemVideosHorizontalBinding, title: String?) {
            if (SharedPreferenceUtility.hide_titles_under_movies=="true"){

                listItemBinding.tvShowTitle.visibility = View.GONE
                listItemBinding.tvShowTitle.text = ""}
            else{
                listItemBinding.tvShowTitle.visibility = View.VISIBLE
                listItemBinding.tvShowTitle.text = title ?: ""
            }
        }
    }

    /**
     * Receives a remove tap with parentPosition identifying the row and adapterPosition
     * identifying the card within it.
     */
    interface removeitemClickListener {
        fun onRemoveItemClicked(parentPosition : Int, adapterPosition : Int)
    }
    /**
     * Splits each time string at "T" into date and time parts and parses them as UTC "yyyy-MM-dd
     * HH:mm:ss". It returns the pair as a local "h:mm a-h:mm a" range, and as a side effect stores
     * both instants in finalStartDateTime and finalEndDateTime.
     */
    private fun getScheduleItemTime(starttime:String,endtime:String,position: Int): String {
        var starttime_date = ""
        var starttime_time =""
        var endtime_date = ""
        var endtime_time =""
        if(starttime.contains("T")){
            // dropLastWhile removes trailing empty pieces. A value ending in T therefore gives one
            // piece and is skipped like a value with no T or with several. The parts then stay
            // empty, and parsing the resulting blank string throws into the catch below.
            val list = starttime.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(list.size==2){
                starttime_date = list[0]
                starttime_time = list[1]
            }
        }
        if(endtime.contains("T")){
            val list = endtime.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(list.size==2){
                endtime_date = list[0]
                endtime_time = list[1]
            }
        }
        var finalStartTime = ""
        var finalEndTime = ""

        // Uses the device time zone and locale, so output times are shown in local time.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // Input is read as UTC. For example, a time part of 18:30:00 is shown as 6:30 PM on a UTC
        // device and shifted by the zone offset elsewhere. DateFormat.parse reads from the start
        // of the text and ignores characters after the seconds, so a fraction or zone suffix there
        // does not fail.
        val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val timeformat = SimpleDateFormat("h:mm a", Locale.getDefault())
        var finalStartDate = ""
        var finalEndDate = ""


        // A single try covers both times. If the start parses and the end does not, the start
        // fields are updated, the end field keeps its earlier value and the result reads like
        // "6:30 PM-".
        try {
            val date = utcFormat.parse(starttime_date +" " + starttime_time)
            finalStartDate = simpleDateFormat.format(date)
            finalStartTime = timeformat.format(date)

            Log.d("App logger","finalStartTime " + finalStartTime)
            // Formatting in the local zone and parsing back normally yields the same instant,
            // truncated to whole seconds.
            finalStartDateTime = simpleDateFormat.parse(finalStartDate)
            Log.d("App logger","finalStartDateTime " + finalStartDateTime)

            val endDate = utcFormat.parse(endtime_date +" " + endtime_time)
            finalEndDate = simpleDateFormat.format(endDate)
            finalEndTime = timeformat.format(endDate)

            Log.d("App logger","finalEndTime " + finalEndTime)
            finalEndDateTime = simpleDateFormat.parse(finalEndDate)
            Log.d("App logger","finalEndDateTime " + finalEndDateTime)
        }catch (e:Exception){
            Log.e("exception date", "")
        }

        // Joined with a dash even when either side is empty, so two failed parses give "-".
        val time = finalStartTime +"-"+ finalEndTime

        return time
    }

    /**
     * Returns a "MM-dd-yy" label of the start date only for items that are not running now and
     * whose AppUtils.getDay text is neither empty nor Today. In every other case it returns an
     * empty string.
     */
    private fun getDay(start_datetime: Date?, end_datetime: Date?,position: Int): String {
        var status =""
        // The current moment as a Date, compared with millisecond precision below.
        val current_date = Calendar.getInstance().time
        Log.d("App logger","current date " + current_date)
        val dateFormat = SimpleDateFormat("MM-dd-yy", Locale.getDefault())

        // Items that are running now or start exactly now get no status label
        if(start_datetime!=null && end_datetime!=null
            && !(current_date.after(start_datetime) && current_date.before(end_datetime))
            && current_date!=start_datetime){
            // An item ending exactly now is not treated as running, because before() is strict, so
            // it still reaches this call.
            val dayForScheduleItem = getDayForScheduleItem(start_datetime,end_datetime)
            // An empty day string, and also Today in any letter case, leave status empty, so only
            // items on other days get a date label.
            if(dayForScheduleItem.isEmpty()){
                status = dayForScheduleItem
            }else if(!dayForScheduleItem.equals("Today",true)){
                status = dateFormat.format(start_datetime)
            }
        }
        return status
    }

    /** Day label from AppUtils.getDay, or an empty string when either date is missing. */
    private fun getDayForScheduleItem(start_datetime: Date?, end_datetime: Date?): String {
        // Whatever AppUtils.getDay returns is turned into text with toString before getDay
        // compares it.
        val status = if(start_datetime!=null && end_datetime!=null){
            AppUtils.getDay(start_datetime,end_datetime).toString()
        }else{
            ""
        }
        Log.d("App logger", "Apputils.getday")
        return status
    }

    /**
     * True when the backing list holds no items.
     */
    fun isEmpty() = itemCount == 0

    /**
     * Appends and notifies an insertion at the new last index; for example, a list of three items
     * reports an insertion at index 3.
     */
    fun add(r: HomeListShow) {
        videoList!!.add(r)
        notifyItemInserted(videoList!!.size - 1)
    }

    /**
     * Skips null entries and adds the rest in order, posting one insertion notification per item.
     */
    fun addAll(moveResults: List<HomeListShow?>) {
        for (result in moveResults) {
            if (result != null) {
                add(result)
            }
        }
    }

    /**
     * Reads straight from the backing list, so an out-of-range position throws.
     */
    fun getItem(position: Int): HomeListShow {
        return videoList!![position]
    }

    /**
     * indexOf matches by equals and removes only the first equal item. An item not in the list is
     * ignored.
     */
    fun remove(model: HomeListShow) {
        val position = videoList!!.indexOf(model)
        if (position > -1) {
            videoList!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Empties the list from the front one item at a time, posting a removal notification for each.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }
    /**
     * Clears the list in place with one full refresh. A list handed in through updateList is
     * emptied for its caller as well.
     */
    fun clearAll(){
        videoList!!.clear()
        notifyDataSetChanged()

    }

}
