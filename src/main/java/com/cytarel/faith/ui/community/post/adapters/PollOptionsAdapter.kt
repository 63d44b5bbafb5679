/*
 * Shows a poll's options in a RecyclerView list fed by submitted lists and diffed with
 * DiffPollOptionCallBack. The adapter keeps the caller's totalVotes and selected option id, and
 * derives from the selection whether results are shown and which rows accept clicks. Bundle
 * payloads from the diff update only text or vote views. Selection changes go out through
 * updateSelectedOption with a String payload, which leads to full binds.
 */
package com.cytarel.faith.ui.community.post.adapters

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cytarel.faith.R
import com.cytarel.faith.databinding.ItemPollOptionsBinding
import com.cytarel.faith.ui.community.dto.CommunityPollOptions

class PollOptionsAdapter(
    private var totalVotes: Int,
    private var selectedOptionId: String?,
    private val listener: OnOptionClickListener,
) : ListAdapter<Pair<String, CommunityPollOptions>, RecyclerView.ViewHolder>(DiffPollOptionCallBack) {

    interface OnOptionClickListener {
        fun onOptionClicked(optionId: String, optionItem: CommunityPollOptions)
        fun onClearVoteClicked()
    }

    /**
     * Both flags start from the constructor's selection and are reset together in
     * updateSelectedOption; showResults decides whether percentages and bars are visible.
     */
    private var hasVoted = selectedOptionId != null
    private var showResults = hasVoted

    /**
     * This only stores the denominator for percentages and notifies nothing, so rows already bound
     * keep their old numbers until they are bound again.
     */
    fun updateTotalVotes(newTotalVotes: Int) {
        totalVotes = newTotalVotes
    }

    fun updateSelectedOption(newSelectedOptionId: String?) {
        val oldSelectedId = selectedOptionId
        selectedOptionId = newSelectedOptionId

        hasVoted = newSelectedOptionId != null
        showResults = newSelectedOptionId != null

        // A first vote or a cleared vote shows or hides every row's result and changes which
        // rows can be picked, so every row is bound again then.
        if ((oldSelectedId == null) != (newSelectedOptionId == null)) {
            // The String payload is not a Bundle, so onBindViewHolder passes it to super, which
            // runs the full two-argument bind for each row.
            notifyItemRangeChanged(0, itemCount, "partial")
            return
        }

        //it`s efficient to only update the previously selected and the newly selected items
        //instead of notifyDataSetChanged()

        if (oldSelectedId != null) {
            // An id that is not in currentList gives -1 and is skipped; if the old and new ids are
            // equal, the same row is notified twice.
            val oldIndex = currentList.indexOfFirst { (id, _) -> id == oldSelectedId }
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex, "partial")
            }
        }

        if (newSelectedOptionId != null) {
            val newIndex = currentList.indexOfFirst { (id, _) -> id == newSelectedOptionId }
            if (newIndex != -1) {
                notifyItemChanged(newIndex, "partial")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPollOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. A Bundle from the diff gives a partial bind, while an
        // empty list or the "partial" String falls through to the full bind.
        val bundle = payloads.firstOrNull() as? Bundle
        if (bundle != null) {
            (holder as OptionViewHolder).bind(getItem(position), partial = true, payload = bundle)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    private inner class OptionViewHolder(private val binding: ItemPollOptionsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            optionPair: Pair<String, CommunityPollOptions>,
            partial: Boolean = false,
            payload: Bundle? = null
        ) {
            val (optionId, optionItem) = optionPair

            // Votes are counted as in DiffPollOptionCallBack, as map values equal to 1.
            val optionVotes = (optionItem.votes?.count { it.value == 1 } ?: 0)
            val percentage = if (totalVotes > 0) {
                // Integer division truncates, so 1 vote of 3 gives 33 and a row's percentages can
                // sum below 100; a totalVotes of 0 gives 0 instead of dividing by zero.
                optionVotes * 100 / totalVotes
            } else 0


            // Update text if not partial or text changed
            if (!partial || (payload?.getBoolean("textChanged") == true)) {
                binding.optionText.text = optionItem.text
            }

            // Update vote percentage and progress bar
            if (!partial || payload?.getBoolean("votesChanged") == true) {
                binding.percentageText.text = "$percentage%"
                // A partial bind without votesChanged leaves visibility untouched; showResults
                // changes reach rows through the full binds that updateSelectedOption triggers.
                binding.percentageText.visibility = if (showResults) View.VISIBLE else View.GONE
                binding.progressBar.visibility =
                    if (showResults && percentage > 0) View.VISIBLE else View.GONE
                // Max and progress are set only when the bar is shown, so a hidden bar keeps
                // whatever values it had.
                if (binding.progressBar.visibility == View.VISIBLE) {
                    binding.progressBar.max = 100
                    binding.progressBar.progress = percentage
                }
            }

            // Update selection state
            val isSelected = optionId == selectedOptionId
            // Selection, font and click state come from adapter fields rather than the payload, so
            // they are reapplied on every bind, partial or full.
            binding.optionContainer.setBackgroundResource(
                if (isSelected) R.drawable.bg_poll_option_selected else R.drawable.bg_poll_option_unselected
            )


            // Update text style
            val containerFont = ResourcesCompat.getFont(
                binding.root.context, R.font.montserrat_regular
            )
            binding.optionText.typeface = containerFont
            binding.optionText.setTypeface(
                containerFont,
                if (isSelected) Typeface.BOLD else Typeface.NORMAL
            )

            // Update click state
            val isClickable = selectedOptionId == null || selectedOptionId == optionId
            // Before a vote every row is clickable; after one, only the chosen row is, and the
            // others are dimmed to half alpha.
            binding.root.isClickable = isClickable
            binding.root.isEnabled = isClickable
            binding.root.alpha = if (isClickable) 1f else 0.5f

            // The listener captures this bind's optionItem and isClickable, so only a later bind
            // changes what a click reports; clicking the chosen row reports it again.
            binding.root.setOnClickListener {
                if (isClickable) {
                    listener.onOptionClicked(optionId, optionItem)
                }
            }
        }
    }
}
