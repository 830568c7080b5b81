/*
 * One suspend-style load call driven by a parameter map and a Continuation.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface QueryLoaderOne {
    Object loadByParams(
            Map<String, ?> params,
            Continuation continuation
    );
}
