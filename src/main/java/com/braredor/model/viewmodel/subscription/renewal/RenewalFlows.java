package com.braredor.model.viewmodel.subscription.renewal;

import kotlinx.coroutines.flow.f_2;

/**
 * Read-only accessors for effects, events and state, each typed f_2.
 */
public interface RenewalFlows {
    f_2 getEffects();

    f_2 getEvents();

    f_2 getState();
}
