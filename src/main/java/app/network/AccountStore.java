/*
 * Kotlin suspend-style contract to save and load an account from a parameter map. The trailing
 * Continuation receives the result, and the Object return carries either the value or the
 * suspension marker.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AccountStore {
    Object saveAccount(
            Map<String, ?> params,
            Continuation continuation
    );

    Object loadAccount(
            Map<String, ?> params,
            Continuation continuation
    );
}
