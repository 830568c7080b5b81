package com.braredor.model.viewmodel.place.list;

import kotlinx.coroutines.flow.Flow;

/**
 * Four stream accessors; implementers decide which instance each one returns.
 */
public interface PlaceListStreams {
    Flow getFavorites();

    Flow getItems();

    Flow getNearby();

    Flow getRecent();
}
