/*
 * Parcelable display model for a rating line: score text, separator, count text and their
 * visibility.
 */
package rating

import android.os.Parcelable
import com.braredor.kmm.ui.Display
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonRatingDataUI(
    val ratingText: String,
    val ratingDisplay: Display,
    val separatorText: String,
    val countText: String,
    val countDisplay: Display
) : Parcelable
