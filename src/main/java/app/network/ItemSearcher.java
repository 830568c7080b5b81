/*
 * Suspend-style search: searchPage takes an int size with the parameter map, and searchAll takes
 * the map alone.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ItemSearcher {
    Object searchPage(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object searchAll(
            Map<String, ?> params,
            Continuation continuation
    );
}
