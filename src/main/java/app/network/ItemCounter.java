/*
 * A single suspend-style count call that takes an int size and a parameter map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ItemCounter {
    Object countMatching(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );
}
