/*
 * Reads the URL array and start index from the arguments, gives the URLs to a ViewPager2 adapter
 * that loads every page with Glide, and keeps an "n / total" counter in step through a page
 * callback. The activity's toolbar and bottom navigation are hidden when the view is created;
 * close pops the back stack.
 */
package com.cytarel.faith.ui.community.post_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.cytarel.faith.R
import com.cytarel.faith.databinding.FragmentFullScreenImageViewerBinding
import com.cytarel.faith.databinding.ItemFullscreenImageBinding
import com.cytarel.faith.ui.MainActivity
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * A post's images full screen, one page each, opened at the tapped image (arguments mediaUrls and
 * initialPosition of fullScreenImageViewerFragment).
 */
class FullScreenImageViewerFragment : Fragment(R.layout.fragment_full_screen_image_viewer) {

    internal lateinit var binding: FragmentFullScreenImageViewerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFullScreenImageViewerBinding.bind(view)
        (requireActivity() as MainActivity).makeHometoolbarBarGone()
        (requireActivity() as MainActivity).makeHomeNavigationBarGone()

        // A missing array becomes an empty list: no pages and a hidden counter.
        val mediaUrls = requireArguments().getStringArray("mediaUrls").orEmpty().toList()
        // Without the argument the viewer opens at the first image.
        val initialPosition = requireArguments().getInt("initialPosition", 0)

        binding.viewPager.adapter = ImagePagerAdapter(mediaUrls)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions count from 0, so the first page reads "1 / n".
                binding.tvCounter.text = "${position + 1} / ${mediaUrls.size}"
            }
        })
        // No smooth scroll, so opening at the fourth image does not animate through the first
        // three.
        binding.viewPager.setCurrentItem(initialPosition, false)
        // Reads the pager's own position after the jump: initialPosition 2 with 5 URLs shows "3 /
        // 5".
        binding.tvCounter.text = "${binding.viewPager.currentItem + 1} / ${mediaUrls.size}"
        // A single image shows no counter.
        binding.tvCounter.visibility = if (mediaUrls.size > 1) View.VISIBLE else View.GONE

        binding.btnClose.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private class ImagePagerAdapter(private val urls: List<String>) :
        RecyclerView.Adapter<ImagePagerAdapter.ImageHolder>() {

        class ImageHolder(val binding: ItemFullscreenImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
            ItemFullscreenImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = urls.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            val url = urls[position]
            // A failed load shows the placeholder drawable.
            Glide.with(holder.binding.photoView.context)
                .load(url)
                .error(R.drawable.media_image_placeholder)
                .into(holder.binding.photoView)
            // The same URL again, blurred, fills the background behind the image.
            Glide.with(holder.binding.backgroundImageView.context)
                .load(url)
                .transform(BlurTransformation(25, 3))
                .into(holder.binding.backgroundImageView)
        }
    }
}
