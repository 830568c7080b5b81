package app.config.flow;

import com.braredor.kmm.data.config.SubscriptionConfigs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Two fetch calls, each taking its own params type and named to pair with its own flow accessor.
 */
public interface ConfigFlowSource {

    Object fetchFirst(SubscriptionConfigs.GetParams payload, Continuation continuation);

    Flow firstFlow();

    Object fetchSecond(SubscriptionConfigs.CancelParams payload, Continuation continuation);

    Flow secondFlow();
}
