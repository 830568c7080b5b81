/*
 * Suspend-style event recording from a parameter map. recordEventFor also takes a leading int
 * named size, and both calls return Object.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface EventRecorder {
    Object recordEvent(
            Map<String, ?> params,
            Continuation continuation
    );

    Object recordEventFor(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );
}
