/*
 * Wires a birthday field to a MutableLiveData<Date?> in both directions. Tapping the picker view
 * opens a date dialog, and the chosen day is written into the LiveData. Observing that LiveData
 * writes the formatted date back into the text field. The interface exposes the three views,
 * BirthdayDefaults holds the shared logic, and BirthdayViewHolder finds its views lazily and
 * forwards each call to BirthdayDefaults. bind must run before the picker reacts to taps or the
 * field shows any date.
 */
package com.braredor.ui.child.component

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.date.CalendarUtils
import com.braredor.util.date.createDatePickerDialog
import com.braredor.util.date.formatDateSlash
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import resources.ResourceIdsBlockA

interface BirthdayComponent {
    val inputLayout: TextInputLayoutPadding
    val editText: EditText
    val pickerView: View

    fun disable()

    fun enable()

    fun bind(
        activity: FragmentActivity,
        birthdayObserver: MutableLiveData<Date?>,
        owner: LifecycleOwner
    )

    object BirthdayDefaults {
        fun disable(component: BirthdayComponent) {
            component.editText.isEnabled = false
            component.pickerView.isEnabled = false
        }

        fun bind(
            component: BirthdayComponent,
            activity: FragmentActivity,
            birthdayObserver: MutableLiveData<Date?>,
            owner: LifecycleOwner
        ) {
            // The click listener holds the activity only weakly, so a tap after the activity is
            // gone does nothing instead of keeping it alive.
            val weakActivity = WeakReference(activity)
            component.pickerView.setOnClickListener {
                showDatePicker(birthdayObserver, weakActivity, it)
            }

            // Every value set on the LiveData while owner is active reaches showBirthday,
            // including the value the dialog writes.
            birthdayObserver.observe(owner) {
                showBirthday(component, it)
            }

            component.inputLayout.initReflection()
            component.inputLayout.requestLayout()
        }

        private fun showDatePicker(
            birthdayObserver: MutableLiveData<Date?>,
            weakActivity: WeakReference<FragmentActivity>,
            view: View
        ) {
            val calendar = CalendarUtils.now()
            val current = birthdayObserver.value

            /* The calendar is set on the observed date if it exists and lies before now */
            current?.let {
                // A stored date that is not earlier than now is ignored, and the dialog opens on
                // the current day. Only year, month and day are copied, so the other fields keep
                // what CalendarUtils.now() returned.
                if (it.time < calendar.timeInMillis) {
                    val timeCalendar = CalendarUtils.calendarOf(current)
                    calendar.set(
                        Calendar.YEAR,
                        timeCalendar.get(Calendar.YEAR)
                    )
                    calendar.set(
                        Calendar.MONTH,
                        timeCalendar.get(Calendar.MONTH)
                    )
                    calendar.set(
                        Calendar.DAY_OF_MONTH,
                        timeCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }

            fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
                val cal = CalendarUtils.now()
                // Only year, month (zero-based, so 0 is January) and day are replaced, so the
                // stored Date keeps the time of day from CalendarUtils.now().
                cal.set(year, month, day)

                birthdayObserver.value = cal.time
            }

            // If the activity has been collected, no dialog appears and the LiveData stays
            // unchanged.
            val activity = weakActivity.get() ?: return
            val dialog = createDatePickerDialog(
                activity,
                ::onDateSet,
                calendar
            )

            // Caps the selectable range at one second before the current instant, so future days
            // cannot be chosen.
            dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis - 1000
            dialog.show()
            ActivityHelper.hideKeyboard(activity)
        }

        private fun showBirthday(component: BirthdayComponent, date: Date?) {
            // A null date leaves whatever text is already in the field; the field is never cleared
            // here.
            if (date == null) {
                return
            }

            component.editText.setText(formatDateSlash(date))
        }

        fun enable(component: BirthdayComponent) {
            component.editText.isEnabled = true
            component.pickerView.isEnabled = true
        }
    }

    class BirthdayViewHolder(private val view: View): BirthdayComponent {
        /**
         * Each view is looked up once, on first access, and the !! throws NullPointerException if
         * the id is missing from view.
         */
        override val inputLayout: TextInputLayoutPadding by lazy {
            view.findViewById<TextInputLayoutPadding>(ResourceIdsBlockA.birthdayLayoutId)!!
        }

        override val editText: EditText by lazy {
            view.findViewById<EditText>(ResourceIdsBlockA.birthdayTextId)!!
        }

        override val pickerView: View by lazy {
            view.findViewById<View>(ResourceIdsBlockA.birthdayPickerId)!!
        }

        override fun disable() {
            BirthdayDefaults.disable(this)
        }

        override fun bind(
            activity: FragmentActivity,
            birthdayObserver: MutableLiveData<Date?>,
            owner: LifecycleOwner
        ) {
            BirthdayDefaults.bind(this, activity, birthdayObserver, owner)
        }

        override fun enable() {
            BirthdayDefaults.enable(this)
        }

    }
}
