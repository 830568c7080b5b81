package app.network;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RouteService {

    Object planRoute(
            Map params,
            Continuation continuation
    );

    /**
     * updateRoute and cancelRoute share one signature, so swapping them still compiles.
     */
    Object updateRoute(
            int id,
            Map params,
            Continuation continuation
    );

    Object cancelRoute(
            int id,
            Map params,
            Continuation continuation
    );
}
