package applicationid

import android.os.Parcelable
import com.braredor.kmm.ui.Display
import kotlinx.parcelize.Parcelize

/** The id line of an application card: the text, and whether it shows. */
@Parcelize
data class IdDataUI(
    val countText: String,
    val countDisplay: Display,
) : Parcelable {
    /** The names the cover view holder reads. */
    val text: String get() = countText
    val display: Display get() = countDisplay
}
