/*
 * Turns a subclass's wording into a fully visible empty scan state with a fixed illustration and
 * refresh turned off.
 */
package scan.ui

import app.dialog7.DialogAction as Dialog7
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration
import com.braredor.ui.community.scan.scan.CommunityScanState

abstract class ScanEmptyState {

    fun buildState(): CommunityScanState.Empty {
        // Reads the abstract property once. Subclass getters such as the role-aware one rebuild
        // strings on every access.
        val wording = this.wording
        return CommunityScanState.Empty(
            Dialog7.SocialRole.Friends,
            CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.emptyTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.emptySubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = Illustration.ILLU_NETWORK,
                imageDisplay = Display.VISIBLE,
                buttonText = wording.emptyButton,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = false,
                isRefreshing = false,
            ),
        )
    }

    abstract val wording: Wording

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButton: String,
    )

}
