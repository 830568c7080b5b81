/*
 * Carries the withdraw dialog action and its button state as one Parcelable value, so it can be
 * written to a Parcel.
 */
package fennozo.sybebex.action

import android.os.Parcelable
import app.dialog7.DialogAction.SybebexWithdrawDialog2
import com.braredor.kmm.ui.ButtonState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonFennozoSybebexActionActiveDataUI(
    val activeRoad: SybebexWithdrawDialog2,
    val activeButtonState: ButtonState
) : Parcelable
