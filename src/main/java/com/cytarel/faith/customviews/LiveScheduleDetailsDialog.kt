/*
 * Shows a dialog with the details of one live-schedule entry: a background thumbnail, a title, a
 * start–end time range, a date line and a scrollable description. onCreate inflates the layout and
 * binds the views, keeping the date row hidden. It waits for the top view's measured height before
 * padding the details block, then calls setContent. setContent loads the image with Glide, fills
 * the text and calls getScheduleItemTime. That method converts the UTC start and end strings to
 * local display text and stores the parsed dates on scheduleModel, where getDay and
 * getDayForScheduleItem read them back.
 */
package com.cytarel.faith.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.cytarel.faith.R
import com.cytarel.faith.models.LiveScheduleResponse
import com.cytarel.faith.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LiveScheduleDetailsDialog(mContext: Context, scheduleModel: LiveScheduleResponse.LiveScheduleModel) :
        Dialog(mContext) {
    var mContext: Context
    private val scheduleModel: LiveScheduleResponse.LiveScheduleModel
    private lateinit var vw_top: View
    private lateinit var ll_date_details: LinearLayout
    private lateinit var rl_details: RelativeLayout
    private var iv_bg: ImageView? = null
    private var tv_item_title: TypefacedTextViewBold? = null
    private var tv_item_time: TypefacedTextViewLight? = null
    private var tv_item_date: TypefacedTextViewLight? = null
    private lateinit var tv_item_description: TypefacedTextViewLight
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_schedule_details)
        rl_details = findViewById(R.id.rl_details)!!
        ll_date_details = findViewById(R.id.ll_date_details)!!
        // Stays hidden until getScheduleItemTime has filled in the time and date, which then makes
        // it visible.
        ll_date_details.setVisibility(View.GONE)
        vw_top = findViewById(R.id.vw_top)!!
        iv_bg = findViewById(R.id.iv_bg)
        tv_item_title = findViewById(R.id.tv_item_title)
        tv_item_time = findViewById(R.id.tv_item_time)
        tv_item_date = findViewById(R.id.tv_item_date)
        tv_item_description = findViewById(R.id.tv_item_description)!!
        tv_item_description.setMovementMethod(ScrollingMovementMethod.getInstance())
        // Used as the left, right and bottom padding of the details block; the top padding comes
        // from the measured height of vw_top.
        val margin: Int = mContext.getResources().getDimension(R.dimen.dimen_7dp).toInt()
        // Once the top view is laid out, push the details below it
        vw_top.getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself so the padding is set only on the first
                        // layout pass, not again on every later one.
                        vw_top.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        val heightView: Int = vw_top.getHeight()
                        Log.v("SCROLLDETAILS", "heightView:$heightView")
                        // The height is zero before layout, which is why this waits for the layout
                        // callback; for example, a 180 px top view pushes the details down by 180
                        // px.
                        rl_details.setPadding(margin, heightView, margin, margin)
                    }
                })
        setContent()
    }

    private fun setContent() {
        val options = RequestOptions()
        var thumbnail: String? = ""
        // Values starting with "http" are used as full URLs; anything else is treated as a file
        // name under the fixed thumbnail base path.
        if (scheduleModel.thumbnail?.startsWith("http") == true) {
            thumbnail = scheduleModel.thumbnail
        }
        else {
            thumbnail =
                    "https://media.example/vod/thumbnails/thumbnails/" + scheduleModel.thumbnail
        }
        // The error and the placeholder use the same transparent outline, so a failed load looks
        // the same as one still in progress.
        var requestBuilder: RequestBuilder<Drawable> =
                Glide.with(mContext).load(thumbnail)
                        .apply(RequestOptions.errorOf(R.drawable.bg_outline_transparent))
                        .apply(RequestOptions.placeholderOf(R.drawable.bg_outline_transparent))
        requestBuilder.into(iv_bg!!)

        // set title
        if (!scheduleModel.video_title.isNullOrEmpty()) {
            tv_item_title!!.setText(scheduleModel.video_title)
        }
        else {
            tv_item_title!!.setText("")
        }

        getScheduleItemTime()

        // set description
        val strDesc = getDescription(scheduleModel.video_description)
        tv_item_description.setText(strDesc)
    }

    /**
     * Replaces each CRLF pair with a single space, so "a\r\nb" becomes "a b"; a lone "\n" is kept,
     * and null or empty input gives "".
     */
    private fun getDescription(description: String?): String {
        var description = description
        if (!description.isNullOrEmpty()) {
            if (description.contains("\r\n")) {
                description = description.replace("\r\n", " ")
            }
        }
        else {
            description = ""
        }
        return description
    }

    /**
     * Expects starttime and endtime as a date, a "T" and a time in UTC. If a value has no "T" or
     * does not split into exactly two parts, its date and time stay empty, so parsing it throws
     * and the catch below handles it.
     */
    private fun getScheduleItemTime() {
        val startDateTime: String? = scheduleModel.starttime
        val endDateTime: String? = scheduleModel.endtime

        var startDate = ""
        var startTime = ""
        // The !! throws a NullPointerException when starttime is null, and likewise for endtime
        // below.
        if (startDateTime!!.contains("T")) {
            val startDateTimeArray = startDateTime.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (startDateTimeArray.size == 2) {
                startDate = startDateTimeArray[0]
                startTime = startDateTimeArray[1]
            }
        }
        var endDate = ""
        var endTime = ""
        if (endDateTime!!.contains("T")) {
            val endDateTimeArray = endDateTime.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (endDateTimeArray.size == 2) {
                endDate = endDateTimeArray[0]
                endTime = endDateTimeArray[1]
            }
        }
        val sdfLocal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // This parser reads the joined "date time" string as UTC. sdfTime then prints the same
        // instant in the device's default zone, so 14:30 UTC appears as the local "h:mm a" clock
        // time.
        val sdfToConvert = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdfToConvert.timeZone = TimeZone.getTimeZone("UTC")
        val sdfTime = SimpleDateFormat("h:mm a", Locale.getDefault())

        var localStarTimeStr = ""
        var localEndTimeStr = ""
        var startDateTimeLong: Date? = null
        var endDateTimeLong: Date? = null
        try {
            val strStartDateTime = startDate + " " + startTime
            val dateStartDateTime = sdfToConvert.parse(strStartDateTime)
            val localStartDateTime = sdfLocal.format(dateStartDateTime)
            localStarTimeStr = sdfTime.format(dateStartDateTime)
            startDateTimeLong = sdfLocal.parse(localStartDateTime)

            val strEndDateTime = endDate + " " + endTime
            val dateEndDateTime = sdfToConvert.parse(strEndDateTime)
            val localEndDateTime = sdfLocal.format(dateEndDateTime)
            localEndTimeStr = sdfTime.format(dateEndDateTime)
            endDateTimeLong = sdfLocal.parse(localEndDateTime)
        } catch (excep: Exception) {
            Log.e("exception date", "")
        }

        // Stored on the model so that getDayForScheduleItem can read the parsed dates from it.
        scheduleModel.startDateTime= startDateTimeLong
        scheduleModel.endDateTime = endDateTimeLong

        val time = "$localStarTimeStr - $localEndTimeStr"
        tv_item_time!!.setText(time)

        var day = getDay(scheduleModel.startDateTime, scheduleModel.endDateTime)
        tv_item_date!!.setText(day)

        ll_date_details.setVisibility(View.VISIBLE)
    }

    /**
     * Returns "" when either date is null. If now lies strictly between start and end, or equals
     * the start, it returns the start formatted as "MM-dd-yy". Otherwise it returns the same
     * formatted start date whenever AppUtils.getDay gives a non-empty result, and "" when it gives
     * an empty one.
     */
    private fun getDay(finalStartDateTime: Date?, finalEndDateTime: Date?): String {
        var day = ""
        val currentDateTime = Calendar.getInstance().time
        val simpleDateFormat = SimpleDateFormat("MM-dd-yy", Locale.getDefault())
        if (finalStartDateTime != null && finalEndDateTime != null) {
            if ((currentDateTime.after(finalStartDateTime) && currentDateTime.before(finalEndDateTime)) ||
                    currentDateTime == finalStartDateTime)
            {
                day = simpleDateFormat.format(finalStartDateTime)
            }
            else {
                day = getDayForScheduleItem(scheduleModel)
                if (day.length != 0) {
                    if (day.equals("Today", ignoreCase = true)) {
                        day = simpleDateFormat.format(finalStartDateTime)
                    }
                    else {
                        day = simpleDateFormat.format(finalStartDateTime)
                    }
                }
            }
        }

        return day
    }

    /**
     * Returns "" unless both parsed dates are present on the schedule; otherwise it returns the
     * result of AppUtils.getDay.
     */
    private fun getDayForScheduleItem(schedule: LiveScheduleResponse.LiveScheduleModel): String {
        var day = ""
        val startDateTime: Date? = schedule.startDateTime
        val endDateTime: Date? = schedule.endDateTime
        if (startDateTime != null && endDateTime != null) {
            day = AppUtils.getDay(startDateTime, endDateTime)
        }
        return day
    }

    /**
     * Runs during construction, before the framework calls onCreate, so mContext and scheduleModel
     * are set before onCreate and setContent use them.
     */
    init {
        this.mContext = mContext
        this.scheduleModel = scheduleModel
    }
}
