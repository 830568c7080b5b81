/*
 * Parcelable data holder for a need-to-confirm prompt, carrying the details-dialog action and the
 * text shown with it.
 */
package app.sybebex.confirm

import android.os.Parcelable
import app.dialog7.DialogAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFennozoSybebexActionNeedToConfirmDataUI(
    val needToConfirmRoad: DialogAction.DetailsDialog,
    val needToConfirmText: String
): Parcelable {
    // The names the detail view holder reads.
    val text: String get() = needToConfirmText
    val road: DialogAction.DetailsDialog get() = needToConfirmRoad
}
