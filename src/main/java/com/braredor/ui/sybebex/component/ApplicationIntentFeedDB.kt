/*
 * Binds a picker of up to seven day rows to LiveData, where each row has a check box, a label and
 * a start and end time shown in a slot layout. DayPickerView looks up its views lazily from one
 * root view and hands bind and setDayTime to the ApplicationIntentFeedDBAdapter object. That
 * object holds all the behaviour and works on the interface's view lists and its two mutable
 * fields. bind must run first: it sets the click and check listeners and observes the day-times
 * SparseArray, which is keyed by row index and sets each stored row's check state and visibility.
 */
package com.braredor.ui.sybebex.component

import android.transition.TransitionManager
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.time.TimePickerFragment
import com.braredor.ui.util.postToHandler
import com.braredor.util.capitalizeFirst
import com.braredor.util.dayIndex
import com.braredor.util.distinctLiveData
import com.braredor.util.date.CalendarUtils
import com.braredor.util.date.CalendarUtils2
import app.state.TimeSchedule
import strings.StringIds
import views.ViewIds
import java.lang.ref.WeakReference
import java.text.DateFormatSymbols
import java.util.Date
import java.util.Locale

/*
 * Week day picker: one row per day with a check box, a day label and a
 * start / end time slot edited through a TimePickerFragment.
 */
interface ApplicationIntentFeedDB {

    val weekdayNames: Array<String>
    val dayContainers: ArrayList<LinearLayout>
    val dayCheckBoxes: ArrayList<CheckBox>
    val dayLabels: ArrayList<TextView>
    val dayToggles: ArrayList<LinearLayout>
    val startTimeViews: ArrayList<TextView>
    val endTimeViews: ArrayList<TextView>

    /**
     * Cache of each row's last schedule, keyed by row index. bind starts it as a copy of the
     * LiveData array. It keeps a day's slot when its box is unchecked and gives it back when the
     * box is checked again.
     */
    var timeSlots: SparseArray<TimeSchedule>
    /**
     * Set to true by picker taps and check changes. While it is false, a new start date replaces
     * the whole schedule (see applyDayTime).
     */
    var isModified: Boolean

    /**
     * No listener or observer exists until this runs. The LiveData objects passed here are the
     * ones that setDayTime and the listeners later write to.
     */
    fun bind(
        activity: FragmentActivity?,
        fragment: androidx.fragment.app.Fragment,
        isModified: Boolean,
        dayTimesObserver: MutableLiveData<SparseArray<TimeSchedule>>,
        lastDayTimeObserver: MutableLiveData<TimeSchedule?>,
        startDateObserver: MutableLiveData<Date>,
        owner: LifecycleOwner,
    )

    /**
     * A null timeSchedule clears the row. Nothing is written unless dayTimesObserver already holds
     * an array.
     */
    fun setDayTime(
        dayTimesObserver: MutableLiveData<SparseArray<TimeSchedule>>,
        lastDayTimeObserver: MutableLiveData<TimeSchedule?>,
        day: Int,
        timeSchedule: TimeSchedule?,
    )

    /**
     * mapNotNullTo skips any row id that is not found, which shifts later rows down one index.
     * Every other list is mapped from dayContainers, so index i in each list names the same row.
     */
    class DayPickerView constructor(
        view: View,
    ) : ApplicationIntentFeedDB {

        // DateFormatSymbols.weekdays follows Calendar numbering from SUNDAY = 1 to SATURDAY = 7,
        // so the array has eight entries and index 0 is not a day.
        override val weekdayNames: Array<String> by lazy {
            DateFormatSymbols(Locale.getDefault())
                .weekdays
                .apply { indices.forEach { this[it] = this[it].capitalizeFirst() } }
        }

        // One container per day row, in display order
        override val dayContainers: ArrayList<LinearLayout> by lazy {
            listOf(
                ViewIds.firstDayRow,
                ViewIds.secondDayRow,
                ViewIds.thirdDayRow,
                ViewIds.fourthDayRow,
                ViewIds.fifthDayRow,
                ViewIds.sixthDayRow,
                ViewIds.seventhDayRow,
            ).mapNotNullTo(ArrayList()) { view.findViewById<LinearLayout>(it) }
        }

        // This list and the ones below search only inside each row container, so the same child
        // ids can repeat across rows.
        override val dayCheckBoxes: ArrayList<CheckBox> by lazy {
            dayContainers.mapTo(ArrayList()) { it.findViewById<CheckBox>(ViewIds.dayCheckBox) }
        }
        override val dayLabels: ArrayList<TextView> by lazy {
            dayContainers.mapTo(ArrayList()) { it.findViewById<TextView>(ViewIds.dayName) }
        }
        override val dayToggles: ArrayList<LinearLayout> by lazy {
            dayContainers.mapTo(ArrayList()) { it.findViewById<LinearLayout>(ViewIds.timeSlotLayout) }
        }
        override val startTimeViews: ArrayList<TextView> by lazy {
            dayContainers.mapTo(ArrayList()) {
                it.findViewById<TextView>(ViewIds.startTime)
            }
        }
        override val endTimeViews: ArrayList<TextView> by lazy {
            dayContainers.mapTo(ArrayList()) { it.findViewById<TextView>(ViewIds.endTime) }
        }

        override var timeSlots: SparseArray<TimeSchedule> = SparseArray()
        override var isModified: Boolean = false

        override fun bind(
            activity: FragmentActivity?,
            fragment: androidx.fragment.app.Fragment,
            isModified: Boolean,
            dayTimesObserver: MutableLiveData<SparseArray<TimeSchedule>>,
            lastDayTimeObserver: MutableLiveData<TimeSchedule?>,
            startDateObserver: MutableLiveData<Date>,
            owner: LifecycleOwner,
        ) {
            // All behaviour lives in the adapter object and works through the interface; this view
            // passes itself as fb.
            ApplicationIntentFeedDBAdapter.observeDayTimes(
                fb = this,
                activity = activity,
                fragment = fragment,
                isModified = isModified,
                dayTimesObserver = dayTimesObserver,
                lastDayTimeObserver = lastDayTimeObserver,
                startDateObserver = startDateObserver,
                owner = owner,
            )
        }

        override fun setDayTime(
            dayTimesObserver: MutableLiveData<SparseArray<TimeSchedule>>,
            lastDayTimeObserver: MutableLiveData<TimeSchedule?>,
            day: Int,
            timeSchedule: TimeSchedule?,
        ) {
            ApplicationIntentFeedDBAdapter.storeDayTime(
                fb = this,
                dayTimesObserver = dayTimesObserver,
                lastDayTimeObserver = lastDayTimeObserver,
                day = day,
                timeSchedule = timeSchedule,
            )
        }
    }

    /*
     * Shared implementation of the picker behaviour.
     */
    object ApplicationIntentFeedDBAdapter {

        /*
         * Sets up the day rows, their listeners and the LiveData observers.
         */
        fun observeDayTimes(
            fb: ApplicationIntentFeedDB,
            activity: FragmentActivity?,
            fragment: androidx.fragment.app.Fragment,
            isModified: Boolean,
            dayTimesObserver: MutableLiveData<SparseArray<TimeSchedule>>,
            lastDayTimeObserver: MutableLiveData<TimeSchedule?>,
            startDateObserver: MutableLiveData<Date>,
            owner: LifecycleOwner,
        ) {
            // The click lambdas stored on the views keep only weak references. If either reference
            // has been cleared, showTimePicker returns without showing anything.
            val weakActivity = WeakReference(activity)
            val weakFragment = WeakReference(fragment)

            ////////////////////////////////////////
            // Initializer
            ///////////////////////////////////////
            if (isModified) {
                // A false argument leaves the current flag as it is; it does not clear it.
                fb.isModified = true
            }
            dayTimesObserver.value?.let {
                // A clone, so the cache can still hold slots that the LiveData array has since
                // cleared.
                fb.timeSlots = it.clone()
            }
            // The loop runs over dayLabels and uses the same index into the other lists, so those
            // lists must be at least as long.
            fb.dayLabels.forEachIndexed { day, view ->
                view.text = CalendarUtils2.weekdayNames[day]
                // All labels start grey. onDayCheckedChanged raises a checked day's label to full
                // alpha.
                fb.dayLabels[day].alpha = 0.54f // set the grey alpha to all
                fb.dayToggles[day].setOnClickListener {
                    openStartPicker(
                        fb = fb,
                        day = day,
                        weakActivity = weakActivity,
                        weakFragment = weakFragment,
                        dayTimes = dayTimesObserver,
                        timeHelper = lastDayTimeObserver,
                        v = it,
                    )
                }
                // The end time view has its own listener and opens the same picker with request
                // code 2 instead of 1.
                fb.endTimeViews[day].setOnClickListener {
                    openEndPicker(
                        fb = fb,
                        day = day,
                        weakActivity = weakActivity,
                        weakFragment = weakFragment,
                        dayTimes = dayTimesObserver,
                        timeHelper = lastDayTimeObserver,
                        v = it,
                    )
                }
                // Tapping the label only flips the check box, and that flip runs the check
                // listener below.
                fb.dayLabels[day].setOnClickListener {
                    toggleDayChecked(fb = fb, day = day, v = it)
                }
                // This listener also runs when code sets isChecked, as updateDayRow does, but only
                // when the state actually changes.
                fb.dayCheckBoxes[day].setOnCheckedChangeListener { box, isChecked ->
                    onDayCheckedChanged(
                        fb = fb,
                        day = day,
                        timeHelper = lastDayTimeObserver,
                        dayTimes = dayTimesObserver,
                        box = box,
                        isChecked = isChecked,
                    )
                }
            }

            ////////////////////////////////////////
            // Observe
            ///////////////////////////////////////
            dayTimesObserver.observe(owner) { refreshTimeViews(fb, it) }
            startDateObserver
                .distinctLiveData()
                .observe(owner) { date ->
                    onStartDateChanged(dayTimesObserver, fb, lastDayTimeObserver, date)
                }
        }

        private fun openStartPicker(
            fb: ApplicationIntentFeedDB,
            day: Int,
            weakActivity: WeakReference<FragmentActivity?>,
            weakFragment: WeakReference<androidx.fragment.app.Fragment>,
            dayTimes: MutableLiveData<SparseArray<TimeSchedule>>,
            timeHelper: MutableLiveData<TimeSchedule?>,
            v: View,
        ) {
            // The flag is set even when the picker cannot be shown.
            fb.isModified = true
            // Shift the row index onto the DateFormatSymbols weekday indices
            val dayFix = if ((day + 2) >= fb.weekdayNames.size) day + 3 - fb.weekdayNames.size else day + 2
            // Rows start on Monday. Row 0 gives 2 (Calendar.MONDAY), row 5 gives 7 (Saturday), and
            // row 6 wraps to 6 + 3 - 8 = 1 (Sunday). For rows 0 to 6 the modulo never changes the
            // result.
            val dayName = fb.weekdayNames[dayFix % fb.weekdayNames.size]

            // The default times come from the row's slot in the LiveData array, not from the
            // timeSlots cache.
            showTimePicker(
                fb = fb,
                activity = weakActivity.get(),
                fragment = weakFragment.get(),
                day = day,
                defaultSlot = dayTimes.value?.get(day),
                timeHelper = timeHelper.value,
                dayName = dayName,
                requestCode = 1,
            )
        }

        /**
         * Same as openStartPicker except for request code 2.
         */
        private fun openEndPicker(
            fb: ApplicationIntentFeedDB,
            day: Int,
            weakActivity: WeakReference<FragmentActivity?>,
            weakFragment: WeakReference<androidx.fragment.app.Fragment>,
            dayTimes: MutableLiveData<SparseArray<TimeSchedule>>,
            timeHelper: MutableLiveData<TimeSchedule?>,
            v: View,
        ) {
            fb.isModified = true
            val dayFix = if ((day + 2) >= fb.weekdayNames.size) day + 3 - fb.weekdayNames.size else day + 2
            val dayName = fb.weekdayNames[dayFix % fb.weekdayNames.size]

            showTimePicker(
                fb = fb,
                activity = weakActivity.get(),
                fragment = weakFragment.get(),
                day = day,
                defaultSlot = dayTimes.value?.get(day),
                timeHelper = timeHelper.value,
                dayName = dayName,
                requestCode = 2,
            )
        }

        private fun toggleDayChecked(
            fb: ApplicationIntentFeedDB,
            day: Int,
            v: View,
        ) {
            fb.dayCheckBoxes[day].isChecked = !fb.dayCheckBoxes[day].isChecked
        }

        private fun onDayCheckedChanged(
            fb: ApplicationIntentFeedDB,
            day: Int,
            timeHelper: MutableLiveData<TimeSchedule?>,
            dayTimes: MutableLiveData<SparseArray<TimeSchedule>>,
            box: CompoundButton,
            isChecked: Boolean,
        ) {
            // Programmatic check changes from updateDayRow also reach this line. That is why
            // applyDayTime resets the flag afterwards.
            fb.isModified = true
            if (isChecked) {
                // Checking a box restores the cached slot first. If there is none, it uses the
                // last slot set on any day, and failing that 16:30 to 19:30.
                fb.setDayTime(
                    dayTimesObserver = dayTimes,
                    lastDayTimeObserver = timeHelper,
                    day = day,
                    timeSchedule = fb.timeSlots[day]
                        ?: timeHelper.value
                        ?: TimeSchedule(startTime = "16:30", endTime = "19:30"),
                )
            } else if (!isChecked) {
                // Before clearing, the current slot is cached so that checking the box again
                // restores it. If the row had no slot, the older cache entry stays.
                dayTimes.value?.get(day)
                    ?.let { fb.timeSlots.put(day, it) }
                fb.setDayTime(
                    dayTimesObserver = dayTimes,
                    lastDayTimeObserver = timeHelper,
                    day = day,
                    timeSchedule = null,
                )
            }
            fb.dayLabels[day].alpha = if (isChecked) 1f else 0.54f // set the grey alpha

            // updateCheckbox is false because the box already holds the new state. This call only
            // shows or hides the times.
            dayTimes.value?.let { slots ->
                updateDayRow(
                    fb = fb,
                    timeSlots = slots,
                    day = day,
                    updateCheckbox = false,
                )
            }
        }

        private fun showTimePicker(
            fb: ApplicationIntentFeedDB,
            activity: FragmentActivity?,
            fragment: androidx.fragment.app.Fragment?,
            day: Int,
            defaultSlot: TimeSchedule?,
            timeHelper: TimeSchedule?,
            dayName: String,
            requestCode: Int,
        ) {
            // The activity may be null from the start, and either weak reference may have been
            // cleared; in those cases no picker is shown.
            if (activity == null) return
            if (fragment == null) return

            // Example: a row with no slot and a last slot of 08:00 to 12:00 defaults to 08:00 and
            // 12:00. With neither, the defaults are 16:30 and 19:30.
            val defaultStart = defaultSlot?.startTime
                ?: if (timeHelper != null) timeHelper.startTime else "16:30"
            val defaultEnd = defaultSlot?.endTime
                ?: if (timeHelper != null) timeHelper.endTime else "19:30"

            // Create a new TimePickerFragment and show it
            TimePickerFragment.factory.create(
                day = day,
                defaultStartTime = defaultStart,
                defaultEndTime = defaultEnd,
                dayName = activity.getString(StringIds.timePickerTitle, dayName),
                requestCode = requestCode
            ).apply {
                // The picker targets the bound fragment, with request code 15.
                setTargetFragment(fragment, 15)
                show(activity.supportFragmentManager, tag)
            }
        }

        /**
         * Writes into the array the LiveData already holds and assigns that same array back, which
         * notifies observers. If the LiveData holds no array, nothing is stored and the last-slot
         * value stays unchanged.
         */
        fun storeDayTime(
            fb: ApplicationIntentFeedDB,
            dayTimesObserver: MutableLiveData<SparseArray<TimeSchedule>>,
            lastDayTimeObserver: MutableLiveData<TimeSchedule?>,
            day: Int,
            timeSchedule: TimeSchedule?,
        ) {
            dayTimesObserver.value?.run {
                put(day, timeSchedule)
                dayTimesObserver.value = this
                // This tracks the most recent write, including null. It is the fallback default
                // when another day is checked or picked.
                lastDayTimeObserver.value = timeSchedule
            } ?: return
        }

        /**
         * Only keys present in the array are visited. SparseArray.put(day, null) keeps the key, so
         * cleared days are still visited and hidden, while days never stored keep their current
         * row state.
         */
        fun refreshTimeViews(
            fb: ApplicationIntentFeedDB,
            timeSlots: SparseArray<TimeSchedule>?,
        ) {
            timeSlots?.forEach { day, ts ->
                updateDayRow(fb = fb, timeSlots = timeSlots, day = day, updateCheckbox = true)
            } ?: return
        }

        /**
         * A null date is ignored. Otherwise the date's dayIndex picks the row that gets the
         * default 16:30 to 19:30 slot, and only when the LiveData holds an array.
         */
        fun onStartDateChanged(
            dayTimes: MutableLiveData<SparseArray<TimeSchedule>>,
            fb: ApplicationIntentFeedDB,
            timeHelper: MutableLiveData<TimeSchedule?>,
            date: Date?,
        ) {
            date ?: return

            val day = CalendarUtils.toCalendar(date).dayIndex
            dayTimes.value?.let { timeSlots ->
                applyDayTime(
                    fb = fb,
                    timeHelper = timeHelper,
                    timeSlots = timeSlots,
                    day = day,
                    start = "16:30",
                    end = "19:30",
                )
            }
        }

        /**
         * The transition starts before any view changes, because beginDelayedTransition records
         * the current layout and animates to the next one. Moving the call below the changes would
         * lose the animation.
         */
        private fun updateDayRow(
            fb: ApplicationIntentFeedDB,
            timeSlots: SparseArray<TimeSchedule>,
            day: Int,
            updateCheckbox: Boolean,
        ) {
            val ts = timeSlots[day]

            val slotContainer = fb.dayContainers[day]
            val slotHolder = fb.dayToggles[day]
            animateRowChange(slotHolder = slotHolder, slotContainer = slotContainer, ts = ts)

            if (ts == null) {
                slotHolder.isVisible = false
                // With updateCheckbox true, a state change here also runs onDayCheckedChanged.
                if (updateCheckbox) {
                    fb.dayCheckBoxes[day].isChecked = false
                }
            } else {
                if (updateCheckbox) {
                    fb.dayCheckBoxes[day].isChecked = true
                }
                fb.startTimeViews[day].text = ts.startTime
                fb.endTimeViews[day].text = ts.endTime
                slotHolder.isVisible = true
            }
        }

        private fun animateRowChange(
            slotHolder: ViewGroup,
            slotContainer: ViewGroup,
            ts: TimeSchedule?,
        ) {
            // The transition starts only when visibility will flip, for example a hidden slot
            // layout with a non-null ts. A change to the time text alone is not animated.
            if (slotHolder.isVisible != (ts != null)) {
                TransitionManager.beginDelayedTransition(slotContainer)
            }
        }

        /**
         * Does nothing once isModified is true, so a start date never overwrites the user's edits.
         * timeSlots is the LiveData's own array and is changed in place.
         */
        private fun applyDayTime(
            fb: ApplicationIntentFeedDB,
            timeHelper: MutableLiveData<TimeSchedule?>,
            timeSlots: SparseArray<TimeSchedule>,
            day: Int,
            start: String,
            end: String,
        ) {
            if (fb.isModified.not()) {
                // Inside this loop, day is the lambda parameter and shadows the method's day.
                // After the loop, day is the target row again.
                CalendarUtils2.weekDayIndices
                    .forEach { day ->
                        if (timeSlots[day] != null) {
                            // clear every day that already has a time slot
                            timeSlots.put(day, null)
                            // The key stays in the array with a null value, so this row is hidden
                            // and unchecked, and later refreshes still visit it.
                            updateDayRow(
                                fb = fb,
                                timeSlots = timeSlots,
                                day = day,
                                updateCheckbox = true,
                            )
                        }
                    }
                // Example: a date whose dayIndex is 3 leaves only row 3 set, to 16:30 to 19:30,
                // and makes that slot the last one used.
                val timeSchedule = TimeSchedule(startTime = start, endTime = end)
                timeSlots.put(day, timeSchedule)
                timeHelper.value = timeSchedule
                updateDayRow(fb = fb, timeSlots = timeSlots, day = day, updateCheckbox = true)
                // This runs after every row is updated. Each box that is still checked gets its
                // invalidate through postToHandler rather than at once.
                fb.dayCheckBoxes.forEach {
                    if (it.isChecked) {
                        postToHandler {
                            it.invalidate()
                        }
                    }
                }
                // The reset comes last because the check box listeners fired by updateDayRow above
                // set isModified to true. Without it, the next start date would be ignored.
                fb.isModified = false
            }
        }
    }
}
