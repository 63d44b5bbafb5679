/*
 * Adapter that turns ProgramModel items into program guide cells for the multi-live fragment. Each
 * binding inflates nothing new; it sets title and description with language-based text direction,
 * mirrors the title into the fragment's live header when the cell belongs to the channel playing,
 * colors the cell by whether its program is on air now, and sets its start margin and width.
 */
package com.cytarel.faith.ui.multiple_live_channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericEpgAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericProgramsAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.observable.Subject
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.multiple_live_channel.model.ProgramModel
import com.cytarel.faith.ui.multiple_live_channel.view.ProgramsViewHolder
import com.cytarel.faith.util.AppUtils

/**
 * Every list item must be a ProgramModel, or binding throws ClassCastException; subject only gates
 * the on-air coloring.
 */
class ProgramsCreator(list: ArrayList<*>,val fragment: MultipleLiveFragment,val subject: Subject?) :
    GenericProgramsAdapter<Any?>(list) {
    override fun setViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.program_custom_item, parent, false)
        return ProgramsViewHolder(view)
    }

    override fun onBindData(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = getItem(position) as ProgramModel

        val startDate: String = fragment.minutesFormat.format(itemData.startTime)
        (holder as ProgramsViewHolder).apply {

            AppUtils.updateLayoutDirectionForTextView(
                description, SharedPreferenceUtility.getLanguage_short_code()
            )

            AppUtils.updateLayoutDirectionForTextView(
                title, SharedPreferenceUtility.getLanguage_short_code()
            )
            title.text = itemData.title
            // Binding a visible cell of the playing channel also rewrites the fragment's header,
            // so header text follows whichever such cell binds last.
            if (itemData.channelId == fragment.currentChannelIDPlaying && !fragment.isExoPlayerNotPlaying()) {
                fragment.binding.tvLiveTitle.text = itemData.title
            }
            description.text = itemData.timeSchedule

            title.setBackgroundColor(itemData.colorTitle)
            // With a null subject the background is not set, so a recycled cell keeps its previous
            // color.
            if (subject != null) {
                // Here startTime and endTime are milliseconds after midnight and added directly:
                // startTime 3,600,000 and endTime 7,200,000 mark the cell live between 01:00 and
                // 02:00.
                if (GenericEpgAdapter.getMidnightEpochTime() + itemData.startTime < System.currentTimeMillis() &&
                    System.currentTimeMillis() < GenericEpgAdapter.getMidnightEpochTime() + itemData.endTime
                ) {
                    // A live program with a non-blank live_link gets darkBlue; one without gets
                    // black, as do programs not on air.
                    if (itemData.live_link.isNotBlank()) {
                        ll_live_program.setBackgroundColor(
                            ContextCompat.getColor(
                                title.context, R.color.darkBlue
                            )
                        )
                    } else {
                        ll_live_program.setBackgroundColor(
                            ContextCompat.getColor(
                                title.context, R.color.black
                            )
                        )
                    }
                }
                else{
                    ll_live_program.setBackgroundColor(
                        ContextCompat.getColor(
                            title.context, R.color.black
                        )
                    )
                }

            }

            custom_spinner.apply {

                var params = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
                // Only the first cell gets a start margin of 20 pixels; the others reset to 0,
                // since recycled views keep old margins.
                if (position == 0) {
                    params.setMarginStart(20)

                } else {
                    params.setMarginStart(0)
                    holder.itemView.layoutParams = params
                }
                // Width is forced to MATCH_PARENT on every bind.
                holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }

        }
    }
}
