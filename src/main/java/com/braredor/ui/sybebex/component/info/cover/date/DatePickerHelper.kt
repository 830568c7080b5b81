/*
 * Opens a date picker dialog for the form's dates and writes the picked day back into the
 * SybebexFormViewModel. Both public entry points seed the dialog with the view model's startDate
 * and go through showDatePicker. That method builds the dialog, blocks past days and passes the
 * picked day to a callback as a Calendar. Each callback passes that Calendar to
 * CalendarUtils.clearTime, stores its time in one of the view model's date fields and then emits
 * Unit on eventSource.
 */
package com.braredor.ui.sybebex.component.info.cover.date

import android.app.DatePickerDialog
import androidx.fragment.app.FragmentActivity
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.ui.util.ActivityHelper
import com.braredor.util.date.CalendarUtils
import com.braredor.util.date.createDatePickerDialog
import com.braredor.util.emitEvent
import java.util.Calendar
import java.util.Date
import kotlin.Unit

internal object DatePickerHelper {

    fun showStartDatePicker(activity: FragmentActivity, fragmentVM: SybebexFormViewModel) {
        val startDate = fragmentVM.startDate.value
        showDatePicker(activity, startDate) { calendar ->
            CalendarUtils.clearTime(calendar)
            fragmentVM.endDate.value = calendar.time
            fragmentVM.eventSource.emitEvent(Unit)
        }
    }

    fun showEndDatePicker(activity: FragmentActivity, fragmentVM: SybebexFormViewModel) {
        val startDate = fragmentVM.startDate.value
        showDatePicker(activity, startDate) { calendar ->
            CalendarUtils.clearTime(calendar)
            fragmentVM.startDate.value = calendar.time
            fragmentVM.eventSource.emitEvent(Unit)
        }
    }

    /**
     * When date is null the calendar stays at the current moment, so the dialog opens on today.
     */
    private fun showDatePicker(activity: FragmentActivity, date: Date?, function: (Calendar) -> Unit) {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }

        val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val c: Calendar = Calendar.getInstance()
            // set changes only year, month and day, so c keeps the time of day at which the user
            // confirmed; month is zero-based in both the listener and Calendar, so it passes
            // through as is.
            c.set(year, month, dayOfMonth)
            function(c)
        }

        val picker = activity.createDatePickerDialog(onDateSetListener, calendar)
        // Days before today cannot be picked, and today stays selectable because the minimum is
        // one second before the current instant.
        picker.datePicker.minDate = Calendar.getInstance().timeInMillis - 1000
        picker.show()
        ActivityHelper.onDialogShown(activity)
    }

}
