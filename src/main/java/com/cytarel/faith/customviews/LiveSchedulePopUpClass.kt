/*
 * Fills a dialog with one programme's title, start time and reminder switch. The switch's first
 * state comes from the stored notification ids, and every later change goes back to the caller
 * through notificationOn or notificationOff, so the dialog itself stores nothing.
 */
package com.cytarel.faith.customviews

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.LiveSchedulePopupBinding
import com.cytarel.faith.models.ScheduleUpdatedModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A scheduled programme with its "Remind me" switch. The switch starts on when the programme's id
 * is among the stored reminder ids; turning it on or off hands the programme to notificationOn or
 * notificationOff.
 */
class LiveSchedulePopUpClass(
    mContext: Context,
    private val scheduleModel: ScheduleUpdatedModel,
    private val notificationOn: (ScheduleUpdatedModel) -> Unit,
    private val notificationOff: (ScheduleUpdatedModel) -> Unit
) : Dialog(mContext) {

    /**
     * Set in onCreate; reading it before the dialog is created throws.
     */
    lateinit var binding: LiveSchedulePopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = LiveSchedulePopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvItemTitle.text = scheduleModel.video_title
        // epoch is the programme's start in seconds.
        binding.tvItemTime.text = scheduleModel.epoch?.toLongOrNull()?.let {
            // Seconds are multiplied by 1000 because Date takes milliseconds; a null or
            // non-numeric epoch leaves the time blank.
            SimpleDateFormat("EEE, h:mm a", Locale.getDefault()).format(Date(it * 1000))
        } ?: ""
        binding.sbReminder.isChecked =
            SharedPreferenceUtility.getNotificationIds()?.contains(scheduleModel.uniqueid) == true
        // Attached only after isChecked is set, so showing the saved state calls neither callback.
        binding.sbReminder.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) notificationOn(scheduleModel) else notificationOff(scheduleModel)
        }
    }
}
