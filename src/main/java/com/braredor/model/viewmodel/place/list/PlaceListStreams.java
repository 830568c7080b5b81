package com.braredor.model.viewmodel.place.list;

import kotlinx.coroutines.flow.f_2;

/**
 * Four stream accessors; implementers decide which instance each one returns.
 */
public interface PlaceListStreams {
    f_2 getFavorites();

    f_2 getItems();

    f_2 getNearby();

    f_2 getRecent();
}
