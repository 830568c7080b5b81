package app.subscription.ui2

import android.content.Context

/**
 * The asterisk note under the subscription plans, from the app's strings.
 */
class ContextPlanPanelProvider(private val context: Context) : PlanPanelProvider() {
    override fun getWording(): Wording = Wording(text = context.getString(PanelStrings.planPanelAsterisk))
}
