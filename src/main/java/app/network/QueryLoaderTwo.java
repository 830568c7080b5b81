/*
 * Declares the same loadByParams signature as QueryLoaderOne: a parameter map plus a Continuation,
 * returning Object.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface QueryLoaderTwo {
    Object loadByParams(
            Map<String, ?> params,
            Continuation continuation
    );
}
