package app.dialog7

import android.os.Parcelable

/** The inbox tab (chat type) a group channel is created from. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface InboxTabName : Parcelable
