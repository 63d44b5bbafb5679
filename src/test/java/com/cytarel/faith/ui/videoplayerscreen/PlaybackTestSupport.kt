package com.cytarel.faith.ui.videoplayerscreen

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.cytarel.faith.common.PlaybackService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric binds no service by itself: the players' MediaControllers reach a PlaybackService
 * created here, as the system would bind it from the manifest entry.
 */
fun bindPlaybackService(): PlaybackService {
    val app = RuntimeEnvironment.getApplication()
    val component = ComponentName(app, PlaybackService::class.java)
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
    val service = Robolectric.buildService(PlaybackService::class.java, intent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
    return service
}
