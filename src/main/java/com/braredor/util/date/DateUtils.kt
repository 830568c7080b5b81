package com.braredor.util.date

import java.text.DateFormat
import java.util.Date

object DateUtils {
    /** The date in the device locale's medium form. */
    fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
