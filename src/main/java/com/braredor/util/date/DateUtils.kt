package com.braredor.util.date

import java.text.DateFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

object DateUtils {
    /** The date in the device locale's medium form. */
    fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)

    /** formatDate under the legacy actions dialog's name. */
    fun format(date: Date): String = formatDate(date)

    /** The local date in the same medium form. */
    fun format(date: LocalDateTime): String = date.toJavaLocalDateTime().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
