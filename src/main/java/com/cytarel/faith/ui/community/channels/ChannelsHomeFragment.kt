/*
 * Shows the community channel list and routes taps into the post feed. onViewCreated binds the
 * layout, attaches the adapter, starts collecting the view model's list and then asks it to load.
 * Each emitted list either fills the adapter or hides the channel section when empty. Taps on a
 * channel, the home entry or the toolbar back icon go through the navigation controller.
 */
package com.cytarel.faith.ui.community.channels

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.FragmentCommunityChannelsHomeBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.community.channels.adapters.ChannelsListingAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChannelsHomeFragment : Fragment(R.layout.fragment_community_channels_home),
    ChannelsListingAdapter.OnChannelClicked {

    /**
     * Assigned in onViewCreated; every helper below reads it, so they must run after the bind
     * call.
     */
    lateinit var binding:FragmentCommunityChannelsHomeBinding
    private val channelsListingViewModel:ChannelsListingViewModel by viewModels()

    /**
     * Built on first use with this fragment as its callback, so item taps arrive in
     * onChannelItemClicked.
     */
    private val channelsListingAdapter:ChannelsListingAdapter by lazy{
        ChannelsListingAdapter(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCommunityChannelsHomeBinding.bind(view)
        setUpRecyclerView()
        observeChannelData()
        setUpListener()

        // The casts below throw unless the host activity is MainActivity.
        channelsListingViewModel.fetchChannelData()
        (requireActivity() as MainActivity).makeHometoolbarVisible()
        (requireActivity() as MainActivity).makeHomeNavigationBarVisible()

    }

     fun observeChannelData(){
        // Tied to the view lifecycle, so collection stops once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The initial empty value and any later empty list hide the title, home entry and list
            // together.
            channelsListingViewModel.channelDataState.collectLatest { list ->
                if(list.isNotEmpty()){
                    binding.channelTitle.visibility = View.VISIBLE
                    binding.homeChannel.visibility = View.VISIBLE
                    binding.channelsListingRecycler.visibility = View.VISIBLE
                    channelsListingAdapter.submitList(list)
                }
                else {
                    binding.channelTitle.visibility = View.GONE
                    binding.homeChannel.visibility = View.GONE
                    binding.channelsListingRecycler.visibility = View.GONE
                }
            }
        }
    }

     fun setUpRecyclerView(){
        binding.channelsListingRecycler.adapter = channelsListingAdapter
    }

    private fun setUpListener(){
        binding.homeChannel.setOnClickListener{
               // Passes null as the channel id, whereas an item tap passes the tapped channel's
               // id.
               findNavController().navigate(ChannelsHomeFragmentDirections.actionChannelsHomeFragmentToPostFeedFragment(null))
        }
        binding.rlToolbar.findViewById<View>(R.id.iv_back3).setOnClickListener{
            findNavController().popBackStack()
        }

    }

    override fun onChannelItemClicked(channelId: String, channelName: String) {
        // Stores the name before navigating, so it is saved before the post feed opens.
        SharedPreferenceUtility.setSelectedCommunityChannel(channelName)
        findNavController().navigate(ChannelsHomeFragmentDirections.actionChannelsHomeFragmentToPostFeedFragment(channelId))
    }

}
