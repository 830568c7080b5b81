package com.braredor.util.date

import java.text.DateFormat
import java.util.Date

object DateUtils {
    /** The date in the device locale's medium form. */
    fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    /** formatDate under the legacy actions dialog's name. */
    fun format(date: Date): String = formatDate(date)
}
