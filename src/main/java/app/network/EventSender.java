/*
 * One suspend-style call that sends an event described by a parameter map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface EventSender {
    Object sendEvent(
            Map<String, ?> params,
            Continuation continuation
    );
}
