package app.dialog7

import android.os.Parcelable

/** The other user's chat line that a project comment dialog opens. Carried as a parcelable field of a DialogAction; callers hand in the instance. */
interface ChatTube : Parcelable
