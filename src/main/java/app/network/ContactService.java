/*
 * Suspend-style contact operations that take a parameter map, with findContact also taking a
 * String name ahead of the map. Results arrive as Object or through the trailing Continuation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ContactService {

    Object addContact(
            Map<String, ?> params,
            Continuation continuation
    );

    Object listContacts(
            Map<String, ?> params,
            Continuation continuation
    );

    Object findContact(
            String name,
            Map<String, ?> params,
            Continuation continuation
    );
}
