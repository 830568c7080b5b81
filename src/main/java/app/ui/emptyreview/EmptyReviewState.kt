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
     * Only the close button depends on isGrower. The title, text and star illustration are always
     * visible, the error action is hidden, and errorMessage is empty.
     */
    fun buildState(isGrower: Boolean): Empty {
        val wording = emptyTitleText
        val infoDataUI = CommonInfoDataUI(
            messageTitleVisibility = VISIBLE,
            messageTitleText = wording.emptyTitleText,
            messageTextVisibility = VISIBLE,
            messageText = wording.emptySubtitleText,
            iconVisibility = VISIBLE,
            icon = ILLU_STAR,
            errorCode = VISIBLE,
            errorMessage = "",
            errorActionVisibility = HIDDEN,
            errorActionEnabled = true,
            showCloseButton = isGrower
        )
        return Empty(infoDataUI)
    }
}
