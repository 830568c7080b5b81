/*
 * Builds the plan panel data. Subclasses supply the text through provideWording, createVisible
 * shows the panel with that text, and createHidden hides it with empty text without calling
 * provideWording.
 */
package app.subscription.postpage

import com.braredor.kmm.ui.Display

abstract class PlanPanelProvider {

    abstract fun provideWording() : Wording

    fun createVisible() : SubscriptionPostPagePlanPanelNextDataUI{
        val wording = provideWording()
        return SubscriptionPostPagePlanPanelNextDataUI(
            layoutDisplay = Display.VISIBLE,
            text = wording.text
        )
    }

    fun createHidden() : SubscriptionPostPagePlanPanelNextDataUI{
        return SubscriptionPostPagePlanPanelNextDataUI(layoutDisplay = Display.HIDDEN, text = "")
    }

    data class Wording(val text:String)
}
