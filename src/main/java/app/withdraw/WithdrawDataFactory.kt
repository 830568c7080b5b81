/*
 * Chooses a withdraw label from a sybebex and an optional status, and pairs it with a details
 * dialog action for that sybebex. Subclasses supply the four label texts.
 */
package app.withdraw

import app.account.hasRecord
import app.account.isEligible
import app.account.isFlagSet
import app.account.matchesLatestStatus
import app.dialog7.DialogAction
import app.model.Sybebex

abstract class WithdrawDataFactory {

    abstract val cancelledText: String
    abstract val completedText: String
    abstract val adjustedText: String
    abstract val defaultText: String

    /**
     * The dialog action always opens details for this sybebex.
     */
    fun buildWithdrawData(sybebex: Sybebex, status: Int?): CommonFennozoSybebexActionWithdrawDataUI {
        return with(sybebex) {
            CommonFennozoSybebexActionWithdrawDataUI(
                withdrawRoad = DialogAction.DetailsDialog(sybebexId = sybebexId),
                withdrawText = when {
                    // The checks run in order and the first match wins: a set flag beats an
                    // existing record, which beats the eligibility test. A null status counts as
                    // 0.
                    isFlagSet(sybebex) -> completedText
                    sybebex.hasRecord() -> cancelledText
                    ((isEligible(sybebex, status ?: 0)) && (matchesLatestStatus(
                        sybebex,
                        status ?: 0
                    )).not()) -> adjustedText
                    else -> defaultText
                }
            )
        }
    }
}
