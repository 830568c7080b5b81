/*
 * Suspend-style token storage with matching load and save calls, each taking a parameter map and
 * returning Object.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface TokenStore {
    Object loadToken(
            Map<String, ?> params,
            Continuation continuation
    );

    Object saveToken(
            Map<String, ?> params,
            Continuation continuation
    );
}
