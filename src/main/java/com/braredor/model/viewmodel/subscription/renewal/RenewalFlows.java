package com.braredor.model.viewmodel.subscription.renewal;

import kotlinx.coroutines.flow.Flow;

/**
 * Read-only accessors for effects, events and state, each typed Flow.
 */
public interface RenewalFlows {
    Flow getEffects();

    Flow getEvents();

    Flow getState();
}
