/*
 * Declares fixed outcome values that are reported back to callers, plus how a URI or the app
 * settings screen is opened for a result.
 */
package app.navigation2

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

interface UriNavigator : IntentNavigator {
    /**
     * Each outcome pairs an enabled flag with a distinct code from 0 to 4. Only Granted and
     * Dismissed are enabled.
     */
    sealed class Outcome(
        val enabled: Boolean,
        val code: Int
    ) {
        companion object

        object GrantedOutcome : Outcome(true, 0)

        object DeniedOutcome : Outcome(false, 2)

        object ShownOutcome : Outcome(false, 4)

        object SkippedOutcome : Outcome(false, 3)

        object DismissedOutcome : Outcome(true, 1)
    }

    fun reportOutcome(context: FragmentActivity, outcome: Outcome)
    /**
     * This form differs from reportOutcome only in also carrying the request code of the call
     * being answered.
     */
    fun reportOutcomeWithRequest(
        context: FragmentActivity,
        outcome: Outcome,
        requestCode: Int
    )

    fun openUriForResult(activity: FragmentActivity, uri: Uri?, requestCode: Int)
    fun openAppSettings(activity: FragmentActivity, requestCode: Int)
}
