/*
 * Shows a month calendar of scheduled videos, a list of the videos for the chosen day, a sheet for
 * searching and adding videos, and a sheet for marking or removing one. Each server call builds a
 * fresh client and runs on the IO dispatcher of lifecycleScope, handing this fragment and its
 * inputs to request helpers. Selection and month state live in fields that the day binder, the
 * click handlers and the month scroll listener all read and write. Several fields are lateinit, so
 * order matters: onCreateView creates binding, configureBottomSheet creates the search sheet, and
 * updateVideosForDate may run only after mCalendarVideoresponsemodel is assigned and
 * populateVideoData has built the adapter.
 */
package com.cytarel.faith.ui.calendarviewscreen

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.cytarel.faith.R
import com.cytarel.faith.common.SharedPreferenceUtility
import com.cytarel.faith.databinding.BottomSheetVideoPickerBinding
import com.cytarel.faith.databinding.FragmentCalendarViewBinding
import com.cytarel.faith.ui.MainActivity
import com.cytarel.faith.ui.calendarviewscreen.adapters.CalendarVideoAdapter
import com.cytarel.faith.ui.calendarviewscreen.adapters.SearchVideoAdapter
import com.cytarel.faith.ui.calendarviewscreen.model.CalendarDayModel
import com.cytarel.faith.ui.calendarviewscreen.model.CalendarVideoResponseModel
import com.cytarel.faith.ui.calendarviewscreen.model.SearchBottomSheetListModel
import com.cytarel.faith.ui.calendarviewscreen.model.Video
import com.cytarel.faith.webservice.ApiClient
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarViewFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every view access goes through it, so none of this code may run
     * before that.
     */
    lateinit var binding: FragmentCalendarViewBinding

    /**
     * Created once by configureBottomSheet and reused each time the add-video sheet opens.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var searchListBottomSheetBinding: BottomSheetVideoPickerBinding


    var mNeedToHoldCalendarFurtherApiCalling: Boolean = false
    /**
     * Set to true when each fetch starts and back to false by nullifyParams.
     */
    var mDoBindsNeedsPaused: Boolean = false

    var mCalendarFlag: String = ""

    private lateinit var calendarVideoAdapter: CalendarVideoAdapter
    /**
     * Null means no day is chosen, and getEffectiveSelectedDate then falls back to today. Arrow
     * taps and nullifyParams clear it.
     */
    var mSelectedDate: LocalDate? = null
    /**
     * Set together with mCurrentMonth by the month scroll listener. populateVideoData uses it to
     * redraw the whole month after new data arrives.
     */
    var mCurrentMonthInyearmonthValue: YearMonth? = null
    var mSearchBottomSheetlistModel: SearchBottomSheetListModel? = null
    internal lateinit var searchBottomSheetDataAdapter: SearchVideoAdapter

    // To track the currently selected date
    var mNeedToUpdateSelectedDate = false
    /**
     * Chooses the grid range of the next fetch. Null makes getCalendarVisibleDates use the current
     * month.
     */
    private var mCurrentMonth: YearMonth? = null
    /**
     * Set back to true on every day tap and by nullifyParams.
     */
    private var doNeedToModifyStreak = true
    /**
     * While true, configCalendar scrolls to the current month. It is cleared after that first
     * scroll, so a later setup keeps the month the user is on.
     */
    var mIsFirstTimeCalling = true
    /**
     * Cleared when a day other than today is selected, so today can be drawn without its
     * highlight. It is set again when today is chosen or when populateVideoData redraws the
     * selected date.
     */
    var mDoNeedToHighLightToday = true

    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so that the next opening of the sheet can remove this listener before adding a new one.
     */
    private var searchWatcher: TextWatcher? = null

    /**
     * Read by updateVideosForDate, which throws if this has not been assigned before a day is
     * tapped.
     */
    lateinit var mCalendarVideoresponsemodel: CalendarVideoResponseModel

    /**
     * All three lists are emptied by nullifyParams.
     */
    val mDatesHaveStreaksArray = mutableListOf<CalendarDayModel>()
    var mDatesHaveVideosArray = mutableListOf<CalendarDayModel>()
    var mDatesHaveBreakArray = mutableListOf<CalendarDayModel>()
    /**
     * Emptied on every day tap and when the left arrow moves to a month before the current one.
     */
    var existingVideoList = listOf<Video>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_view, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog must exist before showProgressDialog. Otherwise the null-safe call in that
        // method silently does nothing.
        progressDialog = ProgressDialog(context, R.style.MyTheme).apply {
            setCancelable(false)
        }
        showProgressDialog()
        // The fragment object can outlive its view, for example when it comes back from the back
        // stack. Resetting here makes the first fetch target the current month and restores the
        // first-time scroll.
        nullifyParams()
        // The content stays hidden until populateVideoData makes it visible.
        binding.nsvCalendarParent.visibility = View.INVISIBLE
        getCalendarVideosData()
        // Color.parseColor throws IllegalArgumentException if the stored color string is
        // malformed.
        binding.addIcon.setColorFilter(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        binding.addVideoText.setTextColor(Color.parseColor(SharedPreferenceUtility.button_selection_color))
        // LocalDate.toString yields ISO yyyy-MM-dd, which matches the parser, so the title gets
        // the "Today, " prefix.
        binding.todayTitle.text = formatDateToMonthDayWithTodayTag(LocalDate.now().toString())
        binding.addVideoButton.setOnClickListener {
            showVideoBottomSheet()
        }

        // Must come before the close-button listener below, because the sheet binding is lateinit.
        configureBottomSheet()
        searchListBottomSheetBinding.closeButton.setOnClickListener{
            bottomSheetDialog.dismiss()
        }

    }

    internal fun getCalendarVideosData() {

        mDoBindsNeedsPaused = true
        // The result is the Sunday-to-Saturday span that covers the whole month grid.
        val (thirstVisibledate, lastVisibledate) = getCalendarVisibleDates(mCurrentMonth)

        val apiInterface = ApiClient.create()
        // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            fetchCalendarVideos(this@CalendarViewFragment, apiInterface, thirstVisibledate, lastVisibledate)

        }
    }

    internal fun populateVideoData(mCalendarVideoresponsemodel: CalendarVideoResponseModel, preferredDayVideos: List<Video>) {

        // A new adapter is built on every call and replaces the old one. A row tap navigates to
        // the player, and the menu opens the options sheet.
        calendarVideoAdapter = CalendarVideoAdapter(
            requireContext(),
            preferredDayVideos,
            onItemClick = { item -> goToVideoPlayerFragment(item) },
            onMenuClick = { item ->
                Log.d("fjhkdfhd", "populateVideoData: $mSelectedDate")
                handleVideoItemsMenuClick(item)
            }

        )

        binding.videoRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.videoRecyclerView.adapter = calendarVideoAdapter

        // When the flag is set, the selected date (or today if none is selected) is redrawn once,
        // and the flag is then cleared so the redraw does not repeat.
        if (mNeedToUpdateSelectedDate) {

            binding.calendarView.notifyDateChanged(mSelectedDate ?: LocalDate.now())
            mDoNeedToHighLightToday=true
            Log.d("fjhkdfhd", "populateVideoData: ${mSelectedDate}")

            mNeedToUpdateSelectedDate = false
        }

        // The first successful load ends the spinner started in onViewCreated and reveals the
        // content hidden there.
        hideProgressDialog()
        binding.nsvCalendarParent.visibility = View.VISIBLE
        // Redraws the visible month so that each day cell is rebound against the fresh data.
        mCurrentMonthInyearmonthValue?.let {
            binding.calendarView.notifyMonthChanged(it)
        }
    }

    /**
     * Installs the day click handler, the 201-month range, the header binder, the scroll listener
     * and the arrow buttons.
     */
    internal fun configCalendar(mCalendarVideoresponsemodel: CalendarVideoResponseModel) {
        // The list and title update for any tapped cell, including cells from the next or previous
        // month. Only in-month cells trigger redraws of the cell.
        val onDayClicked: (CalendarDay) -> Unit = { day ->
            Log.d("CalendarClick", "Clicked day: ${day.date}")
                updateVideosForDate(day.date.toString())
                binding.todayTitle.text = formatDateToMonthDayWithTodayTag(day.date.toString())
            doNeedToModifyStreak = true

            existingVideoList = emptyList()

            if (day.position == DayPosition.MonthDate) {

                // Redraws happen only when the selection changes: today is redrawn to drop its
                // highlight, then the new day, then the previously selected day.
                if (mSelectedDate != day.date) {
                    val oldDate = mSelectedDate
                    mSelectedDate = day.date


                    if (LocalDate.now() == mSelectedDate) {
                        mDoNeedToHighLightToday = true
                    } else {

                        mDoNeedToHighLightToday = false
                        // Remove highlight from today
                        binding.calendarView.notifyDateChanged(
                            LocalDate.now()
                        )
                    }

                    binding.calendarView.notifyDateChanged(day.date)


                    oldDate?.let {
                        binding.calendarView.notifyDateChanged(it)
                    }
                }
            } else {
                // Cells from the neighbouring month store the selection without redrawing any
                // cell.
                mSelectedDate = day.date
            }
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val parsedDate = LocalDate.parse(day.date.toString(), formatter)

            if (parsedDate.isBefore(LocalDate.now())) {
                // Past dates hide the add button. Today is not before today, so the button stays
                // visible for it.
                binding.addVideoButton.visibility = View.GONE
            } else {
                binding.addVideoButton.visibility = View.VISIBLE
            }


        }


        val currentMonth = YearMonth.now()

        // 100 months on each side of the current month, 201 months in total.
        val startMonth = currentMonth.minusMonths(100)  // Adjust range as needed
        val endMonth = currentMonth.plusMonths(100)
        firstDayOfWeekFromLocale()
        val daysOfWeek = daysOfWeek()

        // The binder receives the click callback and this fragment, so it can read state such as
        // mSelectedDate while drawing.
        binding.calendarView.dayBinder = CalendarDayBinder(onDayClicked, this)


        binding.calendarView.setup(startMonth, endMonth, daysOfWeek.first())
        if (mIsFirstTimeCalling) {
            binding.calendarView.scrollToMonth(currentMonth)
            mIsFirstTimeCalling = false
        }

        binding.calendarView.monthHeaderBinder = MonthHeaderBinder()

        // Each reported month updates the title and both month fields, then fetches data for that
        // month's visible grid.
        binding.calendarView.monthScrollListener = { month ->

            val formattedMonth = month.yearMonth.format(
                DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
            )
            // Update TextView or UI with the new month
            binding.monthNameTv.text = formattedMonth
            binding.monthNameTv.setTextColor((resources.getColor(R.color.white)))
            mCurrentMonth = month.yearMonth
            mCurrentMonthInyearmonthValue = month.yearMonth
            getCalendarVideosData()


        }

        // Steps back one month from the first visible month. If no month is visible yet, the tap
        // does nothing except clear the selection.
        binding.leftArrow.setOnClickListener {
            mSelectedDate=null
            val currentMonth = binding.calendarView.findFirstVisibleMonth()?.yearMonth
            if (currentMonth != null) {
                val newMonth = currentMonth.minusMonths(1)
                binding.calendarView.smoothScrollToMonth(currentMonth.minusMonths(1))

                // Going back from the current month to any earlier month empties
                // existingVideoList. Moving within future months leaves it unchanged.
                if (newMonth.isBefore(YearMonth.now())) {
                    existingVideoList = emptyList()
                    Log.d("MonthCheck", "Past month detected. Cleared existingVideoList.")
                }
            }
        }

        binding.rightArrow.setOnClickListener {
            mSelectedDate=null
            val currentMonth = binding.calendarView.findFirstVisibleMonth()?.yearMonth
            if (currentMonth != null) {
                binding.calendarView.smoothScrollToMonth(currentMonth.plusMonths(1))
            }
        }
    }

    /**
     * Matches the ISO date string against each day entry. A day with no entry gets an empty list,
     * and the adapter applies the change with a diff.
     */
    fun updateVideosForDate(selectedDate: String) {
        // Filter videos for the selected date
        val newVideoList = mCalendarVideoresponsemodel.data
            .firstOrNull { it.date == selectedDate }
            ?.videos ?: emptyList()

        // Update each item in the adapter's list (if needed), then use DiffUtil
        calendarVideoAdapter.updateListWithDiff(newVideoList)
    }





    /**
     * Builds the search sheet and its binding once. The close button and showVideoBottomSheet rely
     * on both existing.
     */
    private fun configureBottomSheet() {
        bottomSheetDialog = BottomSheetDialog(requireContext())

        searchListBottomSheetBinding = BottomSheetVideoPickerBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(searchListBottomSheetBinding.root)


    }


    //BottomSheetDialog Initialization and Configuration
    private fun showVideoBottomSheet() {
        // Uses the dialog's internal sheet container to open it fully expanded at full height. If
        // the container is not found, the sheet opens with its default behaviour.
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // An empty key with isSearchRequest false loads the initial list.
        callvideolistForBottomSheet("", false)
        bottomSheetDialog.show()
        showProgressDialog()



        // The watcher of an earlier opening is taken off first, so each keystroke sends one request.
        searchWatcher?.let { searchListBottomSheetBinding.searchInput.removeTextChangedListener(it) }
        // afterTextChanged fires on every edit and sends a request with the whole current text as
        // the key.
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchKey = s.toString()
            }

            override fun afterTextChanged(searchKey: Editable?) {
                callvideolistForBottomSheet(searchKey.toString(), true)
            }
        }
        searchListBottomSheetBinding.searchInput.addTextChangedListener(searchWatcher)


    }

    private fun callvideolistForBottomSheet(searchKey: String, isSearchRequest: Boolean) {

        // The no-results message is hidden before each request, so a stale message does not stay
        // on screen while a new result is awaited.
        searchListBottomSheetBinding.noResultsText.visibility = View.GONE
        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {

            callvideolistForBottomSheetRequest(apiInterface, searchKey, isSearchRequest)

        }
    }


    /**
     * The request body carries video_id and the date in ISO yyyy-MM-dd form.
     */
    internal fun addVideoToCalendar(selectedVideoId: String,mSelectedDate : LocalDate) {

        val json =  JsonObject()
        json.addProperty("video_id",selectedVideoId)
        json.addProperty("date",mSelectedDate.toString())



        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            addVideoToCalendarRequest(apiInterface, json, mSelectedDate)

        }

    }

    /**
     * is_user_video decides whether delete is offered, and completed chooses the label and the
     * value sent on toggle.
     */
    private fun handleVideoItemsMenuClick(it: Video) {
        showVideoOptionsBottomSheet(
            it.is_user_video,   // show delete
            it.completed,    // mark complete
            onMarkComplete = {isCheked -> markVideoCompletedInCalendar(it, isCheked) },
            onDelete = {
                Log.d("fjhkdfhd", "populateVideoData: $mSelectedDate")
                removeVideoFromCalendar(it)
            }
        )

    }

    /**
     * A new dialog is built on each call. Choosing the complete option sends the opposite of the
     * current state, so a completed video calls onMarkComplete(false).
     */
    private fun showVideoOptionsBottomSheet(
        showDeleteOption: Boolean,
        isCompleted: Boolean,
        onMarkComplete: (isCompleted: Boolean) -> Unit,
        onDelete: () -> Unit
    ) {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.bottomsheet_video_options, null)

        val optionComplete = view.findViewById<LinearLayout>(R.id.optionComplete)
        val optionDelete = view.findViewById<LinearLayout>(R.id.optionDelete)
        val tvComplete = view.findViewById<TextView>(R.id.complete_tv)

        // The dialog is dismissed before the callback runs, so the sheet is closed before the
        // request starts.
        optionComplete.setOnClickListener {
            dialog.dismiss()
            onMarkComplete(!isCompleted)
        }

        optionDelete.setOnClickListener {
            dialog.dismiss()
            onDelete()
        }

        optionDelete.visibility = if (showDeleteOption) View.VISIBLE else View.GONE
        tvComplete.text = if (isCompleted) "Mark as Uncompleted" else "Mark as Completed"

        dialog.setContentView(view)
        dialog.show()
    }


    /**
     * The video id is converted with toInt for the navigation argument.
     */
    private fun goToVideoPlayerFragment(it: Video) {
        val action = CalendarViewFragmentDirections.actionCalendarViewFragmentToVideoPlayerFragment()
        action.setVideoId(it.video_id.toInt())
        Navigation.findNavController(binding.root).navigate(action)
    }

    private fun removeVideoFromCalendar(it: Video) {
        val json =  JsonObject()
        // Removal is identified by calendar_id alone, not by the video id.
        json.addProperty("calendar_id",it.calendar_id)

        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            RemoveVideoFromCalendarCoroutine(apiInterface, json, this@CalendarViewFragment).run()

        }

    }

    //This is used to Mark any video as completed
    private fun markVideoCompletedInCalendar(it: Video, isSetAsCompleted:Boolean) {
        val json =  JsonObject()
        json.addProperty("calendar_id",it.calendar_id)
        // Sends the target state as a boolean, not as a toggle, so repeated taps with the same
        // state give the same result.
        json.addProperty("completed",isSetAsCompleted)

        val apiInterface = ApiClient.create()
        lifecycleScope.launch(Dispatchers.IO) {
            MarkVideoCompletedInCalendarCoroutine(apiInterface, json, this@CalendarViewFragment).run()

        }
    }

    /**
     * Parses yyyy-MM-dd and formats it as a full English month name with a two-digit day. Today's
     * date gets a "Today, " prefix. Any parse failure returns the input unchanged.
     */
    fun formatDateToMonthDayWithTodayTag(dateString: String): String {
        return try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
            val outputFormatter = DateTimeFormatter.ofPattern("MMMM dd", Locale.US)

            val date = LocalDate.parse(dateString, inputFormatter)
            val today = LocalDate.now()

            val formattedDate = date.format(outputFormatter)

            if (date == today) {
                "Today, $formattedDate"
            } else {
                formattedDate
            }
        } catch (e: Exception) {
            dateString // Fallback if parsing fails
        }
    }

    fun showProgressDialog() {
        progressDialog?.show()
    }

    fun hideProgressDialog() {
        // Dismisses only a dialog that is showing, so extra calls are harmless.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Unlike the formatter above, this has no catch, so input not in yyyy-MM form throws
     * DateTimeParseException. Month names follow the device locale.
     */
    fun formatYearMonth(yearMonth: String): String {
        // Parse input string in "yyyy-MM" format
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM")
        val yearMonthObj = YearMonth.parse(yearMonth, inputFormatter)

        // Format to "MMMM, yyyy" format (e.g., "September, 2025")
        val outputFormatter = DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault()) //"MMMM"---> full name and "MM"---> Number
        return yearMonthObj.format(outputFormatter)
    }


    /**
     * Widens the month to whole Sunday-to-Saturday weeks. A month whose 1st falls on a Wednesday
     * starts three days earlier, and a month ending on a Saturday keeps its last day.
     */
    fun getCalendarVisibleDates(selectedMonth: YearMonth?): Pair<LocalDate, LocalDate> {
        val today = LocalDate.now()

        val yearMonth = selectedMonth ?: YearMonth.of(today.year, today.monthValue)

        val firstDayOfMonth = yearMonth.atDay(1)
        val lastDayOfMonth = yearMonth.atEndOfMonth()

        val firstVisibleDate = firstDayOfMonth.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        val lastVisibleDate = lastDayOfMonth.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))

        return firstVisibleDate to lastVisibleDate
    }

    private fun handleDateselection() {


    }


    /**
     * The click is ignored until the binder has assigned day, since reading an unset lateinit
     * would throw.
     */
    class DayViewContainer(view: View, private val onDayClicked: (CalendarDay) -> Unit) : ViewContainer(view) {
        lateinit var day: CalendarDay // Will be set when this container is bound.
        val textView: TextView = view.findViewById(R.id.calendarDayText)
        val calendarDayDot: View = view.findViewById(R.id.calendarDayDot)
        val selectedBackground: View = view.findViewById(R.id.selectedBackground)
        val diagonalCross: ImageView = view.findViewById(R.id.diagonalCross)


        init {
            view.setOnClickListener {
                    if (::day.isInitialized) { // Ensure `day` is initialized
                        onDayClicked(day)
                    }

            }
        }
    }

    class MonthViewContainer(view: View) : ViewContainer(view) {
        /**
         * The cast throws ClassCastException if the header layout's root is not a ViewGroup.
         */
        val titlesContainer = view as ViewGroup
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Casting to MainActivity throws if this fragment is hosted by any other activity.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).makeHometoolbarVisible()
        (requireActivity() as MainActivity).hideBackButtonOnToolbar()
    }

    override fun onStart() {
        super.onStart()
        Log.d("TAG", "onStart: ")
    }

    /**
     * Resets all selection, month and flag fields to their starting values and empties the three
     * date lists.
     */
    private fun nullifyParams() {
        mNeedToHoldCalendarFurtherApiCalling = false
        mDoBindsNeedsPaused = false
        mCalendarFlag = ""
        mCurrentMonth = null
        mCurrentMonthInyearmonthValue = null
        mNeedToUpdateSelectedDate = false
        doNeedToModifyStreak = true
        mIsFirstTimeCalling = true
        mDoNeedToHighLightToday = true

        mDatesHaveStreaksArray.clear()
        mDatesHaveVideosArray.clear()
        mDatesHaveBreakArray.clear()
        mSelectedDate = null

    }

    /**
     * Gives callers a non-null date: the selected day, or today when nothing is selected.
     */
    internal  fun getEffectiveSelectedDate(): LocalDate {
        return mSelectedDate ?: LocalDate.now()
    }


}
