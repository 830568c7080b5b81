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
    /**
     * The error panel's form (ErrorPanelFactory, named arguments): an error text with its button, no
     * picture. It starts with the two flags so that no positional call of the primary form matches it.
     */
    constructor(
        containerLayout: Boolean, fab: Boolean,
        errorDisplay: Display, errorContent: String, errorType: Display, errorIcon: String,
        messageDisplay: Display, message: String?, buttonDisplay: Display, buttonContent: String,
        containerDisplay: Display,
    ) : this(
        containerDisplay, errorContent, errorDisplay, message.orEmpty(), messageDisplay, null, errorType,
        buttonContent, buttonDisplay, containerLayout, fab,
    )
}
