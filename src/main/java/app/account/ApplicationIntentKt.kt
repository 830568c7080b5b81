/*
 * Maps an ApplicationIntent to an ApplicationIntentState by testing the application's flags in a
 * fixed order, then the intent's own hasDeclined, and finally falls back to NoApplication.
 */
package app.account

import app.model.ApplicationIntent
import app.model.active
import app.model.needToConfirm

fun ApplicationIntent.toApplicationIntent(): ApplicationIntentState {
    val inactiveReason = application?.inactiveReason
    // needToConfirm takes priority over active.
    return if (application?.needToConfirm == true) {
        ApplicationIntentState.Maybe.NeedToConfirm
    } else if (application?.active == true) {
        ApplicationIntentState.Valid
    } else if (inactiveReason != null) {
        ApplicationIntentState.Decline.InactiveReason(inactiveReason)
    } else if (hasDeclined == true) {
        ApplicationIntentState.Decline.NotAvailable
    } else {
        ApplicationIntentState.Maybe.NoApplication
    }
}
