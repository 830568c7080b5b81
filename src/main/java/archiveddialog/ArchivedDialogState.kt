package archiveddialog

import com.braredor.kmm.ui.ButtonState

/**
 * The archived tag dialog of a parent: chip text, the line under it and the close button
 * (TagAlertFactory builds it).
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
