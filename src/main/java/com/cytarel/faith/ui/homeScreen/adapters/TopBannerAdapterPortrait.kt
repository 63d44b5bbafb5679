/*
 * Serves as a ViewPager adapter that shows one portrait banner page per HomeListShow in the list
 * given to addAll, and calls onBannerClick with that show when its image or play card is tapped.
 * Each page is inflated through data binding, labelled and tinted from LanguageChanges and
 * SharedPreferenceUtility, and its image is loaded with Glide. The inflated root view is the page
 * key, matched by identity in isViewFromObject.
 */
package com.cytarel.faith.ui.homeScreen.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.TopBannerPortraitBinding
import com.cytarel.faith.ui.homeScreen.models.HomeListShow

class TopBannerAdapterPortrait(
    private val mContext: Context,
    private val onBannerClick: (HomeListShow) -> Unit,
    private val parentPosition: Int
) : PagerAdapter() {


    /**
     * Starts as an empty list, so getCount is 0 until addAll stores a list; a null list also gives
     * a count of 0.
     */
    private var videoList:List<HomeListShow>?=ArrayList()
    interface itemClickListener {
        fun onTopBannerItemClicked(videoList: List<HomeListShow>, adapterPosition: Int)
    }




    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val binding: TopBannerPortraitBinding = TopBannerPortraitBinding.inflate(LayoutInflater.from(mContext), collection, false)
        val root = binding.root as ViewGroup
        val ivTopThumb = root.findViewById<ImageView>(R.id.iv_banner)
        val playCard = root.findViewById<CardView>(R.id.play_card)
        val tvPlay = root.findViewById<TextView>(R.id.tv_play)
        // Keywords are initialized before LanguageChanges.play is read for the play label.
        LanguageChanges.initializeLanguageKeywords()
        tvPlay.text = LanguageChanges.play
        // Color.parseColor throws on a string it cannot parse, such as an empty one.
        playCard.setCardBackgroundColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        binding.homeListShow = videoList!![position]
        if (videoList != null && videoList!!.isNotEmpty()) {
            // The application context keeps the load from being tied to the hosting screen; the
            // image is scaled with fitCenter to a 1920 by 1357 target.
            Glide.with(mContext.applicationContext).load(videoList!![position].banner_portrait)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(1920, 1357))
                .into(ivTopThumb)
        }

        // The card and the image both pass the show at this page's position to the same callback.
        playCard.setOnClickListener {
            onBannerClick(videoList!![position])
        }

        ivTopThumb.setOnClickListener {
            onBannerClick(videoList!![position])
        }
        // The pager needs the page attached to the container, and the returned root is the key
        // later handed to destroyItem.
        collection.addView(root)
        return root
    }

    /**
     * The base PagerAdapter returns POSITION_UNCHANGED, so existing pages are kept after a data
     * change.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return videoList?.size ?: 0
    }

    fun getItem(position: Int): HomeListShow {
        return videoList!![position]
    }

    /**
     * This stores the given list reference and does not call notifyDataSetChanged.
     */
    fun addAll(videoList: List<HomeListShow>?){
        this.videoList = videoList
    }

    val isEmpty: Boolean get() = count == 0
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }
}
