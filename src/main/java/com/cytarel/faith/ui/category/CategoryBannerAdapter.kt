/*
 * Supplies the pages of a ViewPager banner, one per ShowCategoryDetailsModel held in videoList.
 * addAll swaps in the list that getCount, getItem and instantiateItem read. Each page inflates a
 * BannerModel layout, loads the entry's logo into its image with Glide and reports taps by
 * position through itemClickListener. The inflated layout also serves as the page key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.cytarel.faith.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.models.BannerModel
import com.cytarel.faith.models.ShowCategoryDetailsModel

class CategoryBannerAdapter(
    private val mContext: Context,
    private val clickObj: itemClickListener
) : PagerAdapter() {
    private var videoList: List<ShowCategoryDetailsModel>? = ArrayList()

    override fun getCount(): Int {
        return videoList!!.size
    }

    fun getItem(position: Int): ShowCategoryDetailsModel {
        return videoList!![position]
    }

    /**
     * Replaces the held list reference instead of appending to it, so getCount then reports the
     * new list's size.
     */
    fun addAll(videoList: List<ShowCategoryDetailsModel>?) {
        this.videoList = videoList
    }

    val isEmpty: Boolean
        get() = getCount() == 0

    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }

    /**
     * instantiateItem returns the inflated layout itself as the page key, so an identity check
     * matches a page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The page layout comes from a BannerModel entry; positions beyond the entries reuse
        // them in turn so every page has a layout.
        val pos = BannerModel.values()[position % BannerModel.values().size]
        val inflater = LayoutInflater.from(mContext)
        val layout: ViewGroup = inflater.inflate(pos.layoutResId, collection, false) as ViewGroup
        val imgBanner = layout.findViewById<ImageView>(R.id.iv_banner)
        val llIcons = layout.findViewById<LinearLayout>(R.id.ll_icons)
        // Every banner page hides the icon row and shows only the image.
        llIcons.visibility = View.GONE
        imgBanner.visibility = View.VISIBLE
        if (null != videoList && videoList!!.size != 0) {

            // The placeholder shows while the logo loads, and if the load fails a second request
            // loads the same placeholder drawable; the image is fit-centred at an override size of
            // 1920 by 1357.
            Glide.with(mContext.applicationContext)
                .load(videoList!![position].logo)
                .error(
                    Glide.with(mContext.applicationContext)
                        .load(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_placeholder
                            )
                        )
                )
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_placeholder)
                )
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.overrideOf(1920, 1357))
                .into(imgBanner)

        }
        // The listener gets the page position, which the caller can pass to getItem.
        imgBanner.setOnClickListener { clickObj.onFeaturedBannerItemClicked(position) }
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    /**
     * The inherited result keeps every existing page in place when the data set changes.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    interface itemClickListener {
        fun onFeaturedBannerItemClicked(adapterPosition: Int)
    }

}
