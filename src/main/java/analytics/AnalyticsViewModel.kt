package analytics

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.analytics.PostAnalytics

/** The subscription screen's analytics: the plan of each settled subscription. */
class AnalyticsViewModel : ViewModel(), PostAnalytics {

    fun getFlows(input: PostAnalytics.AnalyticsInputs): PostAnalytics.AnalyticsFlow = analyticsFlow(input)
}
