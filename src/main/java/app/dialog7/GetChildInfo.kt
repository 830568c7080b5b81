package app.dialog7

import android.os.Parcelable

/** A child of the user, as the profile settings actions dialog gets it for removal. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface GetChildInfo : Parcelable
