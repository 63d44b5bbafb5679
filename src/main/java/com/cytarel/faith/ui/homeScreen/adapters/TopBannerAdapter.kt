package com.cytarel.faith.ui.homeScreen.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.common.LanguageChanges
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.TopBannerBinding
import com.cytarel.faith.ui.homeScreen.models.HomeListShow

/**
 * Pages through landscape banners. The image and the watch-now card pass the page's item to
 * onBannerClick; the My List button passes it to onBannerMyListClick and flips its watchlist_flag.
 */
class TopBannerAdapter(
    private val mContext: Context,
    private val onBannerClick: (HomeListShow) -> Unit,
    private val parentPosition: Int,
    private val onBannerMyListClick: (HomeListShow) -> Unit
) : PagerAdapter() {

    private var videoList: List<HomeListShow>? = ArrayList()

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val binding: TopBannerBinding =
            TopBannerBinding.inflate(LayoutInflater.from(mContext), collection, false)
        val show = videoList!![position]
        LanguageChanges.initializeLanguageKeywords()
        binding.homeListShow = show
        binding.tvWatchNow.text = LanguageChanges.watch_now
        binding.cvWatchnow.setCardBackgroundColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        binding.tvCategory.text = show.category_name.joinToString(", ")
        binding.tvCountCurrent.text = (position + 1).toString()
        binding.tvCountTotal.text = "/" + count
        showMyListState(binding, show)
        Glide.with(mContext.applicationContext).load(show.banner)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .into(binding.ivBanner)

        binding.ivBanner.setOnClickListener { onBannerClick(show) }
        binding.cvWatchnow.setOnClickListener { onBannerClick(show) }
        binding.rlMylists.setOnClickListener {
            onBannerMyListClick(show)
            show.watchlist_flag = if (show.watchlist_flag == 0) 1 else 0
            showMyListState(binding, show)
        }
        collection.addView(binding.root)
        return binding.root
    }

    private fun showMyListState(binding: TopBannerBinding, show: HomeListShow) {
        binding.tvMylists.text =
            if (show.watchlist_flag == 0) LanguageChanges.add_to_mylist else LanguageChanges.remove_from_mylist
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return videoList!!.size
    }

    fun getItem(position: Int): HomeListShow {
        return videoList!![position]
    }

    fun addAll(videoList: List<HomeListShow>?) {
        this.videoList = videoList
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
