/*
 * Opens the device calendar's event editor pre-filled from a DialogAction.CalendarRoad, and
 * converts epoch milliseconds to a local date-time in the device zone. The event path converts
 * both local dates to epoch millis, packs them with the texts, all-day flag and zone into
 * CalendarContract extras, then starts the activity.
 */
package com.braredor.util

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import data.util.DateConversions
import app.dialog7.DialogAction
import kotlinx.datetime.toLocalDateTime

fun Activity.addEventToCalendar(road: DialogAction.CalendarRoad) {
    val intent = Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event"
        // This return leaves addEventToCalendar itself, not only apply, so a missing start or end
        // date starts no activity.
        val startDate = DateConversions.toEpochMillis(road.localStartDate ?: return)
        val endDate = DateConversions.toEpochMillis(road.localEndDate ?: return)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
        putExtra(CalendarContract.Events.TITLE, road.titleText)
        putExtra(CalendarContract.Events.DESCRIPTION, road.descriptionText)
        putExtra(CalendarContract.Events.ALL_DAY, road.isAllDay)
        putExtra(CalendarContract.Events.EVENT_LOCATION, road.locationText)
        putExtra(CalendarContract.Events.HAS_ALARM, 1)
        putExtra(CalendarContract.Events.EVENT_TIMEZONE, road.timezone)
    }
    startActivity(intent)
}

/** The date-time of the given epoch milliseconds in the device zone; data.util.toDate is its inverse. */
fun dateFromMillis(millis: Long): kotlinx.datetime.LocalDateTime =
    kotlinx.datetime.Instant.fromEpochMilliseconds(millis)
        .toLocalDateTime(kotlinx.datetime.TimeZone.currentSystemDefault())
