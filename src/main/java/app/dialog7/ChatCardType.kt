package app.dialog7

import android.os.Parcelable

/** The kind of chat card a project comment dialog was opened from. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface ChatCardType : Parcelable
