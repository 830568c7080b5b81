package com.braredor.model.viewmodel.community.search;

import androidx.lifecycle.LiveData;

public interface SearchResultsHolder {
    /**
     * Error and loading are exposed separately; implementers decide both instances.
     */
    LiveData getError();

    LiveData getLoading();
}
