package archivedtagstate

import com.braredor.kmm.ui.ButtonState

/**
 * The archived tag dialog of a parent's sybebex: the tag shown as a chip, the text under it and
 * the close button (TagAlertFactory builds it from its wording).
 */
data class ArchivedDialogState(
    val tagText: String,
    val contentText: String,
    val closeState: ButtonState,
) {
    val title: String get() = tagText

    val subtitle: String get() = contentText

    val buttonStyle: ButtonState get() = closeState
}
