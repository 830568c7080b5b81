package app.subscription.postpage

import android.content.Context

/**
 * The text of the subscription plans' next step, from the app's strings.
 */
class ContextPlanPanelProvider(private val context: Context) : PlanPanelProvider() {
    override fun provideWording(): Wording = Wording(text = context.getString(PanelStrings.planPanelNext))
}
