package com.braredor.util.date

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

object DatePickerFactory {
    /** A date picker opened on calendar's day. */
    fun create(context: Context, listener: DatePickerDialog.OnDateSetListener, calendar: Calendar = Calendar.getInstance()): DatePickerDialog =
        DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
}
