package app.dialog7

import android.os.Parcelable

/** The screen to go back to once the old password has been confirmed. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface Screen : Parcelable
