package calendar

import data.util.fromCalendar
import java.util.Calendar
import kotlinx.datetime.LocalDateTime

// A picked calendar day as the app's date-time (LocalDateTime).
fun Calendar.toBirthday(): LocalDateTime = fromCalendar()
