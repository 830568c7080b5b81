package exit

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.exit.ExitComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Leaving the subscription screen: with the subscription id once the payment went through, or
 * closed when [inputs] is given a close request.
 */
class ExitViewModel : ViewModel(), ExitComponent {

    fun inputs(input: ExitComponent.ExitInputs, closes: Flow<*>): ExitFlows =
        ExitFlows(ExitComponent.ExitComponentFactory.createComponent(this, input), closes.map { })

    class ExitFlows(outputs: ExitComponent.ExitOutputs, val closeFlow: Flow<Unit>) : ExitComponent.ExitOutputs by outputs
}
