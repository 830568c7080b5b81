/*
 * A ViewModel that acts as the RecapDependencies for recap creation. It holds the interval text
 * builder, summary formatter and condition provider given at construction and returns them from
 * the interface getters. createRecap passes this object and the input to
 * RecapDependencies.RecapFactory.createRecap, so that factory gets its collaborators from here.
 */
package recap

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.settle.recap.RecapDependencies
import io.SummaryFormatterBase
import subscription.recap.SubscriptionRecapConditionProvider
import ui.interval.IntervalTextBuilder

class RecapViewModel(
    private val intervalFactory: IntervalTextBuilder,
    private val synthesisFactory: SummaryFormatterBase,
    private val conditionFactory: SubscriptionRecapConditionProvider
) : ViewModel(),
    RecapDependencies {

    // region RecapDependencies
    override fun getIntervalFactory(): IntervalTextBuilder = intervalFactory
    override fun getSynthesisFactory(): SummaryFormatterBase = synthesisFactory
    override fun getConditionFactory(): SubscriptionRecapConditionProvider = conditionFactory
    // endregion

    // region Methods
    fun createRecap(input: RecapDependencies.RecapInput): RecapDependencies.RecapOutput = RecapDependencies.RecapFactory.createRecap(this, input)
    // endregion
}
