/*
 * One suspend-style message read that takes a parameter map and a Continuation and returns Object.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface MessageReader {
    Object readMessages(
            Map<String, ?> params,
            Continuation continuation
    );
}
