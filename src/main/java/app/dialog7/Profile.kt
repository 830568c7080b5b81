package app.dialog7

import android.os.Parcelable

/** The user's profile that the profile settings actions dialog acts on. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface Profile : Parcelable
