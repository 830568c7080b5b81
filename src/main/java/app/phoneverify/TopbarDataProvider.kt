/*
 * Builds the verification top bar by pairing the title from the wording a subclass supplies with a
 * fixed close icon.
 */
package app.phoneverify

import com.braredor.kmm.feature.profile.action.phoneverify.VerifyTopBar
import com.braredor.kmm.ui.Icon

abstract class TopbarDataProvider {

    fun createTopbarData(): VerifyTopBar = with(wording) {
        VerifyTopBar(
            titleText = topbarText,
            icon = Icon.IC_CLOSE
        )
    }

    abstract val wording: Wording

    data class Wording(val topbarText: String)
}
