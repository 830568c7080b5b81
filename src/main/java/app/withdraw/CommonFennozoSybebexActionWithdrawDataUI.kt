/*
 * Parcelable withdraw row data: the label and the details dialog action it opens.
 */
package app.withdraw

import android.os.Parcelable
import app.dialog7.DialogAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFennozoSybebexActionWithdrawDataUI(
    val withdrawRoad: DialogAction.DetailsDialog,
    val withdrawText: String
) : Parcelable
