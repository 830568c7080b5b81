package dialogstate

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.ImageSource

/**
 * The unbook confirmation dialog of a sybebex: icon, title, text, the ids the confirm button
 * unbooks, and the confirm and close buttons (app.dialog5.AlertFactory builds it from its road).
 */
data class UnbookDialogState(
    val marker: ImageSource,
    val title: String,
    val content: String,
    val sybebexId: Int,
    val applicationId: Int,
    val userId: Int,
    val positiveButton: ButtonState,
    val negativeButton: ButtonState,
) {
    val image: ImageSource get() = marker

    val titleText: String get() = title

    val subtitleText: String get() = content

    val confirmButton: ButtonState get() = positiveButton

    val closeButton: ButtonState get() = negativeButton
}
