package empty.state

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.history.apply.list.sybebex.SybebexApplyList
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class EmptyStateBuilder {

    /**
     * Title, subtitle, icon and button are always visible; only the button's enabled flag varies.
     */
    fun createEmptyState(isEnabled: Boolean): SybebexApplyList.EmptyState {
        // Fetched once per call, so all three texts come from one Wording.
        val wording = getWording()
        val commonInfoData = CommonInfoDataUI(
            titleIsVisible = Display.VISIBLE,
            titleText = wording.emptyTitleText,
            subtitleIsVisible = Display.VISIBLE,
            subtitleText = wording.emptySubtitleText,
            iconIsVisible = Display.VISIBLE,
            illustration = Illustration.ILLU_HISTORY,
            buttonLabelIsVisible = Display.VISIBLE,
            buttonLabelCaption = wording.emptyButtonText,
            buttonActionsIsVisible = Display.VISIBLE,
            buttonActionsIsClickable = true,
            buttonActionsIsEnabled = isEnabled
        )
        return SybebexApplyList.EmptyState(
            commonInfoData = commonInfoData
        )
    }

    data class Wording(
        val emptyTitleText: String,
        val emptySubtitleText: String,
        val emptyButtonText: String
    )

    abstract fun getWording(): Wording
}
