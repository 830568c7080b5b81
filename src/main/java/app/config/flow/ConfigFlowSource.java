package app.config.flow;

import app.fetch.DataResource;
import com.braredor.kmm.data.config.SubscriptionConfigs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Two fetch calls, each taking its own params type and named to pair with its own flow accessor.
 */
public interface ConfigFlowSource {

    Object fetchFirst(SubscriptionConfigs.GetParams payload, Continuation continuation);

    Flow<DataResource> firstFlow();

    Object fetchSecond(SubscriptionConfigs.CancelParams payload, Continuation continuation);

    Flow<DataResource> secondFlow();
}
