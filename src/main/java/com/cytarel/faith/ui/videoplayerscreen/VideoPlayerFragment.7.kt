package com.cytarel.faith.ui.videoplayerscreen

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.common.TemplateApplication
import com.cytarel.faith.models.CastDetailsModel
import com.cytarel.faith.models.CrewDetailsModel
import com.cytarel.faith.models.FileModel
import com.cytarel.faith.models.VideoDetailsModel
import com.cytarel.faith.ui.showdetailscreen.adapters.CastCrewAdapter
import com.cytarel.faith.ui.showdetailscreen.adapters.CrewAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.CommentsAdapter
import com.cytarel.faith.ui.videoplayerscreen.adapter.FileAdapter
import com.cytarel.faith.ui.videoplayerscreen.models.Comment
import com.cytarel.faith.webservice.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This file shows part 7 of the class VideoPlayerFragment. This part fills the video,
// description, cast, crew, file and tag views for the chosen video, and adds an item
// to a list at a given index.
// Members used here and declared in other parts:
//   val binding: FragmentVideoPlayerBinding
//   fun getToken(videoModel: VideoDetailsModel?, adsFree: Boolean)
//   fun hideProgressDialog()
//   fun fetchCommentFirst()
//   fun stopfetchReply()
class VideoPlayerFragment : Fragment(), LifecycleObserver {

    private var isVideoDescAvailable: Boolean = false

    private var castAdapter: CastCrewAdapter? = null
    private var crewAdapter: CrewAdapter? = null
    private var fileAdapter: FileAdapter? = null
    private var selectedVideoModel: VideoDetailsModel? = null

    var mCommentsFetchAgain: Boolean = true

    private var commentsAdapter: CommentsAdapter? = null
    private var commentsVideo: MutableList<Comment> = mutableListOf()

    fun videoPlay(chosenVideoModel: VideoDetailsModel?, adsFree: Boolean) {
        hideProgressDialog()
        binding.exoPlayerViewVideo.visibility = View.VISIBLE
        binding.tvMoreVideos?.visibility = View.VISIBLE
        // Only the exact, case-sensitive string "true" shows the comment UI. Any other value hides
        // it.
        if (SharedPreferenceUtility.comments_required.equals("true")) {
            binding.llSwitch?.visibility = View.VISIBLE
            binding.bottomCommentSection.visibility = View.VISIBLE
        } else {
            binding.llSwitch?.visibility = View.GONE
            binding.bottomCommentSection.visibility = View.GONE
        }
        TemplateApplication.isIsNewSubscriber()
        // This reads the selectedVideoModel field, not chosenVideoModel, so that field must
        // already hold the chosen video. chosenVideoModel only reaches getToken.
        setVideoDetails()
        Log.d("All comment details", commentsVideo.toString());

        getToken(chosenVideoModel, adsFree)

        // Selects the player tab as if the user tapped it.
        binding.commentsSwitchTab.playerTab.performClick()

        // Reply fetching stops before the first page of comments is fetched for this video.
        stopfetchReply()
        fetchCommentFirst()
        commentsAdapter?.notifyDataSetChanged()
        mCommentsFetchAgain = true
    }

    fun autoPlayCall() {
        val mrestService = ApiClient.getMrestService()
        // The network work runs off the main thread and is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            autoPlayBlock(mrestService);
        }
    }

    private fun setVideoDetails() {
        if (this.selectedVideoModel?.video_title != null && this.selectedVideoModel?.video_title!!.isNotEmpty()) {
            binding.rlVideoMetadata.visibility = View.VISIBLE
            binding.tvVideoName.text = this.selectedVideoModel!!.video_title
        } else {
            binding.rlVideoMetadata.visibility = View.GONE
        }

        if (this.selectedVideoModel?.video_description != null && this.selectedVideoModel!!.video_description!!.isNotEmpty()) {
            isVideoDescAvailable = true
            binding.llDropArrow.visibility = View.VISIBLE
            var newString = this.selectedVideoModel?.video_description
            // Only "\r\n" pairs become a space, so "a\r\nb" shows as "a b". A lone "\n" is kept.
            if (newString!!.contains("\r\n"))
                newString = newString!!.replace("\r\n", " ")
            binding.tvVideoDesc.text = newString
        } else {
            isVideoDescAvailable = false
            // INVISIBLE keeps the arrow's layout space, so the surrounding views don't shift.
            binding.llDropArrow.visibility = View.INVISIBLE
            binding.tvVideoDesc.text = ""
        }

        // There is no else branch here, so an empty cast list leaves the cast views as they were.
        if (this.selectedVideoModel?.cast != null && this.selectedVideoModel?.cast!!.isNotEmpty()) {
            setCast(this.selectedVideoModel!!.cast)
        }
        // rlCastCrew is shared with the cast list. Because cast runs first, an empty or null crew
        // list hides the section even after setCast showed it.
        if (this.selectedVideoModel?.crew != null && this.selectedVideoModel?.crew!!.isNotEmpty()) {
            setCrew(this.selectedVideoModel!!.crew)
        } else {
            binding!!.rlCastCrew.visibility = View.GONE
            binding!!.tvCrew.visibility = View.GONE
        }
        if (this.selectedVideoModel?.files != null && this.selectedVideoModel?.files!!.isNotEmpty()) {
            setFiles(this.selectedVideoModel!!.files)
        } else {
            binding!!.rvFilesPdf.visibility = View.GONE
            binding!!.llFilesPdf.visibility = View.GONE
            binding!!.rlFileList.visibility = View.GONE
            binding!!.tvFiles.visibility = View.GONE
        }
        val arr: ArrayList<String> = ArrayList()
        // When tags are null or empty, the tag views keep their previous visibility.
        if (this.selectedVideoModel?.video_tags != null) {
            val size = this.selectedVideoModel?.video_tags!!.size
            if (size != 0) {
                // every tag that differs from the last one gets a trailing comma
                for (i in this.selectedVideoModel?.video_tags!!) {
                    // The check compares each tag's value with the last tag's value, so any tag
                    // equal to the last one gets no comma. For example, ["a", "b", "a"] becomes
                    // ["a", "b,", "a"].
                    if (this.selectedVideoModel?.video_tags!![size - 1] != i)
                        arr.add("$i,")
                    else
                        arr.add(i)
                }
                binding.tagClick.tags = arr
                binding.tagClick.visibility = View.VISIBLE
                binding.tvTags.visibility = View.VISIBLE
            }
        }
    }

    private fun setFiles(selectedVideoModel: List<FileModel>?) {
        // When files exist, the popular-videos and grid sections are hidden to make room for the
        // file list.
        binding.llPopularVideos.visibility = View.INVISIBLE
        binding.rlVideoGrid.visibility = View.GONE
        binding!!.rvFilesPdf.visibility = View.VISIBLE
        binding!!.llFilesPdf.visibility = View.VISIBLE
        binding!!.rlFileList.visibility = View.VISIBLE
        binding!!.tvFiles.visibility = View.VISIBLE
        fileAdapter = FileAdapter(
            requireContext(),
            FileItemClickListener(selectedVideoModel, this),
            isGridView = true,
            isFromVideoPlayerScreen = true,
            spanCount = SharedPreferenceUtility.getScreenWidth()!!
        )

        // The list scrolls with its enclosing scroll container instead of on its own.
        binding!!.rvFilesPdf.isNestedScrollingEnabled = false
        binding!!.rvFilesPdf.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding!!.rvFilesPdf.adapter = fileAdapter

        // The contents are replaced, not added to.
        fileAdapter?.clearAll()
        fileAdapter?.addAll(selectedVideoModel)
        fileAdapter?.notifyDataSetChanged()

        hideProgressDialog()
    }

    private fun setCrew(crewList: List<CrewDetailsModel>?) {
        binding!!.rlCastCrew.visibility = View.VISIBLE
        binding!!.tvCrew.visibility = View.VISIBLE

        crewAdapter = CrewAdapter(
            requireContext(),
            CrewItemClickListener(crewList, this),
            isGridView = true,
            isFromVideoPlayerScreen = true,
            spanCount = SharedPreferenceUtility.getScreenWidth()!!
        )

        binding.rvCrew.isNestedScrollingEnabled = false
        binding.rvCrew.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvCrew.adapter = crewAdapter

        crewAdapter?.clearAll()
        crewAdapter?.addAll(crewList)
        crewAdapter?.notifyDataSetChanged()

        hideProgressDialog()
    }

    private fun setCast(castList: List<CastDetailsModel>?) {
        binding.rlCastCrew.visibility = View.VISIBLE
        binding.tvCastCrew.visibility = View.VISIBLE
        castAdapter = CastCrewAdapter(
            requireActivity(),
            CastItemClickListener(castList, this),
            isGridView = true,
            isFromVideoPlayerScreen = true,
            spanCount = SharedPreferenceUtility.getScreenWidth()!!
        )
        binding.rvCastCrew.isNestedScrollingEnabled = false
        binding.rvCastCrew.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvCastCrew.adapter = castAdapter

        castAdapter?.clearAll()
        castAdapter?.addAll(castList)
        castAdapter?.notifyDataSetChanged()

        hideProgressDialog()
    }

    /**
     * The type parameter named Comment hides the imported Comment model, so this works for any
     * element type. Valid indexes run from 0 to size inclusive: with size 3, index 3 appends and
     * index 4 throws.
     */
    fun <Comment> MutableList<Comment>.addAt(index: Int, element: Comment) {
        if (index < 0 || index > this.size) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${this.size}")
        }

        this.add(index, element);
    }
}
