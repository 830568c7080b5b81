package app.ui.emptyreview

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.review.list.ReviewListState.Empty
import com.braredor.kmm.ui.Display.HIDDEN
import com.braredor.kmm.ui.Display.VISIBLE
import com.braredor.kmm.ui.Illustration.ILLU_STAR

abstract class EmptyReviewState {

    abstract val emptyTitleText: Wording

    data class Wording(val emptyTitleText: String, val emptySubtitleText: String)

    /**
     * Only the refreshing flag depends on isGrower. The title, text and star illustration are
     * always visible, and the button is hidden with empty text.
     */
    fun buildState(isGrower: Boolean): Empty {
        val wording = emptyTitleText
        val infoDataUI = CommonInfoDataUI(
            layoutDisplay = VISIBLE,
            titleText = wording.emptyTitleText,
            titleDisplay = VISIBLE,
            subtitleText = wording.emptySubtitleText,
            subtitleDisplay = VISIBLE,
            imageIcon = ILLU_STAR,
            imageDisplay = VISIBLE,
            buttonText = "",
            buttonDisplay = HIDDEN,
            isRefreshEnabled = true,
            isRefreshing = isGrower
        )
        return Empty(infoDataUI)
    }
}
