/*
 * Suspend-style item fetches. Six of the seven methods share the shape int size, parameter map,
 * Continuation, and only fetchAll drops the int. Since those six signatures are identical, only
 * the method name picks the query, and a call to the wrong one still compiles. Each returns
 * Object, either the result or the suspension marker.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface ItemFetcher {
    Object fetchNext(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object fetchById(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object fetchAll(
            Map<String, ?> params,
            Continuation continuation
    );

    Object fetchPage(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object fetchByKey(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object fetchByOwner(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );

    Object fetchPrevious(
            int size,
            Map<String, ?> params,
            Continuation continuation
    );
}
