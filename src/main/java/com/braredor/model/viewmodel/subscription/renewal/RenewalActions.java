package com.braredor.model.viewmodel.subscription.renewal;

import kotlinx.coroutines.flow.f_2;

/**
 * Accessors for purchases, results and retries, each typed f_2. There are no setters.
 */
public interface RenewalActions {
    f_2 getPurchases();

    f_2 getResults();

    f_2 getRetries();
}
