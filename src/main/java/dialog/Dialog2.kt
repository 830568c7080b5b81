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
    override fun toString(): String {
        return "Dialog(image=$image, titleText=$titleText, subtitleText=$subtitleText, sybebexId=$sybebexId, confirmButton=$confirmButton, closeButton=$closeButton)"
    }
}
