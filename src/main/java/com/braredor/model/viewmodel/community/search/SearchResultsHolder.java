package com.braredor.model.viewmodel.community.search;

import androidx.lifecycle.g0_2;

public interface SearchResultsHolder {
    /**
     * Error and loading are exposed separately; implementers decide both instances.
     */
    g0_2 getError();

    g0_2 getLoading();
}
