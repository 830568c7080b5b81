/*
 * Builds panel data that is either visible with the wording a subclass supplies or hidden with
 * empty text; subclasses only implement getWording.
 */
package app.subscription.ui2

import com.braredor.kmm.ui.Display

abstract class PlanPanelProvider {

    abstract fun getWording(): Wording

    fun visiblePanel(): PlanPanelAsteriskDataUI {
        val wording = getWording()
        return PlanPanelAsteriskDataUI(
            layoutDisplay = Display.VISIBLE,
            text = wording.text
        )
    }

    /**
     * Does not call getWording, so a hidden panel needs no wording.
     */
    fun hiddenPanel(): PlanPanelAsteriskDataUI {
        return PlanPanelAsteriskDataUI(
            layoutDisplay = Display.HIDDEN,
            text = ""
        )
    }

    data class Wording(val text: String)
}
