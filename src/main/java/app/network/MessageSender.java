/*
 * Suspend-style sends: sendAll takes a parameter map, and sendTo adds a leading int named size.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface MessageSender {
    Object sendAll(
            Map<String, ?> params,
            Continuation continuation
    );

    Object sendTo(int size, Map<String, ?> params, Continuation continuation);
}
