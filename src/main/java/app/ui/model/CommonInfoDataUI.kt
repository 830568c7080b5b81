package app.ui.model

import android.os.Parcelable
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.ImageSource
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parceling for every constructor property, so each field type must be
 * parcelable.
 */
@Parcelize
data class CommonInfoDataUI(
    val layoutDisplay: Display,
    val titleText: String,
    val titleDisplay: Display,
    val subtitleText: String,
    val subtitleDisplay: Display,
    val imageIcon: ImageSource?,
    val imageDisplay: Display,
    val buttonText: String,
    val buttonDisplay: Display,
    val isRefreshEnabled: Boolean,
    val isRefreshing: Boolean
) : Parcelable {

}
