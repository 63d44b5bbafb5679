/*
 * Loads calendar video data for a date range and rebuilds the calendar screen state from it. The
 * service call runs in the caller's coroutine context; processing then moves to the main thread
 * because it changes fragment fields and views. A non-empty successful response replaces the
 * video, streak and break date lists, picks the video list for the selected day (or today), and
 * rebinds the current month so `CalendarDayBinder` draws the new lists. After any successful
 * status the range is recorded in `mCalendarFlag`, and the progress dialog is hidden whatever the
 * outcome.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.util.Log
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.ui.calendarviewscreen.model.CalendarDayModel
import com.cytarel.faith.util.GlobalAccessUtils
import com.cytarel.faith.webservice.ApiClient
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both ends of the range are sent as ISO date strings and also make up the stored range flag.
 */
suspend fun fetchCalendarVideos(
    fragment: CalendarViewFragment,
    usersService: ApiClient.UsersService,
    startDay: LocalDate,
    endDay: LocalDate
) {


    // The request carries the access token and user identifiers from `SharedPreferenceUtility`
    // along with the range.
    val call = usersService.getCalendarVideosData(
        GlobalAccessUtils.accessToken,
        SharedPreferenceUtility.userId,
        SharedPreferenceUtility.countryCode,
        SharedPreferenceUtility.publisher_id,
        "android-phone",
        SharedPreferenceUtility.advertisingId,
        SharedPreferenceUtility.ipAddress,
        SharedPreferenceUtility.channelId,
        "8.322.1",
        SharedPreferenceUtility.userAgent,
        startDay.toString(),
        endDay.toString()
    )
    // Only this block runs on Main; the lists it changes are read by the day binder on the UI
    // thread.
    withContext(Dispatchers.Main) {
        // Any exception here is logged and not rethrown, and the `finally` block still hides the
        // progress dialog.
        try {
            //get response data
            if (call?.body() != null) {
                // An unsuccessful status leaves all lists and the shown video list as they were.
                if (call.isSuccessful) {
                    // An empty data list skips the rebuild, so the previous marks stay, but the
                    // range flag below is still set.
                    if (call.body()?.data?.size != 0 && call.body() != null) {
                        // The day to show is the selected date or, when none is selected, today,
                        // as an ISO string matched against the response dates.
                        val calendarDay =
                            if (fragment.mSelectedDate == null) LocalDate.now().toString() else fragment.mSelectedDate.toString()
                        // The new response replaces all previous data, also when the selected day
                        // has no videos left.
                        fragment.mDatesHaveVideosArray.clear()
                        fragment.mDatesHaveStreaksArray.clear()
                        fragment.mDatesHaveBreakArray.clear()
                        fragment.mCalendarVideoresponsemodel = call.body()!!
                        // One entry can go into several lists; for example, a watched entry with
                        // videos is added to both the video and streak lists, and a null `watched`
                        // or `is_break` counts as false.
                        for (data in fragment.mCalendarVideoresponsemodel.data) {
                            //add if video list is available for specific date
                            if (data.videos.isNotEmpty()) {
                                fragment.mDatesHaveVideosArray.add(
                                    CalendarDayModel(
                                        data.date,
                                        data.videos,
                                        data.watched,
                                        data.streak_id,
                                        data.is_streak_start,
                                        data.is_streak_end,
                                        data.is_break
                                    )
                                )
                            }
                            //add if user streak is completed for specific date
                            if (data.watched == true) {
                                fragment.mDatesHaveStreaksArray.add(
                                    CalendarDayModel(
                                        data.date,
                                        data.videos,
                                        data.watched,
                                        data.streak_id,
                                        data.is_streak_start,
                                        data.is_streak_end,
                                        data.is_break
                                    )
                                )
                            }
                            //add if user has break streak for specific date
                            if (data.is_break == true) {
                                fragment.mDatesHaveBreakArray.add(
                                    CalendarDayModel(
                                        data.date,
                                        data.videos,
                                        data.watched,
                                        data.streak_id,
                                        data.is_streak_start,
                                        data.is_streak_end,
                                        data.is_break
                                    )
                                )
                            }
                        }
                        fragment.mDoBindsNeedsPaused = false
                        // `configCalendar` runs only while `mIsFirstTimeCalling` is true; this
                        // function does not change that flag.
                        if (fragment.mIsFirstTimeCalling) {
                            fragment.configCalendar(call.body()!!)
                        }
                        // The first response entry whose date string equals `calendarDay` is used.
                        val selectedDateData =
                            call.body()!!.data.find { it.date == calendarDay }
                        // Keeps the last list only when the response has no entry for the date;
                        // a date with no videos shows an empty list.
                        val videoList =
                        selectedDateData?.videos
                            ?: fragment.existingVideoList // Use existing if the date is not in the response
                        // Saving the list lets a later response that lacks the selected date keep
                        // showing the same videos.
                        fragment.existingVideoList = videoList
                        fragment.populateVideoData(call.body()!!, videoList)
                        // Rebinding the current month makes the day binder reread the rebuilt
                        // lists; nothing is rebound when no month is set.
                        if (fragment.mCurrentMonthInyearmonthValue != null) {
                            fragment.binding.calendarView.notifyMonthChanged(fragment.mCurrentMonthInyearmonthValue!!)
                        }
                    }
                    // The flag is the two ISO dates joined by an underscore, set even when the
                    // data list was empty.
                    fragment.mCalendarFlag = "${startDay}_${endDay}"
                    fragment.mNeedToHoldCalendarFurtherApiCalling = true
                } else {
                    fragment.hideProgressDialog()
                }
            }
        } catch (e: Exception) {
            // Only the exception message is logged; the stack trace is dropped.
            Log.e("CalendarDebug", "Error: ${e.message}")
        } finally {
            // Hide progress loader
            fragment.hideProgressDialog()
        }
    }
}
