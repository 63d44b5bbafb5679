// Part of the stand-in for the programme-guide library com.fenlebex.androidtvprogramguide (not served
// here): the guide view (epg_layout). A timeline along the top, the channel column down the left and
// one row of programmes per channel beside it; the timeline and the rows scroll sideways together, the
// column and the rows up and down together.
package com.fenlebex.androidtvprogramguide.genericepg_lib

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlebex.androidtvprogramguide.R
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericChannelsAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericEpgAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.adapter.GenericTimelineAdapter
import com.fenlebex.androidtvprogramguide.genericepg_lib.observable.Subject

class EPGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val timeline: RecyclerView
    private val channels: RecyclerView
    private val rows: RecyclerView
    private val sideways = Subject()
    private val upAndDown = Subject(vertical = true)

    init {
        LayoutInflater.from(context).inflate(R.layout.epg_layout, this, true)
        timeline = ViewCompat.requireViewById(this, R.id.timeline_recycler_view)
        channels = ViewCompat.requireViewById(this, R.id.channels_recycler_view)
        rows = ViewCompat.requireViewById(this, R.id.epg_recycler_view)
        timeline.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        channels.layoutManager = LinearLayoutManager(context)
        rows.layoutManager = LinearLayoutManager(context)
        sideways.attach(timeline)
        upAndDown.attach(channels)
        upAndDown.attach(rows)
    }

    fun setTimelineAdapter(adapter: GenericTimelineAdapter<*>?) {
        timeline.adapter = adapter
        sideways.reset()
    }

    fun setChannelsAdapter(adapter: GenericChannelsAdapter<*>?) {
        channels.adapter = adapter
        upAndDown.reset()
    }

    fun setEpgAdapter(adapter: GenericEpgAdapter<*>?) {
        adapter?.subject = sideways
        rows.adapter = adapter
        upAndDown.reset()
    }

    /** Shows the new adapters' data where the guide is scrolled to now. */
    fun notifyAdapter(
        timelineAdapter: GenericTimelineAdapter<*>?,
        channelsAdapter: GenericChannelsAdapter<*>?,
        epgAdapter: GenericEpgAdapter<*>?
    ) {
        epgAdapter?.subject = sideways
        keepingPlace(timeline, timelineAdapter)
        keepingPlace(channels, channelsAdapter)
        keepingPlace(rows, epgAdapter)
    }

    private fun keepingPlace(list: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        val place = list.layoutManager?.onSaveInstanceState()
        list.adapter = adapter
        place?.let { list.layoutManager?.onRestoreInstanceState(it) }
    }
}
