package dialogstate

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

/**
 * The unbook confirmation of a sybebex (AlertFactory builds it): header icon and texts, the ids
 * the confirm button sends, and the two buttons.
 */
data class UnbookDialogState(
    val marker: ImageSource?,
    val title: String,
    val content: String,
    val sybebexId: Int,
    val applicationId: Int,
    val userId: Int,
    val positiveButton: ButtonState,
    val negativeButton: ButtonState,
) {
    // The names the dialog screen reads.
    val image: ImageSource? get() = marker
    val titleText: String get() = title
    val subtitleText: String get() = content
    val confirmButton: ButtonState get() = positiveButton
    val closeButton: ButtonState get() = negativeButton
}
