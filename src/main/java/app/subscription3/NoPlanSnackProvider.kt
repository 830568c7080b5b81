/*
 * Wraps the no-plan wording a subclass supplies in a new parcelable snack label on each
 * createSnack call.
 */
package app.subscription3

import com.braredor.kmm.ui.PageLabel

abstract class NoPlanSnackProvider {

    abstract val wording: Wording

    fun createSnack(): PageLabel = SubscriptionPostPagePlanPanelSnackDataUI(wording.no_plan_selected)

    data class Wording(
        val no_plan_selected: String
    )
}
