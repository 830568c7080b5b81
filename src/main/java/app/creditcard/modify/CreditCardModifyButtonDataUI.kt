package app.creditcard.modify

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState
import app.dialog7.DialogAction

data class CreditCardGenerationModifyButtonDataUI(
        private val layoutDisplay: Display,
        private val text: String,
        private val loaderDisplay: Display,
        private val isClickable: Boolean,
        private val isEnabled: Boolean,
        val modifyRoad: DialogAction.CreditCardModifyDialog?
) : VisibilityState {
    /**
     * This button never shows a success tick; only layout, text and loader vary.
     */
    override fun getFallbackDisplay(): Display = Display.HIDDEN
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getCurrentDisplay(): Display = loaderDisplay
    override fun isHidden(): Boolean = isClickable
}

typealias CreditCardModifyButtonDataUI = CreditCardGenerationModifyButtonDataUI
