package detailsload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui.loading.CommonLoadingData

/**
 * Parcelize generates the parcel code, so loadDataUI's type must be writable by it.
 */
@Parcelize
data class DetailsUserContentLoadDataUI(
    val loadDataUI: CommonLoadingData,
) : Parcelable

/** The load part of the user details content, under the name the content model uses. */
typealias DetailsUserContentLoadData = DetailsUserContentLoadDataUI
