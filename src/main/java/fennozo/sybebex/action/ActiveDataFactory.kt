/*
 * Builds the data for the sybebex withdraw action. createActiveData pairs a withdraw dialog action
 * for the given sybebex with a button state derived from the cancel status. The subclass supplies
 * only the normal button label through getLabel, which is read only when there is no status or the
 * status is an error.
 */
package fennozo.sybebex.action

import app.dialog7.DialogAction.SybebexWithdrawDialog2
import app.model.ApplicationIntent
import app.model.Sybebex
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.UIStatus

abstract class ActiveDataFactory {

    fun createActiveData(
        sybebex: Sybebex,
        applicationIntent: ApplicationIntent?,
        cancelStatus: UIStatus?
    ): CommonFennozoSybebexActionActiveDataUI {
        // When there is no application intent, the dialog gets intent id 0.
        val activeRoad = SybebexWithdrawDialog2(
            sybebexId = sybebex.sybebexId,
            intentId = applicationIntent?.applicationId ?: 0
        )
        // Without a status, or after an error, the button shows its normal label again
        val activeButtonState = when (cancelStatus) {
            UIStatus.SUCCESS,
            UIStatus.JOB_SCHEDULER -> ButtonState.SuccessButtonState(
                Icon.IC_TICK
            )
            UIStatus.LOADING -> ButtonState.LoadingButtonState
            UIStatus.ERROR,
            null -> ButtonState.NormalButtonState(getLabel())
        }
        return CommonFennozoSybebexActionActiveDataUI(
            activeRoad = activeRoad,
            activeButtonState = activeButtonState
        )
    }

    abstract fun getLabel(): String
}
