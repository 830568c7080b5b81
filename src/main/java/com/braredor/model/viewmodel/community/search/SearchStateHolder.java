package com.braredor.model.viewmodel.community.search;

import androidx.lifecycle.g0_2;

public interface SearchStateHolder {
    /**
     * A single accessor; implementers decide which instance each call returns.
     */
    g0_2 getState();
}
