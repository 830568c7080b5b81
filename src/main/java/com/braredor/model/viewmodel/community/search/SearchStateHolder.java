package com.braredor.model.viewmodel.community.search;

import androidx.lifecycle.LiveData;

public interface SearchStateHolder {
    /**
     * A single accessor; implementers decide which instance each call returns.
     */
    LiveData getState();
}
