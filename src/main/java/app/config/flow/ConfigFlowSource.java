package app.config.flow;

import app.fetch.DataResource;
import com.braredor.kmm.data.config.SubscriptionConfigs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Two fetch calls, each taking its own params type and named to pair with its own flow accessor.
 */
public interface ConfigFlowSource {

    Object fetchFirst(SubscriptionConfigs.GetParams payload, Continuation continuation);

    Flow<DataResource> firstFlow();

    Object fetchSecond(SubscriptionConfigs.CancelParams payload, Continuation continuation);

    Flow<DataResource> secondFlow();

    /**
     * The subscription loads, whose failures the details screen shows.
     */
    default Flow<DataResource> errorFlow() {
        return firstFlow();
    }

    /**
     * The cancel results: a success carries the subscription whose plan the snack tells.
     */
    default Flow<DataResource> planFlow() {
        return secondFlow();
    }

    /**
     * Every subscription result, loads and cancels, for the coordinator that keeps request states.
     */
    default Flow<DataResource> observeSubscriptions() {
        return FlowKt.merge(firstFlow(), secondFlow());
    }
}
