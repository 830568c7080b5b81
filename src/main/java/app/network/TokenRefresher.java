/*
 * One suspend-style token refresh that takes a parameter map and a Continuation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface TokenRefresher {
    Object refreshToken(
            Map<String, ?> params,
            Continuation continuation
    );
}
