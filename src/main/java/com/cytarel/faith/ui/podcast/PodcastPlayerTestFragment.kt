/*
 * Plays and pauses audio from a single button through a bound AudioService. onViewCreated starts
 * the service and then binds to it. The binding arrives asynchronously in connection, which stores
 * the service reference that the button handler and updateUI read. onDestroy unbinds only when a
 * binding was recorded.
 */
package com.cytarel.faith.ui.podcast

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cytarel.faith.R
import com.cytarel.faith.common.AudioService
import com.cytarel.faith.ui.MainActivity

class PodcastPlayerTestFragment : Fragment(){
    private lateinit var playPauseButton: Button
    /**
     * Stays null until onServiceConnected runs, so a click before the binding completes toggles
     * nothing and the label reads "Play".
     */
    private var audioService: AudioService? = null
    private var serviceBound = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_podcast_test_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().let {
            (it as MainActivity).makeHometoolbarVisible()
        }
        // Bind to the service
        val intent = Intent(context, AudioService::class.java)
        // Starting the service as well as binding to it keeps it running after this fragment
        // unbinds, since a started service lives until it is stopped.
        context?.startService(intent)
        context?.bindService(intent, connection, Context.BIND_AUTO_CREATE)

        playPauseButton = this.view?.findViewById<Button>(R.id.playPauseButton)!!


        playPauseButton.setOnClickListener {
            // Handle play/pause
            audioService?.togglePlayback()
            // The label is refreshed straight after the toggle by asking the service for its
            // current playing state.
            updateUI()
        }
    }
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as AudioService.AudioBinder
            audioService = binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            serviceBound = false
        }
    }
    private fun updateUI() {
        val isPlaying = audioService?.isPlaying() ?: false
        if (isPlaying) {
            playPauseButton.text = "Pause"
        } else {
            playPauseButton.text = "Play"
        }
    }
    override fun onDestroy() {
        // Unbind from the service
        if (serviceBound) {
            context?.unbindService(connection)
            serviceBound = false
        }
        super.onDestroy()
    }

}
