package tag

import com.braredor.kmm.ui.ButtonState

/**
 * The holiday tag dialog: chip text, subtitle and its close button (TagItemProvider builds it).
 */
data class TagItem(
    val labelText: String,
    val subtitle: String,
    val closeButtonState: ButtonState.NormalButtonState,
) {
    fun title() = subtitle

    fun chipText() = labelText

    fun button() = closeButtonState
}
