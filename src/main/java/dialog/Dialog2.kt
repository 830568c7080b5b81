package dialog

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon

data class Dialog2(
    val image: Icon,
    val titleText: String,
    val subtitleText: String,
    val sybebexId: Int,
    val confirmButton: ButtonState.NormalButtonState,
    val closeButton: ButtonState.NormalButtonState,
) {
    /**
     * Overrides the generated toString so log output uses the prefix Dialog while still listing
     * all six fields.
     */
    // The names the delete confirmation screen reads.
    val title: String get() = titleText
    val subtitle: String get() = subtitleText
    val dismissButton: ButtonState.NormalButtonState get() = closeButton

    companion object {
        // The delete confirmation's build form (RoadDeleteDialogFactory).
        operator fun invoke(
            iconDrawable: Icon,
            title: String,
            description: String,
            dialogId: Int,
            confirmButton: ButtonState.NormalButtonState,
            dismissButton: ButtonState.NormalButtonState,
        ) = Dialog2(iconDrawable, title, description, dialogId, confirmButton, dismissButton)
    }

    override fun toString(): String {
        return "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, sybebexId=$sybebexId, confirmButton=$confirmButton, closeButton=$closeButton)"
    }
}
