/*
 * Formats Date and LocalDateTime values through the shared SimpleDateFormat instances in
 * DateFormats, so their output follows DateFormats.currentLocale, which setLocale switches.
 */
package com.braredor.util.date

import com.braredor.util.supportedLocale
import data.util.DateConversions
import kotlinx.datetime.LocalDateTime
import java.util.Date
import java.util.Locale

fun Date.formatWeekdayShortDate(): String = DateFormats.EEddMMM.format(time)

fun Date.formatTime(): String = DateFormats.HHmm.format(time)

fun LocalDateTime.formatTimeOf(): String = DateConversions.toDate(this).formatTime()

fun Date.formatMonth(): String = DateFormats.MMMM.format(time)

fun Date.formatMonthYear(): String = DateFormats.MMMMyyyy.format(time)

fun Date.formatDayMonth(): String = DateFormats.ddMM.format(time)

fun LocalDateTime.formatDayMonthOf(): String = DateConversions.toDate(this).formatDayMonth()

fun Date.formatDateSlash(): String = DateFormats.ddMMyyyy.format(time)

fun getDayLetters() = DateFormats.dayLetters

/**
 * Cached formats are cleared only when the mapped locale differs, and are cleared before the new
 * locale is stored, so each one is rebuilt with it on its next read.
 */
fun setLocale(locale: Locale) {
    val supportedLocale = supportedLocale(locale)
    if (DateFormats.currentLocale != supportedLocale) {
        DateFormats.resettableScope.resetAll()
        DateFormats.currentLocale = supportedLocale
    }
}

/**
 * The extension form above compiles to the same JVM signature, so each function form needs its own
 * JvmName.
 */
@JvmName("formatDateSlashOf")
fun formatDateSlash(date: Date): String = date.formatDateSlash()
// The form that takes the date as its argument.
@JvmName("formatWeekdayShortDateOf")
fun formatWeekdayShortDate(date: Date): String = date.formatWeekdayShortDate()
