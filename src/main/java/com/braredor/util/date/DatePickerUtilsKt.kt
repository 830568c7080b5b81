/*
 * Builds date pickers: a platform DatePickerDialog, or a SpinnerDatePickerDialog on one API level,
 * opened at a given calendar's date, and a MaterialDatePicker limited to today onward. The
 * material path converts the chosen day between local time and the UTC millis the picker works in.
 * It then hands the caller a fresh local Calendar for that day.
 */
package com.braredor.util.date

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Build
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointForward
import java.util.Calendar
import java.util.TimeZone

fun createDatePickerDialog(activity: Activity, listener: DatePickerDialog.OnDateSetListener, newCalendar: Calendar): DatePickerDialog {
    // Only API level N exactly takes the spinner form; Calendar.MONTH is zero-based, as
    // DatePickerDialog takes it.
    return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
        SpinnerDatePickerDialog(
            activity,
            listener,
            newCalendar[Calendar.YEAR],
            newCalendar[Calendar.MONTH],
            newCalendar[Calendar.DAY_OF_MONTH]
        )
    } else {
        DatePickerDialog(
            activity,
            listener,
            newCalendar[Calendar.YEAR],
            newCalendar[Calendar.MONTH],
            newCalendar[Calendar.DAY_OF_MONTH]
        )
    }
}

// The receiver form the sybebex date picker calls.
@JvmName("createDatePickerDialogExt")
fun Activity.createDatePickerDialog(listener: DatePickerDialog.OnDateSetListener, newCalendar: Calendar): DatePickerDialog =
    createDatePickerDialog(this, listener, newCalendar)

fun createMaterialDatePicker(selectedCalendar: Calendar, themeResId: Int, action: (Calendar) -> Unit): MaterialDatePicker<Long> {
    return CalendarConstraints.Builder().run constraints@{
        // The start bound is the current day after resetTime; the validator also disables days
        // before the present.
        setStart(Calendar.getInstance().apply { CalendarUtils.resetTime(this) }.timeInMillis)
        setOpenAt(selectedCalendar.timeInMillis)
        setValidator(DateValidatorPointForward.now())
        MaterialDatePicker.Builder.datePicker().run {
            // A copy of selectedCalendar, shifted by 12 hours; the caller's calendar stays as it is.
            setSelection((selectedCalendar.clone() as Calendar).apply { add(Calendar.HOUR, 12) }.timeInMillis)
            // The inner run rebinds this to the picker builder, so the label is needed to reach
            // the CalendarConstraints.Builder.
            setCalendarConstraints(this@constraints.build())
            setTheme(themeResId)
            build()
        }.apply {
            addOnPositiveButtonClickListener {
                // The chosen millis are the day's UTC midnight: that day, read in UTC, becomes a
                // new Calendar with its time reset before reaching action.
                action(Calendar.getInstance().apply {
                    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = it }
                    set(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
                    CalendarUtils.resetTime(this)
                })
            }
        }
    }
}
