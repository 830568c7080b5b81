package app.details

import android.os.Parcelable
import app.ui.commonlist.CommonListData
import kotlinx.parcelize.Parcelize

/**
 * Parcelable wrapper, so the wrapped CommonListData must be parcelable too.
 */
@Parcelize
data class DetailsUserContentListDataUI(
    val listDataUI: CommonListData,
) : Parcelable

/** The list part of the user details content, under the name the content model uses. */
typealias DetailsUserContentItem = DetailsUserContentListDataUI
