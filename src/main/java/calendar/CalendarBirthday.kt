package calendar

import data.util.fromCalendar
import java.util.Calendar
import time.Birthday

// A picked calendar day as the app's date-time (Birthday).
fun Calendar.toBirthday(): Birthday = fromCalendar()
