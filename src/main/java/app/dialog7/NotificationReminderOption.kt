package app.dialog7

import android.os.Parcelable

/** The reminder option an alert carries when it routes to a sybebex or a conversation. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface NotificationReminderOption : Parcelable
