/*
 * A single suspend-style sync call that takes an int size and a parameter map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ItemSyncer {
    Object syncPage(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );
}
