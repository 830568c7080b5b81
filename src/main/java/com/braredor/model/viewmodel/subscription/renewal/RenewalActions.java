package com.braredor.model.viewmodel.subscription.renewal;

import kotlinx.coroutines.flow.Flow;

/**
 * Accessors for purchases, results and retries, each typed Flow. There are no setters.
 */
public interface RenewalActions {
    Flow getPurchases();

    Flow getResults();

    Flow getRetries();
}
