/*
 * Suspend-style route calls: planRoute takes a parameter map, while updateRoute and cancelRoute
 * each take an int id before the map.
 */
package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RouteService {

    Object planRoute(
            Map<String, ?> params,
            Continuation continuation
    );

    Object updateRoute(
            int id,
            Map<String, ?> params,
            Continuation continuation
    );

    Object cancelRoute(
            int id,
            Map<String, ?> params,
            Continuation continuation
    );
}
