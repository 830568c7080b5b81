package ui.error

import android.os.Parcelable
import app.ui.model.CommonInfoDataUI
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so this error state can be written into an Android Bundle.
 */
@Parcelize
data class DetailsUserContentErrorDataUI(
    val infoDataUI: CommonInfoDataUI,
) : Parcelable

/** The error part of the user details content, under the name the content model uses. */
typealias DetailsUserContentErrorData = DetailsUserContentErrorDataUI
